package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import static com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper.AppTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchShowsTheWallpapersAndAPreview() throws Exception {
        WallpaperActivity activity = launch().get();
        ImageView preview = activity.findViewById(R.id.inspector);
        for (int i = 0; i < 50 && preview.getDrawable() == null; i++) idle();

        assertEquals(app.getResources().getStringArray(R.array.tastes).length, ((Gallery) activity.findViewById(R.id.movies)).getCount());
        assertNotNull(preview.getDrawable());
    }

    @Test
    public void setWallpaperOpensTheResultScreen() throws Exception {
        WallpaperActivity activity = launch().get();
        activity.findViewById(R.id.patron).performClick();

        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(horton.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        horton result = Robolectric.buildActivity(horton.class).setup().get();
        assertEquals(setting("pixar"), ((TextView) result.findViewById(R.id.himmat)).getText().toString());
    }

    @Test
    public void downloadAsksForStorageThenSavesTheFile() throws Exception {
        WallpaperActivity activity = launch().get();
        String name = setting("sudesh") + setting("including") + app.getResources().getStringArray(R.array.tastes)[0] + setting("preserving") + setting("victim");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        activity.findViewById(R.id.stopping).performClick();

        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(file.exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});

        assertTrue(file.length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("image/png"));
        assertEquals(horton.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting("gospel").endsWith(name));

        long size = file.length();
        activity.findViewById(R.id.stopping).performClick();
        assertEquals(size, file.length());
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperActivity activity = launch().get();
        activity.findViewById(R.id.urinary).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
        assertEquals("image/png", send.getType());
    }
}
