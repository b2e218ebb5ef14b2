/*
 * Stand-in for Facebook Audience Network's AdListener: told when a registered view is clicked.
 */
package com.facebook.ads;

public interface AdListener {
    void onAdClicked(NativeAd ad);
}
