package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

/**
 * Holder pairing a long with an AdSettings value; it has no behaviour of its own.
 */
public class SettingsRecord {
    public long cheats;
    public AdSettings carson;
}
