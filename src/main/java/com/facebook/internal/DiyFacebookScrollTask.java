package com.facebook.internal;

import com.pl.ads.view.DIYFacebookActivity;

/** Starts the DIY Facebook strip's scroll, unless a touch has stopped it. */
public final class DiyFacebookScrollTask implements Runnable {
    final DIYFacebookActivity activity;

    public DiyFacebookScrollTask(DIYFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (DIYFacebookActivity.isAnimationAllowed(activity)) {
            DIYFacebookActivity.startAdScroll(activity);
        }
    }
}
