/*
 * Show listener for Unity Ads with empty callbacks. Failure, start, click and completion events
 * are accepted and nothing is done with them.
 */
package ru.ixravo.fengshuisolitaire.controllers;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsShowAdapter implements IUnityAdsShowListener {
    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

    }

    @Override
    public void onUnityAdsShowStart(String placementId) {

    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

    }
}
