package com.google.vending;

import android.app.Activity;

import java.util.Hashtable;

/**
 * One purchase that the game asked for: the game's activity and the purchase info.
 */
public final class PurchaseRequest {
    final Activity activity;
    final Hashtable payInfo;

    public PurchaseRequest(Activity activity, Hashtable payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }
}
