/*
 * Ends the mask screen when run. It clears the activity class's static pending mask ad, then
 * finishes the activity.
 */
package com.facebook.internal;

import com.pl.ads.view.MaskActivity;

/** The end of the mask screen. */
public final class MaskCloseTask implements Runnable {
    final MaskActivity activity;

    public MaskCloseTask(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MaskActivity.clearPendingMaskAd();
        activity.finish();
    }
}
