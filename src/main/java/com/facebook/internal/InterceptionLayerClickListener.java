package com.facebook.internal;

import android.view.View;

import com.pl.ads.view.FullFacebookActivity;

/** The interception layer over the Facebook full screen: it takes the taps and does nothing. */
public final class InterceptionLayerClickListener implements View.OnClickListener {

    public InterceptionLayerClickListener(FullFacebookActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
