/*
 * Counts down the MoPub full screen's close delay. Each Timer tick lowers the activity's remaining
 * seconds on the UI thread and redraws through FullAdmobCountdownTask.show. That call cancels this
 * Timer at zero and shows the close image.
 */
package com.facebook.internal;

import com.pl.ads.view.FullMopubActivity;

import java.util.Timer;
import java.util.TimerTask;

/** The MoPub full screen's countdown: once a second the number falls; at 0 the X shows. */
public final class FullMopubCountdownTask extends TimerTask {
    final FullMopubActivity activity;
    final Timer timer;

    public FullMopubCountdownTask(FullMopubActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Timer ticks arrive off the UI thread; the views may only be touched on it, so the work
        // is posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FullMopubActivity.decrementCountdown(activity);
                FullAdmobCountdownTask.show(FullMopubActivity.getCountdownSeconds(activity), FullMopubActivity.getCloseTimeText(activity),
                        FullMopubActivity.getTimeLayout(activity), FullMopubActivity.getCloseImage(activity), timer);
            }
        });
    }
}
