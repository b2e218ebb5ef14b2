/*
 * Stand-in for AdMob's content native ad: headline, body, call to action, images and a logo.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeContentAd extends NativeAd {
    private final List<Image> images;
    private final Image logo;

    public NativeContentAd(String headline, String body, String callToAction, List<Image> images, Image logo) {
        super(headline, body, callToAction);
        this.images = images;
        this.logo = logo;
    }

    public List<Image> getImages() {
        return images;
    }

    public Image getLogo() {
        return logo;
    }
}
