// Stand-in for the Unity Ads SDK: one process-wide SDK that is ready once initialized with a
// game id, shows by logging the game and placement, and delivers every callback later on the
// main looper to the listener given to initialize.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {

    public enum FinishState {
        COMPLETED, SKIPPED, ERROR
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED, SHOW_ERROR
    }

    private static String gameId;
    private static IUnityAdsListener listener;
    private static boolean initialized;
    /** Placements the app has asked about with isReady, reported ready on initialize. */
    private static final Set<String> askedPlacements = new LinkedHashSet<>();

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        if (gameId == null || gameId.isEmpty()) {
            post(listener, () -> listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Game id is empty"));
            return;
        }
        UnityAds.gameId = gameId;
        initialized = true;
        for (String placementId : new ArrayList<>(askedPlacements)) {
            post(listener, () -> listener.onUnityAdsReady(placementId));
        }
    }

    public static boolean isReady(String placementId) {
        askedPlacements.add(placementId);
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        IUnityAdsListener target = listener;
        if (!initialized) {
            Log.w("UnityAds", "Unity Ads not shown, not initialized: placement " + placementId);
            post(target, () -> target.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Unity Ads is not initialized"));
            return;
        }
        Log.i("UnityAds", "Unity Ads shown: game " + gameId + ", placement " + placementId);
        post(target, () -> target.onUnityAdsStart(placementId));
        post(target, () -> target.onUnityAdsFinish(placementId, FinishState.COMPLETED));
    }

    private static void post(IUnityAdsListener target, Runnable callback) {
        if (target != null) new Handler(Looper.getMainLooper()).post(callback);
    }
}
