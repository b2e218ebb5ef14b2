/*
 * Closes the MoPub full screen on a tap. It destroys the native ad handed to this listener, clears
 * the pending ad and finishes the activity.
 */
package com.facebook.internal;

import android.view.View;

import com.mopub.nativeads.NativeAd;
import com.pl.ads.view.FullMopubActivity;

/** The MoPub full screen's close tap. */
public final class FullMopubCloseListener implements View.OnClickListener {
    final FullMopubActivity activity;
    final NativeAd nativeAd;

    public FullMopubCloseListener(FullMopubActivity activity, NativeAd nativeAd) {
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onClick(View v) {
        // The ad is destroyed before the pending reference is cleared and the screen goes away.
        nativeAd.destroy();
        FullMopubActivity.clearPendingAd();
        activity.finish();
    }
}
