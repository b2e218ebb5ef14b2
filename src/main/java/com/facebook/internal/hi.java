package com.facebook.internal;

import com.google.android.gms.ads.NativeExpressAdView;

/** The DIY AdMob screen's ad: the express ad view. */
public class hi {
    public NativeExpressAdView a_4;
}
