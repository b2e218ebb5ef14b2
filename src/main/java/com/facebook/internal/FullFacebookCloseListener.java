/*
 * Closes the Facebook full screen on a tap. It clears the activity class's static pending ad, then
 * finishes the activity this task holds.
 */
package com.facebook.internal;

import android.view.View;

import com.pl.ads.view.FullFacebookActivity;

/** The Facebook full screen's close tap. */
public final class FullFacebookCloseListener implements View.OnClickListener {
    final FullFacebookActivity activity;

    public FullFacebookCloseListener(FullFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FullFacebookActivity.clearPendingAd();
        activity.finish();
    }
}
