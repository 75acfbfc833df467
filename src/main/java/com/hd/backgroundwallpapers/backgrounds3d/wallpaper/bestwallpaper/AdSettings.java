package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

/**
 * Plain holder with no logic. Strings stay null and longs stay 0 until the caller sets them.
 */
public class AdSettings {

    public String slot1Name;
    public String slot1Id;
    public String slot2Name;
    public String slot2Id;
    public String slot3Name;
    public String slot3Id;
    public String slot4Name;
    public String slot4Id;
    public String extraText1;
    public String extraText2;
    public      long extraValue1;
    public long extraValue2;
    public String extraText3;
    public String extraText4;
    public long extraValue3;
    public long extraValue4;
    public long extraValue5;

}
