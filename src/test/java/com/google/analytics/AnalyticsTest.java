/*
 * Drives the analytics layer under Robolectric and inspects what reaches y.a(activity): its events
 * list, where each entry has an event name and properties, plus its userId, userProperties and
 * superProperties. Each test starts with a connected WIFI network, lastPauseTime reset to zero and
 * an install time of now, because the new-device and session checks read these values. openGame
 * launches the game screen and polls the analysis preferences for the new_device key before any
 * event is inspected. The tests cover the pn and uId properties added to events, calls dropped
 * after onDestroy or with empty names, the hand-over from the gate activity, once-per-install
 * new_device reporting with its twelve-hour cutoff, and the thirty-minute session rule.
 */
package com.google.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.calbetor.lib.base.DeviceUtil;
import com.norsalix.art.coloring.by.number.Device;
import com.norsalix.art.coloring.by.number.IcpyActivity;
import com.norsalix.art.coloring.by.number.ScreenText;
import com.norsalix.art.coloring.by.number.UnityPlayerActivity;
import com.plugin.analytics.AnalyticsTracker;
import com.thinking.analyselibrary.y;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * One hour in milliseconds; 13 * HOUR and HOUR / 2 below are the install age and time away
     * that sit just past the twelve-hour and thirty-minute limits.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Before
    public void setUp() {
        Device.network("WIFI");
        // lastPauseTime is static, so it is reset here instead of relying on a fresh class for
        // each test; the first resume must count as a session start.
        ReflectionHelpers.setStaticField(Analytics.class, "lastPauseTime", 0L);
        // Zero makes the package look installed just now, which the new_device test expects to be
        // reported as a new device.
        installedAgo(0);
    }

    private static void installedAgo(long millis) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Edits the PackageInfo that the shadow package manager holds, in place, so the app's
        // later lookups see the changed firstInstallTime.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg);
        info.firstInstallTime = System.currentTimeMillis() - millis;
    }

    /** Opens the game screen and waits for the device details that Analytics fills in the background. */
    private static ActivityController<UnityPlayerActivity> openGame() throws InterruptedException {
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The key is written whether or not the device counts as new: the twelve-hour test finds
        // it stored as false.
        Device.await(() -> game.get().getSharedPreferences("analysis", 0).contains("new_device"));
        return game;
    }

    private static List<JSONObject> events(Activity activity, String name) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        // Filters on the event field, so new_device and new_session events sent during openGame do
        // not count toward other names.
        for (JSONObject event : y.a(activity).events) {
            if (event.getString("event").equals(name)) found.add(event.getJSONObject("properties"));
        }
        return found;
    }

    @Test
    public void eventsAndPropertiesReachTheService() throws Exception {
        Activity game = openGame().get();
        AnalyticsTracker.logEvent("pe_3", null);
        Analytics.sendEvent("level_done", "{\"n\":3}");
        // Both paths, AnalyticsTracker.logEvent with null properties and Analytics.sendEvent with
        // a JSON string, land in the same list with pn and uId added, and the caller's own key n
        // survives the merge.
        JSONObject pe3 = events(game, "pe_3").get(0);
        assertEquals(game.getPackageName(), pe3.getString("pn"));
        assertEquals(DeviceUtil.getUserId(game), pe3.getString("uId"));
        JSONObject level = events(game, "level_done").get(0);
        assertEquals(3, level.getInt("n"));
        assertEquals(game.getPackageName(), level.getString("pn"));

        // After setUserId the uId property of later events follows the new id, and parameters
        // added with addStringParam or addNumberParam arrive in later events as plain properties.
        Analytics.setUserId(game, "player-7");
        Analytics.setUserProperty("level", "3");
        Analytics.addStringParam("channel", "store");
        Analytics.addNumberParam("coins", 100);
        Analytics.sendEvent("shop", null);
        y sdk = y.a(game);
        assertEquals("player-7", sdk.userId);
        assertEquals("3", sdk.userProperties.getString("level"));
        JSONObject shop = events(game, "shop").get(0);
        assertEquals("player-7", shop.getString("uId"));
        assertEquals("store", shop.getString("channel"));
        assertEquals(100, shop.getInt("coins"));
    }

    @Test
    public void emptyNamesAndCallsWithoutAnActivityAreDropped() throws Exception {
        Activity game = openGame().get();
        int before = y.a(game).events.size();
        // An empty or null name is dropped. After onDestroy, valid events and parameter changes
        // are dropped too, so the event count and superProperties stay as they were.
        Analytics.sendEvent("", "{}");
        Analytics.sendEvent(null, null);
        Analytics.onDestroy();
        Analytics.sendEvent("late", null);
        Analytics.addNumberParam("coins", 1);
        Analytics.addStringParam("channel", "x");
        Analytics.setUserProperty("level", "1");
        assertEquals(before, y.a(game).events.size());
        assertFalse(y.a(game).superProperties.has("coins"));
    }

    @Test
    public void eventsKeepFlowingAfterTheGateHandsOverToTheGame() throws Exception {
        // Taps the agree control at the gate, builds the game from the intent the gate started,
        // and destroys the gate; logging must still reach the game's y.a afterwards.
        ActivityController<IcpyActivity> gate = Robolectric.buildActivity(IcpyActivity.class).setup();
        ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        gate.pause();
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class,
                shadowOf(gate.get()).getNextStartedActivity()).setup();
        gate.stop().destroy();
        AnalyticsTracker.logEvent("pe_3", null);
        assertEquals(1, events(game.get(), "pe_3").size());
    }

    @Test
    public void newDeviceIsReportedOncePerInstall() throws Exception {
        Activity game = openGame().get();
        assertEquals(1, events(game, "new_device").size());
        assertEquals(game.getPackageName(), Analytics.packageName);
        assertTrue(Analytics.screenWidth > 0 && Analytics.screenHeight >= Analytics.screenWidth);
        assertFalse(Analytics.language.isEmpty());
        // A second DeviceInfoTask run on the same install, with the first run's preferences still
        // in place, must add no new_device event.
        new DeviceInfoTask(game).run();
        assertEquals(1, events(game, "new_device").size());
    }

    @Test
    public void anInstallOlderThanTwelveHoursIsNeverNew() throws Exception {
        // Thirteen hours is past the twelve-hour limit, so no new_device event is sent, and the
        // stored flag reads false rather than the default true passed to getBoolean.
        installedAgo(13 * HOUR);
        Activity game = openGame().get();
        assertTrue(events(game, "new_device").isEmpty());
        assertFalse(game.getSharedPreferences("analysis", 0).getBoolean("new_device", true));
    }

    @Test
    public void aSessionStartsOnTheFirstResumeAndAfterThirtyMinutesAway() throws Exception {
        ActivityController<UnityPlayerActivity> game = openGame();
        JSONObject session = events(game.get(), "new_session").get(0);
        // The first resume after launch starts a session, and its properties carry lan and idfa.
        assertTrue(session.has("lan") && session.has("idfa"));

        // A pause followed straight away by a resume is far inside thirty minutes, so the count
        // stays at one.
        game.pause().resume();
        assertEquals(1, events(game.get(), "new_session").size());

        game.pause();
        // Backdated between pause and resume to thirty minutes ago; thirty minutes plus the few
        // milliseconds the test takes already starts a second session.
        ReflectionHelpers.setStaticField(Analytics.class, "lastPauseTime", System.currentTimeMillis() - HOUR / 2);
        game.resume();
        assertEquals(2, events(game.get(), "new_session").size());
    }
}
