package com.facebook.internal;

/** Ad timings. */
public class y {
    /** Seconds that the mask screen, and the Facebook screen's interception layer, stay. */
    public static float b_3 = 1f;
}
