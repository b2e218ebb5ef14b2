package com.facebook.internal;

import android.app.Activity;

/** The Facebook full screen's opening animation listener. */
public final class ii extends ie {
    public ii(Activity activity) {
        super(activity);
    }
}
