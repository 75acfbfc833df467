package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import static com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper.AppTesting.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    @Test
    public void shouldShowAfterMinLoadsEveryIntervalUnderTheCap() throws Exception {
        WallpaperActivity activity = launch().get();
        StringBuilder shows = new StringBuilder();
        for (int call = 1; call <= 9; call++) {
            if (AdHelper.shouldShow(activity, "probe", 2L, 3L, 5L)) shows.append(call);
        }
        assertEquals("369", shows.toString());

        prefs().edit().putLong("charancapped", 5).apply();
        assertFalse(AdHelper.shouldShow(activity, "capped", 0L, 1L, 5L));
        assertTrue(AdHelper.shouldShow(activity, "capped", 0L, 1L, 6L));
    }

    @Test
    public void showAdTalliesTheTagAndTheAggregateForTheDay() throws Exception {
        WallpaperActivity activity = launch().get();
        String aggregate = setting("scoring");
        long before = AdHelper.getShowCount(activity, aggregate);
        AdHelper.setNetwork(setting("downtown"));
        AdHelper.preloadAd("unit-tally", activity, "tally");
        idle();
        AdHelper.showAd(activity, 0, "tally");

        assertEquals(1, AdHelper.getShowCount(activity, "tally"));
        assertEquals(before + 1, AdHelper.getShowCount(activity, aggregate));
        assertEquals(0, AdHelper.getClickCount(activity, "tally"));
    }

    @Test
    public void aPreloadedAdIsReadyOnlyForTheScreenThatLoadedIt() throws Exception {
        WallpaperActivity activity = launch().get();
        AdHelper.setNetwork(setting("downtown"));
        AdHelper.preloadAd("unit-ready", activity, "ready");
        idle();
        horton other = Robolectric.buildActivity(horton.class).setup().get();

        assertTrue(AdHelper.isAdReady(activity));
        assertFalse(AdHelper.isAdReady(other));
    }
}
