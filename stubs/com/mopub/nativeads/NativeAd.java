/*
 * Stand-in for MoPub's NativeAd. Its maker gives it the layout to build and, for each view id in
 * that layout, the text to show there; nothing is loaded from a network.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

public class NativeAd {
    private final int layoutId;
    private final Map<Integer, String> texts;
    private boolean destroyed;

    public NativeAd(int layoutId, Map<Integer, String> texts) {
        this.layoutId = layoutId;
        this.texts = texts;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    void renderAdView(View view) {
        for (Map.Entry<Integer, String> text : texts.entrySet()) {
            View target = view.findViewById(text.getKey());
            if (target instanceof TextView) ((TextView) target).setText(text.getValue());
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
