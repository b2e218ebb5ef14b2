/*
 * Stand-in for Facebook Audience Network's AdSettings: video autoplay is on, the SDK's default.
 */
package com.facebook.ads;

public class AdSettings {
    public static boolean isVideoAutoplay() {
        return true;
    }
}
