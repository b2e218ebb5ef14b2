/*
 * Stand-in for Facebook Audience Network's MediaView: it shows the ad's cover image (no video).
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    private final ImageView cover;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNativeAd(NativeAd ad) {
        NativeAd.downloadAndDisplayImage(ad.getAdCoverImage(), cover);
    }

    /** There is no video to play. */
    public void setAutoplay(boolean autoplay) {
    }
}
