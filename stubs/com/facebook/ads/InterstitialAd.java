// Stand-in for the Facebook Audience Network SDK's interstitial: loads at once unless the
// placement id is empty, shows by logging the placement, and delivers every callback later on
// the main looper. A destroyed ad is unloaded and delivers nothing more.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean valid = placementId != null && !placementId.isEmpty();
        post(() -> {
            if (valid) {
                loaded = true;
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("Placement id is empty"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w("FacebookAds", "Facebook interstitial not shown, not loaded: placement " + placementId);
            return;
        }
        loaded = false;
        Log.i("FacebookAds", "Facebook interstitial shown: placement " + placementId);
        post(() -> listener.onInterstitialDisplayed(this));
        post(() -> listener.onInterstitialDismissed(this));
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** Runs the callback later on the main looper, unless the ad is destroyed or has no listener. */
    private void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) callback.run();
        });
    }
}
