/*
 * Robolectric tests for DeviceUtil. They check that the user and device ids are made once,
 * persisted and kept apart, that setUserId survives a restart, that network types map to fixed
 * numbers, and that screen size reports its short side before its long side in both orientations.
 */
package com.calbetor.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.norsalix.art.coloring.by.number.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    @Before
    public void setUp() {
        Device.network("WIFI");
    }

    /** A new process: the ids are read again from "app_data". */
    private static void restart() {
        // Each static cache is set to the value the tests use for "not loaded": an empty string
        // for userId and null for deviceId.
        ReflectionHelpers.setStaticField(DeviceUtil.class, "userId", "");
        ReflectionHelpers.setStaticField(DeviceUtil.class, "deviceId", null);
    }

    @Test
    public void idsAreMadeOnceAndKeptAcrossRestarts() {
        Context context = RuntimeEnvironment.getApplication();
        restart();
        String userId = DeviceUtil.getUserId(context);
        String deviceId = DeviceUtil.getDeviceId(context);
        // The user id is persisted under "u_id" in the "app_data" preferences.
        assertEquals(userId, context.getSharedPreferences("app_data", 0).getString("u_id", null));
        assertNotEquals(userId, deviceId);
        restart();
        assertEquals(userId, DeviceUtil.getUserId(context));
        assertEquals(deviceId, DeviceUtil.getDeviceId(context));

        // An id set by the caller replaces the stored one across a restart and leaves the device
        // id unchanged.
        DeviceUtil.setUserId(context, "player-7");
        restart();
        assertEquals("player-7", DeviceUtil.getUserId(context));
        assertEquals(deviceId, DeviceUtil.getDeviceId(context));
    }

    @Test
    public void networkTypeFollowsTheConnection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Device.network("WIFI");
        // The mapping checked here: WIFI gives 10, MOBILE gives 4, and no connection gives 0.
        assertEquals(10, DeviceUtil.getNetworkType(activity));
        Device.network("MOBILE");
        assertEquals(4, DeviceUtil.getNetworkType(activity));
        Device.network(null);
        assertEquals(0, DeviceUtil.getNetworkType(activity));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    public void screenSizeIsShortSideThenLongSideInPortrait() {
        ScreenSize size = DeviceUtil.getScreenSize(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(size.shortSide > 0 && size.longSide > size.shortSide);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void screenSizeIsShortSideThenLongSideInLandscape() {
        ScreenSize size = DeviceUtil.getScreenSize(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(size.shortSide > 0 && size.longSide > size.shortSide);
    }
}
