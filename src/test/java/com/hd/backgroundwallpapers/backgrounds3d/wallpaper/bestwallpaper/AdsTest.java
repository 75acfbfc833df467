package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import static com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper.AppTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static String shown(String tag) {
        return ShadowLog.getLogsForTag(tag).toString();
    }

    /** Scrolls the gallery back and forth until it has made the given number of cells. */
    private static void scroll(WallpaperActivity activity, int cells) throws InterruptedException {
        Gallery gallery = activity.findViewById(R.id.movies);
        for (int i = 0; i < cells; i++) {
            gallery.setSelection(i % 2 == 0 ? gallery.getCount() - 1 : 0);
            idle();
        }
    }

    @Test
    public void ruleLoadsAnAdThatShowsWhenTheWaitingScreenReturns() throws Exception {
        WallpaperActivity activity = launchWithRemote(settings -> settings.slot2Name = rule(500, "downtown", "unit-home")).get();

        ShadowActivity.IntentForResult waiting = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(voyage.class.getName(), waiting.intent.getComponent().getClassName());
        assertEquals(Integer.parseInt(setting("pradesh")), waiting.requestCode);
        assertEquals(500, waiting.intent.getLongExtra("tight", 0));
        assertFalse(shown("AdMob").contains("unit-home"));

        voyage screen = Robolectric.buildActivity(voyage.class, waiting.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(activity).receiveResult(waiting.intent, shadowOf(screen).getResultCode(), null);

        assertTrue(shown("AdMob").contains("unit-home"));
        assertEquals(setting("dealt"), setting("arjit"));
        assertEquals(1, AdHelper.getShowCount(activity, setting("clerks")));
    }

    @Test
    public void preloadedAdShowsOnScrolling() throws Exception {
        WallpaperActivity activity = launchWithRemote(settings -> settings.slot2Id = rule(0, "downtown", "unit-scroll")).get();
        assertFalse(shown("AdMob").contains("unit-scroll"));

        scroll(activity, 13);
        assertTrue(shown("AdMob").contains("unit-scroll"));
    }

    @Test
    public void facebookRuleShowsItsAdOnLoad() throws Exception {
        launchWithRemote(settings -> settings.slot2Name = rule(0, "bolton", "placement-home"));
        assertTrue(shown("FacebookAds").contains("placement-home"));
    }

    @Test
    public void unityAdShownOnScrollingCountsItsCompletionAsAClick() throws Exception {
        WallpaperActivity activity = launchWithRemote(settings -> settings.slot2Id = rule(0, "assurance", "game-1#video")).get();
        long aggregateClicks = AdHelper.getClickCount(activity, setting("scoring"));
        scroll(activity, 13);

        assertTrue(shown("UnityAds").contains("video"));
        assertEquals(1, AdHelper.getClickCount(activity, setting("lasik")));
        assertEquals(aggregateClicks + 1, AdHelper.getClickCount(activity, setting("scoring")));
    }
}
