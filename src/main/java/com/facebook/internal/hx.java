package com.facebook.internal;

import android.view.View;

import com.pl.ads.view.DIYFacebookActivity;

/** Shows the DIY Facebook screen's close button. */
public final class hx implements Runnable {
    final DIYFacebookActivity activity;

    public hx(DIYFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DIYFacebookActivity.getCloseButton(activity).setVisibility(View.VISIBLE);
    }
}
