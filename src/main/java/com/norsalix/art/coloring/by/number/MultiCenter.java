/*
 * Application class built on MultiDexApplication. Once per process start, before any activity
 * runs, it logs startup, initializes Firebase and then initializes the analytics tracker.
 */
package com.norsalix.art.coloring.by.number;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.plugin.analytics.AnalyticsTracker;
import com.calbetor.lib.firebase.FirebaseInitializer;

public class MultiCenter extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        Log.i("UnitySDK--->", "Application onCreate");
        FirebaseInitializer.initialize(getApplicationContext());
        AnalyticsTracker.initialize(this);
    }
}
