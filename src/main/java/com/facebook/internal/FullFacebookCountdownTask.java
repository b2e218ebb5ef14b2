/*
 * Counts down the Facebook full screen's close delay. Each tick lowers the activity's remaining
 * seconds and redraws them through FullAdmobCountdownTask.show. When the count reaches zero, show
 * cancels the Timer passed in here and swaps the countdown for the close image.
 */
package com.facebook.internal;

import com.pl.ads.view.FullFacebookActivity;

import java.util.Timer;
import java.util.TimerTask;

/** The Facebook full screen's countdown: once a second the number falls; at 0 the X shows. */
public final class FullFacebookCountdownTask extends TimerTask {
    final FullFacebookActivity activity;
    final Timer timer;

    public FullFacebookCountdownTask(FullFacebookActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // TimerTask runs on the Timer's background thread, so the decrement and the view changes
        // are moved to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FullFacebookActivity.decrementCountdown(activity);
                // The decrement comes first, so a count of 3 shows "2"; a count of 1 drops to 0
                // and shows the close image.
                FullAdmobCountdownTask.show(FullFacebookActivity.getCountdownSeconds(activity), FullFacebookActivity.getCloseTimeText(activity),
                        FullFacebookActivity.getTimeLayout(activity), FullFacebookActivity.getCloseImage(activity), timer);
            }
        });
    }
}
