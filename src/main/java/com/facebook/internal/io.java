package com.facebook.internal;

import android.app.Activity;

/** The MoPub full screen's opening animation listener. */
public final class io extends ie {
    public io(Activity activity) {
        super(activity);
    }
}
