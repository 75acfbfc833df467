package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VoyageTest {

    @Test
    public void showsTheMessageThenReturnsOkAfterTheDelay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), voyage.class).putExtra("tight", 3000L).putExtra("undefined", "Please wait");
        long started = SystemClock.uptimeMillis();
        // setup() itself moves the clock on (the first frame), so the wait is measured from the start.
        voyage screen = Robolectric.buildActivity(voyage.class, intent).setup().get();
        assertEquals("Please wait", ((TextView) shadowOf(screen).getContentView()).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started + 2999 - SystemClock.uptimeMillis()));
        assertFalse(screen.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
