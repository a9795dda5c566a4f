/*
 * Stand-in for the Unity Ads SDK, which can't be had here: only the members the game calls. No ad
 * is fetched or shown; each call is logged, a load reports the placement loaded (or failed while
 * the device has no network), and a show reports the ad started and then completed.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class UnityAds {
    private static final String TAG = "UnityAds";

    public enum UnityAdsLoadError { NO_CONNECTION }

    public enum UnityAdsShowError {}

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static Context context;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId) {
        Log.i(TAG, "initialize " + gameId);
        UnityAds.context = context.getApplicationContext();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        Log.i(TAG, "load " + placementId);
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_CONNECTION, "no network");
            return;
        }
        listener.onUnityAdsAdLoaded(placementId);
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        Log.i(TAG, "show " + placementId + " on " + activity);
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
