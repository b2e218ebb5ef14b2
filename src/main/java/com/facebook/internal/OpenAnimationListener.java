package com.facebook.internal;

import android.app.Activity;
import android.view.animation.Animation;

/** Listens to an ad screen's opening animation; the screen needs nothing done at its steps. */
public class OpenAnimationListener implements Animation.AnimationListener {

    public OpenAnimationListener(Activity activity) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
