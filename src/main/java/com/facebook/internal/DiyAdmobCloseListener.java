/*
 * Closes the DIY AdMob screen on a tap. It first clears the activity class's static cached ad,
 * then finishes the activity this listener was built with.
 */
package com.facebook.internal;

import android.view.View;

import com.pl.ads.view.DIYAdmobActivity;

/** The DIY AdMob screen's close tap. */
public final class DiyAdmobCloseListener implements View.OnClickListener {
    final DIYAdmobActivity activity;

    public DiyAdmobCloseListener(DIYAdmobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DIYAdmobActivity.clearCachedAd();
        activity.finish();
    }
}
