/*
 * Stand-in for MoPub's MoPubStreamAdPlacer: bindAdView renders a native ad into its view.
 */
package com.mopub.nativeads;

import android.app.Activity;
import android.view.View;

public class MoPubStreamAdPlacer {
    public MoPubStreamAdPlacer(Activity activity) {
    }

    public void bindAdView(NativeAd ad, View view) {
        ad.renderAdView(view);
    }
}
