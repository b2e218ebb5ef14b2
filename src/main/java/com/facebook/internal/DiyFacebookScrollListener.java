/*
 * Restarts the DIY Facebook strip's scroll one second after each scroll animation ends. It does
 * this by posting a DiyFacebookScrollTask, which checks whether scrolling is still allowed before
 * starting again.
 */
package com.facebook.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import com.pl.ads.view.DIYFacebookActivity;

/** At the end of a scroll, the strip scrolls again a second later. */
public final class DiyFacebookScrollListener implements Animation.AnimationListener {
    final DIYFacebookActivity activity;

    public DiyFacebookScrollListener(DIYFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A Handler on the main looper is used, so the delayed task runs on the UI thread; 1000 is
        // in milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(new DiyFacebookScrollTask(activity), 1000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
