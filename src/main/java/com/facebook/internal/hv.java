package com.facebook.internal;

import android.view.View;

import com.pl.ads.view.DIYFacebookActivity;

/** The DIY Facebook screen's close tap. */
public final class hv implements View.OnClickListener {
    final DIYFacebookActivity activity;

    public hv(DIYFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DIYFacebookActivity.clearCachedAd();
        activity.finish();
    }
}
