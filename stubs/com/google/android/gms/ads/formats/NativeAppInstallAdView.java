/*
 * Stand-in for AdMob's NativeAppInstallAdView: its asset views add the app's icon and a media view.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {
    private View iconView;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    /** The stand-in's ads have no video for the media view. */
    public void setMediaView(MediaView view) {
    }
}
