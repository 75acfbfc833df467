// Stand-in for the AdMob SDK's interstitial: loads at once unless the unit id is empty, shows by
// logging the unit, and delivers every callback later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    /** Error code reported when the request cannot be served (here: no unit id). */
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        post(() -> {
            if (valid) {
                loaded = true;
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w("AdMob", "AdMob interstitial not shown, not loaded: unit " + adUnitId);
            return;
        }
        loaded = false;
        Log.i("AdMob", "AdMob interstitial shown: unit " + adUnitId);
        post(() -> listener.onAdOpened());
        post(() -> listener.onAdClosed());
    }

    /** Runs the callback later on the main looper, unless the ad has no listener. */
    private void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) callback.run();
        });
    }
}
