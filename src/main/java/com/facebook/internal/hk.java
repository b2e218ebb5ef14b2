package com.facebook.internal;

import com.google.android.gms.ads.formats.NativeAd;

/** The AdMob full-screen ad: the native ad and the seconds before it may be closed. */
public class hk {
    public NativeAd c;
    public int av;

    /** Closes the ad. */
    public void ab() {
        if (c != null) c.destroy();
    }
}
