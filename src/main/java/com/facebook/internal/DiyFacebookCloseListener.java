/*
 * Closes the DIY Facebook screen on a tap. It first clears the activity class's static cached ad,
 * then finishes the activity this listener was built with.
 */
package com.facebook.internal;

import android.view.View;

import com.pl.ads.view.DIYFacebookActivity;

/** The DIY Facebook screen's close tap. */
public final class DiyFacebookCloseListener implements View.OnClickListener {
    final DIYFacebookActivity activity;

    public DiyFacebookCloseListener(DIYFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DIYFacebookActivity.clearCachedAd();
        activity.finish();
    }
}
