package android.app.wallpaper;

/**
 * Host fix for the tests, not app code: Robolectric 4.18.1's wallpaper shadow on SDK 35 refers to
 * this API 36 class, so any WallpaperManager use (Context.setWallpaper included) would otherwise
 * throw NoClassDefFoundError. Nothing uses it.
 */
public class WallpaperDescription {
}
