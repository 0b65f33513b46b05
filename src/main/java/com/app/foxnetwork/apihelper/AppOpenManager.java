/*
 * Keeps at most one loaded app-open ad and shows it over the current activity when the process
 * comes to the foreground. The constructor registers for both activity callbacks and process
 * lifecycle events. The activity callbacks keep currentActivity pointing at the started or resumed
 * activity, and ON_START calls showAdIfAvailable. When there is no ad or no activity, or an ad is
 * already showing, a load is started instead of a show. Dismissing a shown ad clears it and loads
 * the next one.
 */
package com.app.foxnetwork.apihelper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground. ON_START reaches onStart()
 * through AppOpenManager_LifecycleAdapter; the current activity is tracked through the activity
 * lifecycle callbacks.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final Application myApplication;
    private final String adUnitId;
    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    private boolean isShowingAd = false;

    public AppOpenManager(Application myApplication, String adUnitId) {
        this.myApplication = myApplication;
        this.adUnitId = adUnitId;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    public void fetchAd() {
        // Returns while an ad is held, so repeated foreground starts do not replace a loaded ad.
        if (appOpenAd != null) {
            return;
        }
        AppOpenAd.load(myApplication, adUnitId, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Only success is handled; after a failed load appOpenAd stays null, and
                        // the next foreground start tries again through showAdIfAvailable.
                        appOpenAd = ad;
                    }
                });
    }

    public void showAdIfAvailable() {
        // On the first ON_START no ad is loaded yet, so this branch only starts the load, and an
        // ad can show on a later start. While an ad is showing, fetchAd returns at once because
        // appOpenAd is still set.
        if (isShowingAd || appOpenAd == null || currentActivity == null) {
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the field before fetchAd lets fetchAd pass its null check and load a
                // replacement.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update the reference, so the ad is shown over whichever
        // activity came to the front last.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the destroyed activity is the tracked one, so a newer
        // activity that has already started stays tracked.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
