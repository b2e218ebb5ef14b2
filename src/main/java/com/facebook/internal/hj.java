package com.facebook.internal;

import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAdsManager;

/** The DIY Facebook screen's ads: the manager that holds them, and the listener for their events. */
public class hj {
    public NativeAdsManager a_4;
    public AdListener a;
}
