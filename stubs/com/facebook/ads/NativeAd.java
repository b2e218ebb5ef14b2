/*
 * Stand-in for Facebook Audience Network's NativeAd. The ad carries the texts and images that its
 * maker gave it; nothing is loaded from or reported to a network. Views registered for
 * interaction report their clicks to the ad's listener.
 */
package com.facebook.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd {
    private final String title;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final Image coverImage;
    private AdListener listener;

    public NativeAd(String title, String body, String callToAction, Image icon, Image coverImage) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.coverImage = coverImage;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdIcon() {
        return icon;
    }

    public Image getAdCoverImage() {
        return coverImage;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The whole view is clickable. */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(NativeAd.this);
            }
        });
    }

    /** Only the listed views of the container are clickable. */
    public void registerViewForInteraction(View container, List<View> clickableViews) {
        for (View view : clickableViews) {
            registerViewForInteraction(view);
        }
    }

    /** The image is already on the device: it is shown at once. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null && imageView != null) imageView.setImageBitmap(image.bitmap);
    }

    public static class Image {
        final Bitmap bitmap;

        public Image(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
