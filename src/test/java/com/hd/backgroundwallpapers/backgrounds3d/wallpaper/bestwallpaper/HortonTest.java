package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import static com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper.AppTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HortonTest {

    @Test
    public void ratingPromptOpensTheStorePageThenThePrimaryButtonOpensMoreApps() throws Exception {
        launch();
        ActivityController<horton> first = Robolectric.buildActivity(horton.class).setup();
        horton rate = first.get();
        assertEquals(setting("deskjet"), ((TextView) rate.findViewById(R.id.selfish)).getText().toString());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.horoscopes).getVisibility());

        rate.findViewById(R.id.myrtle).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(setting("jagad") + rate.getPackageName(), store.getDataString());
        assertEquals(1, prefs().getLong("mardav", 0));
        first.pause().resume();
        assertFalse(rate.isFinishing());

        ActivityController<horton> second = Robolectric.buildActivity(horton.class).setup();
        horton thanks = second.get();
        assertEquals(setting("michael"), ((TextView) thanks.findViewById(R.id.selfish)).getText().toString());
        assertEquals(View.GONE, thanks.findViewById(R.id.horoscopes).getVisibility());

        thanks.findViewById(R.id.myrtle).performClick();
        Intent more = shadowOf(thanks).getNextStartedActivity();
        assertEquals(governor.class.getName(), more.getComponent().getClassName());
        Robolectric.buildActivity(governor.class, more).setup();
        second.pause().resume();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void exitShowsThePreloadedAdOnceThenCloses() throws Exception {
        launchWithRemote(settings -> settings.slot3Id = rule(0, "downtown", "unit-x"));
        horton result = Robolectric.buildActivity(horton.class).setup().get();
        idle();

        result.findViewById(R.id.singles).performClick();
        idle();
        assertTrue(ShadowLog.getLogsForTag("AdMob").stream().anyMatch(l -> l.msg.equals("AdMob interstitial shown: unit unit-x")));
        assertFalse(result.isFinishing());

        result.findViewById(R.id.singles).performClick();
        assertTrue(result.isFinishing());
    }
}
