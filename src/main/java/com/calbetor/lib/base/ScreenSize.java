/*
 * Holds the short and long screen sides in pixels from DeviceUtil.getScreenSize, as mutable public
 * fields.
 */
package com.calbetor.lib.base;

public class ScreenSize {
    public int shortSide;
    public int longSide;

    public ScreenSize(int shortSide, int longSide) {
        this.shortSide = shortSide;
        this.longSide = longSide;
    }
}
