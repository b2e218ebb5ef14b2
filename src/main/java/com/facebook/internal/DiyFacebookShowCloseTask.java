/*
 * A Runnable that, when run, makes the DIY Facebook activity's close button visible. It gets the
 * button through the activity class's static getter.
 */
package com.facebook.internal;

import android.view.View;

import com.pl.ads.view.DIYFacebookActivity;

/** Shows the DIY Facebook screen's close button. */
public final class DiyFacebookShowCloseTask implements Runnable {
    final DIYFacebookActivity activity;

    public DiyFacebookShowCloseTask(DIYFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DIYFacebookActivity.getCloseButton(activity).setVisibility(View.VISIBLE);
    }
}
