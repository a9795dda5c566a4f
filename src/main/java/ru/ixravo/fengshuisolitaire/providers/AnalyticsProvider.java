/*
 * Reports level starts and set unlocks to Firebase Analytics for the given activity, sending the
 * set name in the item-name parameter.
 */
package ru.ixravo.fengshuisolitaire.providers;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsProvider implements IAnalyticsProvider {
    private final Activity activity;

    public AnalyticsProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void logStartLevel(String setName) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        // The name gets a prefix, e.g. set "animals" is sent as "Level animals"; unlocks use "Set
        // name " and the LEVEL_UP event instead.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Level " + setName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_START, bundle);
    }

    @Override
    public void logSetUnlocked(String setName) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Set name " + setName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
    }
}
