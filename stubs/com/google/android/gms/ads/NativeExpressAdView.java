/*
 * Stand-in for AdMob's NativeExpressAdView. The ad is rendered as the text its maker gave it;
 * nothing is loaded from a network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressAdView extends FrameLayout {
    public NativeExpressAdView(Context context, String adText) {
        super(context);
        TextView text = new TextView(context);
        text.setText(adText);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
