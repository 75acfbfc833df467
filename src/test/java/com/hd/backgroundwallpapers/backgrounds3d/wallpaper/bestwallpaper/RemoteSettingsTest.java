package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import static com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper.AppTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

    private static SettingsRecord readRemote() throws InterruptedException {
        SettingsRecord[] record = new SettingsRecord[1];
        remoteRecord().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                record[0] = snapshot.getValue(SettingsRecord.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return record[0];
    }

    private static AdSettings cached() {
        return new Gson().fromJson(setting("steam"), AdSettings.class);
    }

    @Test
    public void emptyDatabaseGetsTheDefaultsAndANewerRecordIsApplied() throws Exception {
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        installPlayServices();
        launch();

        SettingsRecord uploaded = readRemote();
        assertEquals(Long.parseLong(setting("traders")), uploaded.cheats);
        assertEquals(Long.parseLong(setting("pentium")), uploaded.carson.extraValue1);
        assertEquals(setting("schooling"), uploaded.carson.extraText4);
        assertFalse(prefs().getBoolean("naabhi", true));

        uploaded.cheats++;
        uploaded.carson.extraText4 = setting("webmaster");
        remoteRecord().setValue(uploaded);
        launch();

        assertEquals(uploaded.cheats, prefs().getLong("manaar", 0));
        assertEquals(setting("webmaster"), cached().extraText4);
        assertTrue(prefs().getBoolean("naabhi", false));
    }

    @Test
    public void withoutNetworkTheCachedSettingsApply() throws Exception {
        launchWithRemote(settings -> settings.extraText4 = setting("webmaster"));
        SettingsRecord newer = readRemote();
        newer.cheats++;
        newer.carson.extraText4 = setting("schooling");
        remoteRecord().setValue(newer);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();

        assertEquals(setting("webmaster"), cached().extraText4);
        assertTrue(prefs().getBoolean("naabhi", false));
    }
}
