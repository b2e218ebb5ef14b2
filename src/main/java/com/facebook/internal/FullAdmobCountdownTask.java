package com.facebook.internal;

import android.view.View;
import android.widget.TextView;

import com.pl.ads.view.FullAdmobActivity;

import java.util.Timer;
import java.util.TimerTask;

/** The AdMob full screen's countdown: once a second the number falls; at 0 the X shows. */
public final class FullAdmobCountdownTask extends TimerTask {
    final FullAdmobActivity activity;
    final Timer timer;

    public FullAdmobCountdownTask(FullAdmobActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FullAdmobActivity.decrementSeconds(activity);
                show(FullAdmobActivity.getRemainingSeconds(activity), FullAdmobActivity.getCloseTimeText(activity),
                        FullAdmobActivity.getTimeLayout(activity), FullAdmobActivity.getCloseImage(activity), timer);
            }
        });
    }

    /** Shows the seconds left, or at 0 swaps the countdown for the X and stops the timer. */
    static void show(int seconds, TextView closeTime, View timeLayout, View closeImage, Timer timer) {
        if (seconds > 0) {
            closeTime.setText(seconds + "");
            return;
        }
        timer.cancel();
        timeLayout.setVisibility(View.GONE);
        closeImage.setVisibility(View.VISIBLE);
    }
}
