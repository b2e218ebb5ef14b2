/*
 * Closes the AdMob full screen on a tap. It closes the cached ad if there is one, clears the cache
 * and finishes the activity.
 */
package com.facebook.internal;

import android.view.View;

import com.pl.ads.view.FullAdmobActivity;

/** The AdMob full screen's close tap. */
public final class FullAdmobCloseListener implements View.OnClickListener {
    final FullAdmobActivity activity;

    public FullAdmobCloseListener(FullAdmobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getCachedAd can return null, so ab is called only when an ad is cached; clearing comes
        // after the ad has been closed.
        if (FullAdmobActivity.getCachedAd() != null) {
            FullAdmobActivity.getCachedAd().ab();
        }
        FullAdmobActivity.clearCachedAd();
        activity.finish();
    }
}
