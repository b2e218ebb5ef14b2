/*
 * Exercises the launch path under Robolectric: the application class and its start-up logging, the
 * gate activity that the launcher intent names, its consent dialog, and the OdActivity pages
 * opened by the dialog's two policy links. launch() resolves the real launcher intent from the
 * package manager and asserts that it targets IcpyActivity before building it, so the tests fail
 * if the entry point changes. Consent is kept as isFirst = 1 in the loginUser preferences.
 * Agreeing writes it and forwards to UnityPlayerActivity, exiting writes nothing, and a later
 * launch skips or shows the dialog to match. ShadowDialog.reset() between launches is needed
 * because dialog() reads the latest dialog, which would otherwise still be the first launch's.
 */
package com.norsalix.art.coloring.by.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.FirebaseApp;
import com.thinking.analyselibrary.y;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {

    @Before
    public void setUp() {
        Device.network("WIFI");
    }

    private IcpyActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(IcpyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(IcpyActivity.class, intent).setup().get();
    }

    private static View dialog() {
        // Takes the latest dialog from any activity in the test; if none has been shown,
        // getLatestDialog gives null and this call throws.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void appStartLogsThenStartsFirebaseAndAnalytics() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MultiCenter);
        // The first entry under the tag UnitySDK---> must be the application's onCreate message,
        // and the MultiDex tag must have logged something, all before any activity is built.
        assertEquals("Application onCreate", ShadowLog.getLogsForTag("UnitySDK--->").get(0).msg);
        assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());
        // FirebaseApp is already set up, with this application as its context, before the test
        // body runs.
        assertSame(RuntimeEnvironment.getApplication(), FirebaseApp.getInstance().getApplicationContext());
        IcpyActivity gate = launch();
        assertEquals("coloring-android", y.a(gate).appId);
    }

    @Test
    public void agreeStoresFlagAndOpensGameThenLaterLaunchesSkipTheDialog() {
        IcpyActivity gate = launch();
        // find throws when no visible TextView shows the text, so this line alone asserts that the
        // dialog shows its title.
        ScreenText.find(dialog(), "用户协议和隐私政策");
        ScreenText.find(dialog(), "同意").performClick();
        // Agreeing stores isFirst = 1; getInt falls back to 0 if nothing was written, so 0 would
        // mean the write never happened.
        assertEquals(1, gate.getSharedPreferences("loginUser", 0).getInt("isFirst", 0));
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        // The gate finishes itself once it has started the game.
        assertTrue(gate.isFinishing());

        ShadowDialog.reset();
        IcpyActivity again = launch();
        // With isFirst stored, the second launch shows no dialog and goes straight on to the game.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitStoresNothingAndTheNextLaunchAsksAgain() {
        IcpyActivity gate = launch();
        ScreenText.find(dialog(), "退出").performClick();
        assertTrue(gate.isFinishing());
        assertNull(shadowOf(gate).getNextStartedActivity());
        // Exiting writes no isFirst key at all, not even a 0.
        assertFalse(gate.getSharedPreferences("loginUser", 0).contains("isFirst"));

        ShadowDialog.reset();
        launch();
        // Because nothing was stored, the next launch shows the dialog again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private ActivityController<OdActivity> openLink(String link) {
        IcpyActivity gate = launch();
        // The link is a TextView holding exactly the link text; its click must start OdActivity,
        // which is then built from that very intent.
        ScreenText.find(dialog(), link).performClick();
        Intent intent = shadowOf(gate).getNextStartedActivity();
        assertEquals(OdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OdActivity.class, intent).setup();
    }

    private static WebView findWebView(View view) {
        // Returns the first visible WebView in the tree; get(0) throws if the page shows none.
        return ScreenText.views(view, WebView.class).get(0);
    }

    @Test
    public void policyLinksOpenTheirPages() {
        // The terms link and the privacy link each load their own page, checked on two separate
        // OdActivity instances.
        assertEquals("https://docs.example/terms.html", shadowOf(findWebView(openLink("《用户协议》").get().getWindow().getDecorView())).getLastLoadedUrl());
        assertEquals("https://docs.example/privacy.html", shadowOf(findWebView(openLink("《隐私政策》").get().getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void policyPageKeepsWebLinksSendsOthersOutAndWalksBack() {
        OdActivity page = openLink("《隐私政策》").get();
        WebView web = findWebView(page.getWindow().getDecorView());
        // the host's WebView records no history: each loaded page is pushed as a device would
        shadowOf(web).pushEntryToHistory(web.getUrl());
        // An http link returns true from shouldOverrideUrlLoading but is loaded in the same
        // WebView, so no activity is started.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://docs.example/more.html"));
        shadowOf(web).pushEntryToHistory(web.getUrl());
        assertEquals("http://docs.example/more.html", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(page).getNextStartedActivity());

        // A mailto link also returns true, but it goes out as an ACTION_VIEW intent with the same
        // URI instead of loading in the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@docs.example"));
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("mailto:help@docs.example"), out.getData());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With two pages pushed, the first back press returns the WebView to the privacy page and
        // keeps the activity open; with no history left, the second back press finishes it.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("https://docs.example/privacy.html", web.getUrl());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
    }

    @Test
    @Config(shadows = DebugSwitch.class)
    public void policyPageKeepsReleaseBuildsUndebuggableAndDestroysItsWebViewOnClose() {
        ActivityController<OdActivity> page = openLink("《隐私政策》");
        // The page turns WebView debugging off, which the shadow below records; null here would
        // mean the call was never made.
        assertEquals(Boolean.FALSE, DebugSwitch.enabled);
        WebView web = findWebView(page.get().getWindow().getDecorView());
        page.destroy();
        // On destroy the WebView is detached from its parent and then destroyed.
        assertNull(web.getParent());
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    /** Records the process-wide debugging switch, which the host's WebView ignores. */
    @Implements(WebView.class)
    public static class DebugSwitch extends ShadowWebView {
        /**
         * Null until the first call, then the last value passed from anywhere in the process.
         */
        static Boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean on) {
            enabled = on;
        }
    }
}
