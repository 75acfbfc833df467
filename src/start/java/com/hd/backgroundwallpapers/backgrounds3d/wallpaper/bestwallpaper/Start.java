package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test: Robolectric is the app's host here. It launches the activity that the
 * manifest names as the launcher, lets the main looper run and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        ImageView preview = screen.findViewById(R.id.inspector);
        // The preview is decoded off the main thread; give it a few seconds.
        for (int i = 0; i < 100 && preview.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Started " + launcher.getSimpleName());
        System.out.println("Gallery: " + ((Gallery) screen.findViewById(R.id.movies)).getCount() + " wallpapers");
        System.out.println("Preview: " + (preview.getDrawable() != null ? "shows an image" : "empty"));
        for (int id : new int[] {R.id.patron, R.id.stopping, R.id.urinary}) {
            System.out.println("Button: " + ((Button) screen.findViewById(id)).getText());
        }
    }
}
