package com.facebook.internal;

import com.facebook.ads.NativeAd;

/**
 * The Facebook full-screen ad: its style code (which layout shows it), the seconds before it may
 * be closed, the native ad, the click mode (which views take clicks) and whether an interception
 * layer takes the first taps.
 */
public class ho {
    public String T = "0";
    public int av;
    public NativeAd a;
    public int aw;
    public boolean al;
}
