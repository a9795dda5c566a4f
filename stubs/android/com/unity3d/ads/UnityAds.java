/*
 * Stand-in for the Unity Ads SDK, which can't be had here: only the members the game calls. No ad
 * is fetched or shown; each call is logged, a load reports the placement loaded, and a show
 * reports the ad started and then completed.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class UnityAds {
    private static final String TAG = "UnityAds";

    public enum UnityAdsLoadError {}

    public enum UnityAdsShowError {}

    public enum UnityAdsShowCompletionState { COMPLETED }

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId) {
        Log.i(TAG, "initialize " + gameId);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        Log.i(TAG, "load " + placementId);
        listener.onUnityAdsAdLoaded(placementId);
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        Log.i(TAG, "show " + placementId + " on " + activity);
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
