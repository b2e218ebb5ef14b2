/*
 * Stand-in for Facebook Audience Network's NativeAdsManager: it holds the ads that its maker gave
 * it and hands them out in turn.
 */
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    private final List<NativeAd> ads;
    private int next;

    public NativeAdsManager(List<NativeAd> ads) {
        this.ads = new ArrayList<>(ads);
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) return null;
        NativeAd ad = ads.get(next);
        next = (next + 1) % ads.size();
        return ad;
    }
}
