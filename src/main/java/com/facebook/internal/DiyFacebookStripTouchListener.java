package com.facebook.internal;

import android.view.MotionEvent;
import android.view.View;

import com.pl.ads.view.DIYFacebookActivity;

/** A touch on the DIY Facebook strip stops its scroll for good; the touch still scrolls it. */
public final class DiyFacebookStripTouchListener implements View.OnTouchListener {
    final DIYFacebookActivity activity;

    public DiyFacebookStripTouchListener(DIYFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        DIYFacebookActivity.disableAnimation(activity);
        DIYFacebookActivity.getAdListContainer(activity).clearAnimation();
        return false;
    }
}
