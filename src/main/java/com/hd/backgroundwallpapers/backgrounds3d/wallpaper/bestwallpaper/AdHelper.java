package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static helper that loads and shows interstitials from one ad network at a time. All state is
 * shared across the process, so a later load overwrites the tag, activity and ad objects used by
 * callbacks of an earlier one.
 */
public class AdHelper {

    //region Private Vars
    private static SharedPreferences prefs;
    /**
     * Filled by preloadAd and shown only when fromLatch is false.
     */
    private static InterstitialAd fbInterstitial;
    /**
     * Filled by loadAd and shown as soon as it loads. The Alt suffix is swapped relative to AdMob:
     * here Alt is the load slot.
     */
    private static InterstitialAd fbInterstitialAlt;
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Filled by preloadAd. isAdReady and showAd read this one, not adMobInterstitial.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitialAlt;
    private static AdRequest adRequest;
    private static String adMobNetwork;
    private static String facebookNetwork;
    private static String unityNetwork;
    private static String accepted;
    private static Activity adActivity;
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    public static String unityGameIdOther = "";
    public static String unityPlacementIdOther = "";
    private static String network;
    private static String empty;
    /**
     * True when the show came from a load callback (showAdOnLoad), false from showAd. showLoadedAd
     * uses it to pick the load slot or the preload slot.
     */
    private static boolean fromLatch;
    private static Activity currentActivity;
    private static String errorSuffix;
    /**
     * Request code for the voyage activity. onActivityResult only shows an ad when the returned
     * code matches it.
     */
    private static int requestCode;
    private static Context appContext;
    private static Context toastContext;
    private static String separator;
    /**
     * Counts load and preload calls. isAdReady reports false while it is still 0.
     */
    private static int loadCount;
    //endregion

    //region Public Vars
    public static String adPlacement;
    public static String adTag;
    public static String adTagEnduring;
    public static String lastAdTag;
    //endregion

    //region Public Methods

    // setNetwork
    public static void setNetwork(String networkSelection)
    {
        // The branches compare with equals, which is case-sensitive. The network names read in
        // init must therefore be stored lowercase to ever match.
        network = networkSelection.toLowerCase();
    }

    // init
    public static void init(Activity activity)
    {
        // Runs only once per process, because facebookNetwork gets a non-null value below. If a
        // later line throws, init is never retried, and separator stays null.
        if (facebookNetwork == null) {
            prefs = activity.getSharedPreferences("yakima", Context.MODE_PRIVATE);
            loadCount = 0;
            empty = "";
            errorSuffix = prefs.getString("orleans", empty);

            accepted = prefs.getString("accepted", empty);

            facebookNetwork = prefs.getString("bolton", empty);
            adMobNetwork = prefs.getString("downtown", empty);
            unityNetwork = prefs.getString("assurance", empty);

            // Falls back to the "accepted" string when "pradesh" is absent. If neither holds an
            // integer, NumberFormatException leaves init here, before separator is set.
            requestCode = Integer.parseInt(prefs.getString("pradesh", accepted));
            separator = "-";
        }
    }

    // getShowCount
    public static long getShowCount(Activity activity, String tag)
    {
        // java.sql.Date prints yyyy-mm-dd in the default time zone. Removing the dashes gives a
        // yyyymmdd stamp, so counts restart each local day. Needs init first, because a null
        // separator makes replace throw.
        String key = "gilbert" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + tag;
        prefs = activity.getSharedPreferences("yakima", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key, 0));
    }

    // getClickCount
    public static long getClickCount(Activity activity, String tag)
    {
        // Same day-stamped key scheme as getShowCount, but with the click prefix that the ad
        // callbacks increment.
        String key = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + tag;
        prefs = activity.getSharedPreferences("yakima", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key, 0));
    }

    // shouldShow
    public static Boolean shouldShow(Activity activity,  String sheet, Long minLoads, Long interval, Long maxDailyShows)
    {
        prefs = activity.getSharedPreferences("yakima", 0);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "relays" + sheet;
        // The counter is incremented and stored on every call, whether or not the method returns
        // true.
        Long tightCount = Long.valueOf(prefs.getLong(key, 0)) + 1;
        editor.putLong(key, tightCount);
        editor.apply();

        prefs = activity.getSharedPreferences("yakima", Context.MODE_PRIVATE);
        Long tightShowCount = prefs.getLong("charan" + sheet, 0);

        // Example: minLoads 2, interval 3. Calls 3, 6 and 9 give extraLoads 0, 3 and 6, so they
        // pass; calls 4 and 5 do not. An interval of 0 throws ArithmeticException, and a null
        // argument throws on unboxing.
        Long extraLoads = tightCount - minLoads - 1;

        if (tightCount > minLoads && extraLoads % interval == 0 && tightShowCount < maxDailyShows) {
            return true;
        }

        return false;
    }

    // loadAd
    public static void loadAd(String unitId, Activity activity, Long tightVal, String sheet) {
        prefs = activity.getSharedPreferences("yakima", 0);
        try {
            adActivity = activity;
            appContext = activity;

            adTag = sheet;
            lastAdTag = sheet;
            loadCount++;

            // The load slot for each network: adMobInterstitial, fbInterstitialAlt, or
            // unityGameId/unityPlacementId. Each branch shows its ad as soon as it is ready
            // instead of waiting for showAd.
            if (network.equals(adMobNetwork)) {

                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitial.setAdUnitId(unitId);

                adRequest = new AdRequest.Builder().build();

                adMobInterstitial.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        System.out.println(errorCode + errorSuffix);
                        if (prefs.getBoolean("naabhi", false)) Toast.makeText(appContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor editor = prefs.edit();
                        // The click is tallied twice: once under this load's tag, once under the
                        // tag stored in "scoring". If the two tags match, both reads see the old
                        // value before apply, so the count rises by 1, not 2.
                        String key = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + adTag;
                        Long tightCount = Long.valueOf(prefs.getLong(key, 0)) + 1;
                        editor.putLong(key, tightCount);

                        String key2 = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + prefs.getString("scoring", empty);
                        tightCount = Long.valueOf(prefs.getLong(key2, 0)) + 1;
                        editor.putLong(key2, tightCount);

                        editor.apply();
                        prefs = adActivity.getSharedPreferences("yakima", 0);
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLoaded() {
                        // showAdOnLoad sets fromLatch to true, which routes showLoadedAd to
                        // adMobInterstitial.
                        if (adMobInterstitial != null) showAdOnLoad(adActivity, tightVal, sheet);
                    }
                });

                adMobInterstitial.loadAd(adRequest);

            } else if (network.equals(facebookNetwork)) {

                fbInterstitialAlt = new InterstitialAd(activity, unitId);
                fbInterstitialAlt.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("naabhi", false)) Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Facebook shows directly, without the show tally or the voyage step that
                        // the AdMob branch gets through showAdOnLoad.
                        if (fbInterstitialAlt != null) fbInterstitialAlt.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + adTag;
                        Long tightCount = Long.valueOf(prefs.getLong(key, 0)) + 1;
                        editor.putLong(key, tightCount);

                        String key2 = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + prefs.getString("scoring", empty);
                        tightCount = Long.valueOf(prefs.getLong(key2, 0)) + 1;
                        editor.putLong(key2, tightCount);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("yakima", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

                fbInterstitialAlt.loadAd();

            } else if (network.equals(unityNetwork)) {

                // unitId must have the form gameId#placementId, for example "a#b". Any other
                // number of parts leaves both ids empty and reaches the else toast.
                String[] params = unitId.split("#");
                unityGameId = empty;
                unityPlacementId = empty;

                if (params.length == 2) {
                    unityGameId = params[0];
                    unityPlacementId = params[1];

                    // If the placement is already ready, nothing is initialized or shown by this
                    // call.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        UnityAds.initialize(adActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Other placements reported ready are ignored.
                                if (s.equals(unityPlacementId)) UnityAds.show(adActivity, unityPlacementId);
                            }
                            @Override
                            public void onUnityAdsStart(String s) {
                            }
                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                                // Both COMPLETED and ERROR add to the click tally. SKIPPED records
                                // nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + adTag;
                                    Long tightCount = Long.valueOf(prefs.getLong(key, 0)) + 1;
                                    editor.putLong(key, tightCount);

                                    String key2 = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + prefs.getString("scoring", empty);
                                    tightCount = Long.valueOf(prefs.getLong(key2, 0)) + 1;
                                    editor.putLong(key2, tightCount);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("yakima", 0);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + adTag;
                                    Long tightCount = Long.valueOf(prefs.getLong(key, 0)) + 1;
                                    editor.putLong(key, tightCount);

                                    String key2 = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + prefs.getString("scoring", empty);
                                    tightCount = Long.valueOf(prefs.getLong(key2, 0)) + 1;
                                    editor.putLong(key2, tightCount);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("yakima", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("naabhi", false)) Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("naabhi", false));
                    }
                }
                else {
                    // The message text comes from the "oakland" preference. It is shown only when
                    // the "naabhi" flag is set, like every toast in this class.
                    if (prefs.getBoolean("naabhi", false)) Toast.makeText(appContext, prefs.getString("oakland", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("naabhi", false)) Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // preloadAd
    public static void preloadAd(String unitId, Activity activity, String sheet) {
        prefs = activity.getSharedPreferences("yakima", 0);
        try {
            adActivity = activity;
            appContext = activity;

            // Kept separately from adTag so that loadAd calls do not change which tag preload
            // clicks are counted under.
            adTagEnduring = sheet;
            lastAdTag = sheet;
            loadCount++;

            // The preload slot for each network: adMobInterstitialAlt, fbInterstitial, or the
            // ...Other Unity ids. Nothing is shown on load; showAd later shows it.
            if (network.equals(adMobNetwork)) {

                adMobInterstitialAlt = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitialAlt.setAdUnitId(unitId);

                adRequest = new AdRequest.Builder().build();

                adMobInterstitialAlt.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("ayog", errorCode + errorSuffix);
                        if (prefs.getBoolean("naabhi", false)) Toast.makeText(appContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + adTagEnduring;
                        Long tightCount = Long.valueOf(prefs.getLong(key, 0)) + 1;
                        editor.putLong(key, tightCount);

                        String key2 = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + prefs.getString("scoring", empty);
                        tightCount = Long.valueOf(prefs.getLong(key2, 0)) + 1;
                        editor.putLong(key2, tightCount);

                        editor.apply();
                        prefs = adActivity.getSharedPreferences("yakima", 0);

                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });

                adMobInterstitialAlt.loadAd(adRequest);

            } else if (network.equals(facebookNetwork)) {

                fbInterstitial = new InterstitialAd(activity, unitId);
                fbInterstitial.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("ayog", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("naabhi", false)) Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + adTagEnduring;
                        Long tightCount = Long.valueOf(prefs.getLong(key, 0)) + 1;
                        editor.putLong(key, tightCount);

                        String key2 = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + prefs.getString("scoring", empty);
                        tightCount = Long.valueOf(prefs.getLong(key2, 0)) + 1;
                        editor.putLong(key2, tightCount);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("yakima", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

                fbInterstitial.loadAd();

            } else if (network.equals(unityNetwork)) {

                // Same gameId#placementId form as loadAd. Here a wrong form fails silently,
                // because the else below belongs to the network check.
                String[] params = unitId.split("#");

                unityGameIdOther = empty;
                unityPlacementIdOther = empty;

                if (params.length == 2) {
                    unityGameIdOther = params[0];
                    unityPlacementIdOther = params[1];

                    if (!UnityAds.isReady(unityPlacementIdOther)) {
                        UnityAds.initialize(adActivity, unityGameIdOther, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + adTagEnduring;
                                    Long tightCount = Long.valueOf(prefs.getLong(key, 0)) + 1;
                                    editor.putLong(key, tightCount);

                                    String key2 = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + prefs.getString("scoring", empty);
                                    tightCount = Long.valueOf(prefs.getLong(key2, 0)) + 1;
                                    editor.putLong(key2, tightCount);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("yakima", 0);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + adTagEnduring;
                                    Long tightCount = Long.valueOf(prefs.getLong(key, 0)) + 1;
                                    editor.putLong(key, tightCount);

                                    String key2 = "daamodar" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + prefs.getString("scoring", empty);
                                    tightCount = Long.valueOf(prefs.getLong(key2, 0)) + 1;
                                    editor.putLong(key2, tightCount);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("yakima", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("naabhi", false)) Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("naabhi", false));
                    }
                }
            } else {
                // Reached when network matches none of the three configured names.
                if (prefs.getBoolean("naabhi", false)) Toast.makeText(appContext, appContext.getSharedPreferences("yakima", 0).getString("oakland", empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("ayog", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("naabhi", false)) Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // isAdReady
    public static boolean isAdReady(Activity activity) {

        // A preload must have happened, and it must have been for the same activity class as the
        // caller.
        if (adActivity == null) return false;
        if (activity == null) return false;
        prefs = activity.getSharedPreferences("yakima", 0);

        if (!adActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {
            if (loadCount == 0) return false;

            if (network.equals(adMobNetwork)) {

                if (adMobInterstitialAlt == null) return false;
                return adMobInterstitialAlt.isLoaded();

            } else if (network.equals(facebookNetwork)) {

                if (fbInterstitial == null) return false;
                return fbInterstitial.isAdLoaded();

            } else if (network.equals(unityNetwork)) {

                // Checking Unity readiness also clears the load-slot ids. That affects a later
                // showLoadedAd with fromLatch set.
                unityGameId = "";
                unityPlacementId = "";

                return UnityAds.isReady(unityPlacementIdOther);
            }
            // toastContext is set only by showAd, so before any showAd this toast has no context
            // of its own.
            if (prefs.getBoolean("naabhi", false)) Toast.makeText(toastContext, prefs.getString("oakland", empty), Toast.LENGTH_LONG).show();
            return false;

        } catch (Exception e) {
            Log.e("ayog", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("naabhi", false)) Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    // showAd
    public static void showAd(Activity activity, long tightVal, String sheet) {

        prefs = activity.getSharedPreferences("yakima", 0);
        fromLatch = false;

        try {
            currentActivity = activity;
            toastContext = activity.getApplicationContext();

            // Throws when nothing was loaded or preloaded yet (adActivity null). The catch below
            // turns that into a log line.
            if (!adActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("naabhi", false)) Toast.makeText(toastContext, prefs.getString("buses", empty), Toast.LENGTH_LONG).show();
                return;
            }
            adPlacement = sheet;

            // Tally the tightCount
            SharedPreferences.Editor editor = prefs.edit();
            // The show is counted here, before any ad is actually shown. Attempts whose slot turns
            // out empty are still counted.
            String key = "gilbert" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + adPlacement;
            Long tightCount = Long.valueOf(prefs.getLong(key, 0)) + 1;
            editor.putLong(key, tightCount);

            String key2 = "gilbert" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + prefs.getString("scoring", empty);
            tightCount = Long.valueOf(prefs.getLong(key2, 0)) + 1;
            editor.putLong(key2, tightCount);
            editor.apply();
            prefs = activity.getSharedPreferences("yakima", 0);

            if (tightVal != 0) {
                Intent intent = new Intent(toastContext, voyage.class);
                intent.putExtra("tight", tightVal);
                intent.putExtra("undefined", prefs.getString("undefined", empty));
                // The ad is shown only if this activity returns RESULT_OK with requestCode, which
                // the host activity must forward to onActivityResult.
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showLoadedAd();
            }

        } catch (Exception e) {
            Log.e("ayog", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("naabhi", false)) Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // showAdOnLoad
    public static void showAdOnLoad(Activity activity, long tightVal, String sheet) {

        prefs = activity.getSharedPreferences("yakima", 0);
        fromLatch = true;

        try {
            adPlacement = sheet;

            // Tally the tightCount
            SharedPreferences.Editor editor = prefs.edit();
            String key = "gilbert" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + adPlacement;
            Long tightCount = Long.valueOf(prefs.getLong(key, 0)) + 1;
            editor.putLong(key, tightCount);

            String key2 = "gilbert" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + prefs.getString("scoring", empty);
            tightCount = Long.valueOf(prefs.getLong(key2, 0)) + 1;
            editor.putLong(key2, tightCount);
            editor.apply();

            prefs = activity.getSharedPreferences("yakima", 0);

            if (tightVal != 0) {
                // Copies "docume" into "arjit" before the voyage step. showLoadedAd later
                // overwrites it with "dealt".
                prefs.edit().putString("arjit", prefs.getString("docume", empty)).apply();
                Intent intent = new Intent(appContext, voyage.class);
                intent.putExtra("tight", tightVal);
                intent.putExtra("undefined", prefs.getString("undefined", empty));
                adActivity.startActivityForResult(intent, requestCode);
            } else {
                showLoadedAd();
            }

        } catch (Exception e) {
            if (prefs.getBoolean("naabhi", false)) Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // destroyAds
    public static void destroyAds(Activity activity) {

        try {
            if (network != null) {

                if (network.equals(adMobNetwork)) {

                    // AdMob interstitials have no destroy call here; dropping the references makes
                    // isAdReady and showLoadedAd skip them.
                    if (adMobInterstitialAlt != null) adMobInterstitialAlt = null;
                    if (adMobInterstitial != null) adMobInterstitial = null;

                } else if (network.equals(facebookNetwork)) {

                    // The Facebook objects are destroyed but keep their references.
                    if (fbInterstitial != null) fbInterstitial.destroy();
                    if (fbInterstitialAlt != null) fbInterstitialAlt.destroy();

                } else if (network.equals(unityNetwork)) {
                } else {
                    if (prefs.getBoolean("naabhi", false)) Toast.makeText(activity, prefs.getString("oakland", empty), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            Log.e("ayog", e.getMessage());
            if (prefs.getBoolean("naabhi", false)) Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    //endregion

    //region Internal Methods

    //onActivityResult
    static void onActivityResult(int reqCode, int resultCode, Intent data) {

        // Any other result or request code drops the ad.
        if (reqCode == requestCode && resultCode == Activity.RESULT_OK) {
            showLoadedAd();
        }
    }

    // showLoadedAd
    static void showLoadedAd() {

        try
        {
            // "dealt" is written into "arjit" just before each show. A slot that is null skips
            // both the write and the show.
            String tight = prefs.getString("dealt", empty);

            if (network.equals(adMobNetwork)) {

                if (fromLatch)
                {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("arjit", tight).apply();
                        adMobInterstitial.show();
                    }
                }
                else
                {
                    if (adMobInterstitialAlt != null) {
                        prefs.edit().putString("arjit", tight).apply();
                        adMobInterstitialAlt.show();
                    }
                }

            } else if (network.equals(facebookNetwork)) {

                if (fromLatch)
                {
                    if (fbInterstitialAlt != null) {
                        prefs.edit().putString("arjit", tight).apply();
                        fbInterstitialAlt.show();
                    }
                }
                else
                {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("arjit", tight).apply();
                        fbInterstitial.show();
                    }
                }
            } else if (network.equals(unityNetwork)) {

                if (fromLatch) {
                    prefs.edit().putString("arjit", tight).apply();
                    UnityAds.show(adActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("arjit", tight).apply();
                    UnityAds.show(adActivity, unityPlacementIdOther);
                }

            } else {
                if (prefs.getBoolean("naabhi", false)) Toast.makeText(toastContext, prefs.getString("oakland", empty), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            Log.e("ayog", e.getMessage());
            if (prefs.getBoolean("naabhi", false)) Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

}
//endregion
