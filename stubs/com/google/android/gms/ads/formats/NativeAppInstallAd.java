/*
 * Stand-in for AdMob's app-install native ad: headline, body, call to action and the app's icon.
 */
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends NativeAd {
    private final Image icon;

    public NativeAppInstallAd(String headline, String body, String callToAction, Image icon) {
        super(headline, body, callToAction);
        this.icon = icon;
    }

    public Image getIcon() {
        return icon;
    }
}
