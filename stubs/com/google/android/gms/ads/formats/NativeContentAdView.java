/*
 * Stand-in for AdMob's NativeContentAdView: its asset views add a logo and an image.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeContentAdView extends NativeAdView {
    private View logoView;
    private View imageView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public View getLogoView() {
        return logoView;
    }

    public void setLogoView(View view) {
        logoView = view;
    }

    public View getImageView() {
        return imageView;
    }

    public void setImageView(View view) {
        imageView = view;
    }
}
