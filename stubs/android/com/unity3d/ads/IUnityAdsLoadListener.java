/*
 * Stand-in for the Unity Ads SDK's load listener (see UnityAds): the two callbacks the game
 * implements.
 */
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
