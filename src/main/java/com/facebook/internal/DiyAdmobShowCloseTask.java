/*
 * A Runnable that, when run, makes the DIY AdMob activity's close button visible. It gets the
 * button through the activity class's static getter.
 */
package com.facebook.internal;

import android.view.View;

import com.pl.ads.view.DIYAdmobActivity;

/** Shows the DIY AdMob screen's close button. */
public final class DiyAdmobShowCloseTask implements Runnable {
    final DIYAdmobActivity activity;

    public DiyAdmobShowCloseTask(DIYAdmobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DIYAdmobActivity.getCloseButton(activity).setVisibility(View.VISIBLE);
    }
}
