/*
 * Shows Unity Ads interstitial and rewarded placements and decides at random when an interstitial
 * is due. Each show call first loads its placement and shows it only once the load callback fires,
 * and the continuation passed in is posted to the libGDX render thread. The activity used for
 * showing is the one handed to onResume.
 */
package ru.ixravo.fengshuisolitaire.providers;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.unity3d.ads.UnityAds;

import java.util.Random;

import ru.ixravo.fengshuisolitaire.controllers.UnityAdsLoadAdapter;
import ru.ixravo.fengshuisolitaire.controllers.UnityAdsShowAdapter;

public final class AndroidAdProvider implements IAdProvider {
    private static final String UNITY_ADS_ID = "YOUR_UNITY_GAME_ID";

    private static final String ANDROID_REWARDED = "Android_Rewarded";
    private static final String ANDROID_INTERSTITIAL = "Android_Interstitial";

    private static final int MIN_CLICKS_BEFORE_AD = 3;

    private Activity activity;

    public AndroidAdProvider(Activity activity) {
        UnityAds.initialize(activity, UNITY_ADS_ID);
    }

    @Override
    public void showSkippableAd(final Runnable then) {
        // For interstitials the continuation runs whether the ad completes, fails to show or fails
        // to load, so the game goes on after each of these.
        UnityAds.load(ANDROID_INTERSTITIAL, new UnityAdsLoadAdapter() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                UnityAds.show(activity, ANDROID_INTERSTITIAL, new UnityAdsShowAdapter() {
                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // postRunnable hands the continuation to the libGDX render thread, where
                        // game state may be touched.
                        Gdx.app.postRunnable(then);
                    }

                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        // An ad that can't be shown must not hold back the action waiting on it.
                        Gdx.app.postRunnable(then);
                    }
                });
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                // Likewise when no ad loads, e.g. offline.
                Gdx.app.postRunnable(then);
            }
        });
    }

    @Override
    public void showRewardsAd(final Runnable then) {
        UnityAds.load(ANDROID_REWARDED, new UnityAdsLoadAdapter() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                UnityAds.show(activity, ANDROID_REWARDED, new UnityAdsShowAdapter() {
                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // The reward continuation runs only for a fully watched ad; a skipped one
                        // gives nothing.
                        if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                            Gdx.app.postRunnable(then);
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean isAdShow(int clicksCount) {
        // Above three clicks each call has a one-in-ten chance: nextInt(10) yields 0..9 and only 9
        // passes; at three clicks or fewer the answer is false.
        if (clicksCount > MIN_CLICKS_BEFORE_AD) {
            Random random = new Random();

            int randomValue = random.nextInt(10);

            if (randomValue + 1 == 10) {
                return true;
            }
        }

        return false;
    }

    public void onResume(Activity activity) {
        this.activity = activity;
    }
}
