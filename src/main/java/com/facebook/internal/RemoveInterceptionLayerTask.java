/*
 * Removes the Facebook full screen's interception layer from whatever parent holds it, once run.
 */
package com.facebook.internal;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pl.ads.view.FullFacebookActivity;

/** Removes the Facebook full screen's interception layer. */
public final class RemoveInterceptionLayerTask implements Runnable {
    final RelativeLayout layout;

    public RemoveInterceptionLayerTask(FullFacebookActivity activity, RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        ViewGroup parent = (ViewGroup) layout.getParent();
        // If the layer has no parent, for example when it was already removed, the run does
        // nothing.
        if (parent != null) parent.removeView(layout);
    }
}
