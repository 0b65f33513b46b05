/*
 * Sets up app-wide services when the process starts. MultiDex is installed while the base context
 * is attached, which happens before onCreate. onCreate then initialises the Mobile Ads SDK with an
 * empty completion callback, applies a default request configuration and creates the
 * AppOpenManager. The manager is held in a static field, so it lives as long as the process.
 */
package com.app.foxnetwork.apihelper;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration
                .Builder()
                .build());
        appOpenManager =
                new AppOpenManager(
                        this,
                        "YOUR_AD_UNIT_ID");
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes in secondary dex files can load before onCreate or
        // any other app code needs them.
        MultiDex.install(this);
    }
}
