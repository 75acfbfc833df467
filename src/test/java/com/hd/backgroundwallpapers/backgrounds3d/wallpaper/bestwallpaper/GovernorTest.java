package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import static com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper.AppTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GovernorTest {

    private static String text(governor screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheSettingsTexts() throws Exception {
        launch();
        governor screen = Robolectric.buildActivity(governor.class).setup().get();
        int[] labels = {R.id.lingere, R.id.webcasts, R.id.motilal, R.id.blindness, R.id.radheshyam, R.id.evacuation, R.id.ticker, R.id.defenses};
        String[] keys = {"rafting", "mrigendra", "logs", "brushes", "finder", "drugs", "credible", "ceremonies"};
        int[] installs = {R.id.browser, R.id.halifax, R.id.virabhadra, R.id.cornwall, R.id.scale, R.id.bankruptcy, R.id.piper, R.id.voodoo};

        assertEquals(setting("huntsville"), text(screen, R.id.nrip));
        for (int i = 0; i < labels.length; i++) {
            assertEquals(setting(keys[i]), text(screen, labels[i]));
            assertEquals(setting("peruvian"), text(screen, installs[i]));
        }
    }

    @Test
    public void imageOpensTheStoreAppOrElseTheWebPage() throws Exception {
        launch();
        governor screen = Robolectric.buildActivity(governor.class).setup().get();
        screen.findViewById(R.id.give).performClick();
        assertEquals(setting("jagad") + setting("arguments"), shadowOf(screen).getNextStartedActivity().getDataString());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.packageName = setting("skins");
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("skins");
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(setting("omeshwar") + setting("arguments")));
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(market, store);

        screen.findViewById(R.id.give).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName(setting("skins"), "StoreActivity"), started.getComponent());
        assertEquals(market.getData(), started.getData());
    }

    @Test
    public void shareSendsTheStoreLink() throws Exception {
        launch();
        governor screen = Robolectric.buildActivity(governor.class).setup().get();
        shadowOf(screen).clickMenuItem(R.id.action_share);

        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(setting("jagad") + screen.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(setting("scared"), send.getType());
    }
}
