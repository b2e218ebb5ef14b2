package com.plugin.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.analytics.Analytics;
import com.norsalix.art.coloring.by.number.R;

/**
 * The app's way into Analytics. Analytics works through one activity at a time: the first one
 * that is created initializes it, and when that one is destroyed, the activity in front takes its
 * place, so events keep flowing from the launch gate to the game.
 */
public class AnalyticsTracker {

    public static void initialize(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            /** The activity that Analytics works through, and the one in front. */
            private Activity current;
            private Activity resumed;

            private void attach(Activity activity) {
                current = activity;
                Analytics.initialize(activity, activity.getString(R.string.analytics_app_id),
                        activity.getString(R.string.analytics_server_url));
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (current == null) attach(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
                if (current == null) attach(activity);
                Analytics.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumed == activity) resumed = null;
                Analytics.onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity != current) return;
                Analytics.onDestroy();
                current = null;
                if (resumed != null) attach(resumed);
            }
        });
    }

    public static void logEvent(String eventName, String data) {
        Analytics.sendEvent(eventName, data);
    }
}
