package com.adControler.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView whose text runs as a marquee once startMarquee is called.
 */
public class MyScrollText extends TextView {

    public MyScrollText(Context context) {
        super(context);
    }

    public MyScrollText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A selected TextView with MARQUEE ellipsizing scrolls without needing focus. */
    public void startMarquee() {
        setSelected(true);
    }
}
