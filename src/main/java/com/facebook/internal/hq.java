package com.facebook.internal;

import com.mopub.nativeads.NativeAd;

/** The MoPub full-screen ad: the native ad and the seconds before it may be closed. */
public class hq {
    public NativeAd c;
    public int av;
}
