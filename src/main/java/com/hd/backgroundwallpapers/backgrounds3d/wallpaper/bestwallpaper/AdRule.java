package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

/**
 * One comma-separated ad rule. Spaces are stripped from every field, and the network is lowercased
 * to match AdHelper's comparison.
 */
public class AdRule {

    long priority;
    long minLoads;
    long maxShows;
    long startValue;
    long interval;
    long limit;
    String network;
    String adUnitId;

    public AdRule(String rule) {
        String[] params = rule.split(",");

        // At least 8 fields are needed. Only fields 0–2 are checked to be numeric; fields 5–7 are
        // not checked, so bad numbers there still throw NumberFormatException.
        if (params.length > 7 && isNumeric(params[0].replace(" ","")) && isNumeric(params[1].replace(" ","")) && isNumeric(params[2].replace(" ",""))
                && !params[3].replace(" ","").equals("") && !params[4].replace(" ","").equals("")) {
            priority = Long.parseLong(params[0].replace(" ",""));
            minLoads = Long.parseLong(params[1].replace(" ",""));
            maxShows = Long.parseLong(params[2].replace(" ",""));
            startValue = Long.parseLong(params[3].replace(" ",""));
            interval = Long.parseLong(params[4].replace(" ",""));
            // Keeps the interval a valid modulus for shouldShow.
            if (interval < 1) interval = 1;
            limit = Long.parseLong(params[5].replace(" ",""));
            network = params[6].replace(" ", "").toLowerCase();
            adUnitId = params[7].replace(" ","");
        }
        else
        {
            // A rejected rule gets interval 0, unlike parsed rules, which are at least 1.
            priority = 0;
            minLoads = 0;
            maxShows = 0;
            startValue = 0;
            interval = 0;
            limit = 0;
            network = "";
            adUnitId = "";
        }
    }

    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

}
