package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Consumer;

/** Starts the app the way Android does and reads what it leaves in its preferences. */
final class AppTesting {

    private AppTesting() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("yakima", 0);
    }

    static String setting(String key) {
        return prefs().getString(key, "");
    }

    /** Runs the main looper until nothing is left, giving background tasks time to post. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    static ActivityController<WallpaperActivity> launch() throws InterruptedException {
        ActivityController<WallpaperActivity> controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        idle();
        return controller;
    }

    /** The node that holds the app's remote settings record. */
    static DatabaseReference remoteRecord() {
        return FirebaseDatabase.getInstance().getReference(setting("points") + setting("weekend"));
    }

    static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Launches the app once for its settings, publishes a newer remote record made from the cached
     * one and changed by the caller, and launches it again with Play services, so that it fetches
     * and applies the record.
     */
    static ActivityController<WallpaperActivity> launchWithRemote(Consumer<AdSettings> change) throws InterruptedException {
        launch();
        SettingsRecord record = new SettingsRecord();
        record.cheats = prefs().getLong("manaar", 0) + 1;
        record.carson = new Gson().fromJson(setting("steam"), AdSettings.class);
        change.accept(record.carson);
        remoteRecord().setValue(record);
        installPlayServices();
        return launch();
    }

    /** A rule that passes every gate: "priority,minLoads,maxShows,startValue,interval,limit,network,adUnitId". */
    static String rule(long startValue, String networkKey, String adUnitId) {
        return "1000,0,1000," + startValue + ",1,1000," + setting(networkKey) + "," + adUnitId;
    }
}
