/*
 * Builds each full-screen ad activity under Robolectric and checks its views, opening animation,
 * countdown and close. Before each build, the test parks an ad object through a static setter. It
 * fills the ad objects straight into their fields (ho, hk, hq, hi, hj), the screen picks the ad up
 * during setup, and several tests expect the ad to be cleared again once the screen closes. Time
 * moves on the main looper: later() advances the looper clock and runs the tasks due in that span,
 * while countdownThenClose polls in real time until the close image appears. setUp resets the
 * static y.b_3 to 1f before each test, because the interception test lowers it to 0.1f.
 */
package com.pl.ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.adControler.view.widget.MyScrollText;
import com.example.ad.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAdsManager;
import com.facebook.internal.hi;
import com.facebook.internal.hj;
import com.facebook.internal.hk;
import com.facebook.internal.ho;
import com.facebook.internal.hq;
import com.facebook.internal.y;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.norsalix.art.coloring.by.number.Device;
import com.norsalix.art.coloring.by.number.ScreenText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    /**
     * An 8 by 8 ARGB bitmap shared by every ad image; its pixels do not matter, only that the
     * screens receive bitmap-backed images.
     */
    private final Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        Device.network("WIFI");
        y.b_3 = 1f;
    }

    private com.facebook.ads.NativeAd facebookAd(String title) {
        com.facebook.ads.NativeAd.Image image = new com.facebook.ads.NativeAd.Image(picture);
        return new com.facebook.ads.NativeAd(title, "Colour 500 pictures", "Install", image, image);
    }

    /**
     * Puts the style key in T, the test ad in a, clickMode in aw and seconds in av, then parks the
     * ho with setPendingAd and builds the screen that reads it.
     */
    private FullFacebookActivity facebook(String style, int clickMode, int seconds) {
        ho ad = new ho();
        ad.T = style;
        ad.a = facebookAd("Paint Party");
        ad.aw = clickMode;
        ad.av = seconds;
        FullFacebookActivity.setPendingAd(ad);
        return Robolectric.buildActivity(FullFacebookActivity.class).setup().get();
    }

    private static void later(long millis) {
        // Moves the main looper's clock forward by the given time and runs everything posted for
        // that span, so delayed closes and countdown steps happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Looks only at direct children, not the whole subtree.
     */
    private static boolean shows(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) return true;
        }
        return false;
    }

    private static boolean back(Activity screen) {
        // Returns whether onKeyDown consumed the back key; the ad screens consume it and stay
        // open.
        return screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The animation that the screen started on a view, or null. */
    private static Animation animation(View view) {
        List<Animation> started = shadowOf(view).getAnimations();
        // Robolectric records every animation started on the view, so the last entry is the latest
        // one.
        return started.isEmpty() ? null : started.get(started.size() - 1);
    }

    private static Animation opening(Activity screen) {
        // The opening animation runs on the parent of R.id.root, not on root itself.
        return animation((View) screen.findViewById(R.id.root).getParent());
    }

    /** The countdown falls to the X, which the close tap uses. */
    private static void countdownThenClose(Activity screen) throws InterruptedException {
        // With av = 1 the countdown first shows 1.
        assertEquals("1", ((TextView) screen.findViewById(R.id.closeTime)).getText().toString());
        // Polls for up to five seconds while idling the looper, until the close image takes the
        // countdown's place.
        Device.await(() -> screen.findViewById(R.id.closeImage).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.timeLayout).getVisibility());
        // Back is consumed even after the countdown, so close_btn is the way out checked here.
        assertTrue(back(screen));
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.close_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void facebookFullScreenShowsTheAdCountsDownAndCloses() throws Exception {
        FullFacebookActivity screen = facebook("0", 1, 1);
        View shown = screen.getWindow().getDecorView();
        ScreenText.find(shown, "Paint Party");
        ScreenText.find(shown, "Colour 500 pictures");
        // The call-to-action text from the ad appears with a question mark appended.
        ScreenText.find(shown, "Install?");
        // A footer that the ad does not carry is shown as well.
        ScreenText.find(shown, "Art Coloring ©");
        assertTrue(((ImageView) screen.findViewById(R.id.game_icon)).getDrawable() instanceof BitmapDrawable);
        assertTrue(shows(screen.findViewById(R.id.native_ad_media), AdChoicesView.class));
        countdownThenClose(screen);
        // Closing also clears the pending ad.
        assertNull(FullFacebookActivity.getPendingAd());
    }

    @Test
    public void facebookFullScreenDrawsAnAppIconThatIsNoBitmap() {
        // A colour resource as the app icon gives a drawable that is not a bitmap; game_icon must
        // still end up holding a BitmapDrawable.
        RuntimeEnvironment.getApplication().getApplicationInfo().icon = android.R.color.holo_blue_dark;
        FullFacebookActivity screen = facebook("0", 0, 0);
        assertTrue(((ImageView) screen.findViewById(R.id.game_icon)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void facebookStylesPickTheirLayoutAndOpeningAnimation() {
        // Expected opening animation for each style key in portrait: AlphaAnimation for 0 to 6, 9
        // and 13, TranslateAnimation for 7, 8, 10, 14 and 15.
        Map<String, Class<?>> portrait = Map.ofEntries(Map.entry("0", AlphaAnimation.class), Map.entry("1", AlphaAnimation.class),
                Map.entry("2", AlphaAnimation.class), Map.entry("3", AlphaAnimation.class), Map.entry("4", AlphaAnimation.class),
                Map.entry("5", AlphaAnimation.class), Map.entry("6", AlphaAnimation.class), Map.entry("7", TranslateAnimation.class),
                Map.entry("8", TranslateAnimation.class), Map.entry("9", AlphaAnimation.class), Map.entry("13", AlphaAnimation.class),
                Map.entry("14", TranslateAnimation.class), Map.entry("15", TranslateAnimation.class), Map.entry("10", TranslateAnimation.class));
        for (Map.Entry<String, Class<?>> style : portrait.entrySet()) {
            FullFacebookActivity screen = facebook(style.getKey(), 0, 0);
            assertEquals(style.getKey(), style.getValue(), opening(screen).getClass());
            // With av = 0 the close image is visible straight away, for every style.
            assertEquals(style.getKey(), View.VISIBLE, screen.findViewById(R.id.closeImage).getVisibility());
            ScreenText.find(screen.getWindow().getDecorView(), "Install?");
        }

        FullFacebookActivity marquee = facebook("1", 0, 0);
        MyScrollText title = (MyScrollText) marquee.findViewById(R.id.native_ad_title);
        // Style 1 joins title and body with a colon in one scrolling text and selects it, which a
        // marquee TextView needs before it will scroll.
        assertEquals("Paint Party:Colour 500 pictures", title.getText().toString());
        assertTrue(title.isSelected());

        FullFacebookActivity noMedia = facebook("2", 0, 0);
        ViewGroup frame = (ViewGroup) noMedia.findViewById(R.id.root).getParent();
        // Style 2 places the AdChoicesView directly in the FrameLayout that holds root.
        assertTrue(frame instanceof FrameLayout && shows(frame, AdChoicesView.class));

        // From here on the display is landscape: style 10, which slides in portrait, fades here,
        // and 11 and 3 fade as well.
        RuntimeEnvironment.setQualifiers("+land");
        for (String style : Arrays.asList("10", "11", "3")) {
            assertEquals(style, AlphaAnimation.class, opening(facebook(style, 0, 0)).getClass());
        }
        FullFacebookActivity popped = facebook("12", 0, 0);
        // Style 12 in landscape starts a ScaleAnimation on animation_node and none on the frame
        // around root.
        assertTrue(animation(popped.findViewById(R.id.animation_node)) instanceof ScaleAnimation);
        assertNull(opening(popped));
    }

    @Test
    public void facebookClickModesPickTheViewsThatTakeClicks() {
        // title, body, icon, btn_layout, root: which have a click listener
        String[] expected = {"00010", "11110", "00001", "00110", "01110", "10110"};
        int[] views = {R.id.native_ad_title, R.id.native_ad_body, R.id.native_ad_icon, R.id.btn_layout, R.id.root};
        for (int mode = 0; mode < expected.length; mode++) {
            FullFacebookActivity screen = facebook("0", mode, 0);
            StringBuilder clickable = new StringBuilder();
            for (int view : views) clickable.append(screen.findViewById(view).hasOnClickListeners() ? '1' : '0');
            assertEquals("aw " + mode, expected[mode], clickable.toString());
        }
    }

    @Test
    public void facebookInterceptionLayerTakesTapsForItsSeconds() {
        ho ad = new ho();
        ad.a = facebookAd("Paint Party");
        // With al = true the screen adds a layer as the last child of the content view, and that
        // layer takes clicks.
        ad.al = true;
        FullFacebookActivity.setPendingAd(ad);
        FullFacebookActivity screen = Robolectric.buildActivity(FullFacebookActivity.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        View layer = content.getChildAt(content.getChildCount() - 1);
        assertTrue(layer.hasOnClickListeners());
        // After one second of looper time, with y.b_3 at 1f, the layer has left the content view.
        later(1000);
        assertNull(layer.getParent());

        // With y.b_3 at 0.1f the same ad leaves only one child in the content view, so no layer is
        // added.
        y.b_3 = 0.1f;
        FullFacebookActivity.setPendingAd(ad);
        screen = Robolectric.buildActivity(FullFacebookActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void admobAppInstallAdShowsCountsDownAndCloses() throws Exception {
        hk ad = new hk();
        ad.c = new NativeAppInstallAd("Paint Party", "Colour 500 pictures", "Install",
                new NativeAd.Image(new BitmapDrawable(null, picture)));
        // av = 1 gives the one-second countdown that countdownThenClose expects to start at 1.
        ad.av = 1;
        FullAdmobActivity.setCachedAd(ad);
        FullAdmobActivity screen = Robolectric.buildActivity(FullAdmobActivity.class).setup().get();
        ScreenText.find(screen.getWindow().getDecorView(), "Paint Party");
        ScreenText.find(screen.getWindow().getDecorView(), "Install");
        assertTrue(((ImageView) screen.findViewById(R.id.native_ad_icon)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.native_ad_media).getVisibility());
        countdownThenClose(screen);
        // Closing destroys the native ad and empties the cache.
        assertTrue(ad.c.isDestroyed());
        assertNull(FullAdmobActivity.getCachedAd());
    }

    @Test
    public void admobContentAdShowsItsImageAndNoAdFinishesAtOnce() {
        hk ad = new hk();
        ad.c = new NativeContentAd("Paint Party", "Colour 500 pictures", "Read more",
                Collections.singletonList(new NativeAd.Image(new BitmapDrawable(null, picture))), null);
        FullAdmobActivity.setCachedAd(ad);
        FullAdmobActivity screen = Robolectric.buildActivity(FullAdmobActivity.class).setup().get();
        ScreenText.find(screen.getWindow().getDecorView(), "Read more");
        ImageView image = screen.findViewById(R.id.native_ad_media_image);
        assertTrue(image.getVisibility() == View.VISIBLE && image.getDrawable() instanceof BitmapDrawable);
        // The icon view stays INVISIBLE for a content ad, and with av left unset the close image
        // shows at once.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.native_ad_icon).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.closeImage).getVisibility());

        FullAdmobActivity.clearCachedAd();
        // With no cached ad the screen is already finishing when setup returns.
        assertTrue(Robolectric.buildActivity(FullAdmobActivity.class).setup().get().isFinishing());
    }

    @Test
    public void mopubAdBuildsItsOwnLayoutCountsDownAndCloses() throws Exception {
        hq ad = new hq();
        // The ad carries its own layout resource and texts keyed by view id, and the screen shows
        // that layout.
        ad.c = new com.mopub.nativeads.NativeAd(R.layout.native_interstitial_port2,
                Map.of(R.id.native_ad_title, "Paint Party", R.id.native_btn_title, "Install"));
        ad.av = 1;
        FullMopubActivity.setPendingAd(ad);
        FullMopubActivity screen = Robolectric.buildActivity(FullMopubActivity.class).setup().get();
        ScreenText.find(screen.getWindow().getDecorView(), "Paint Party");
        // While the countdown runs, the close image takes no clicks.
        assertFalse(screen.findViewById(R.id.closeImage).isClickable());
        countdownThenClose(screen);
        assertTrue(ad.c.isDestroyed());
        assertNull(FullMopubActivity.getPendingAd());
    }

    @Test
    public void diyAdmobShowsTheExpressAdAndItsCloseAfterTwoSeconds() {
        hi ad = new hi();
        ad.a_4 = new NativeExpressAdView(RuntimeEnvironment.getApplication(), "Paint Party");
        DIYAdmobActivity.setCachedAd(ad);
        DIYAdmobActivity screen = Robolectric.buildActivity(DIYAdmobActivity.class).setup().get();
        // The express ad view is placed in diy_container1, and the scroll area is hidden.
        assertEquals(screen.findViewById(R.id.diy_container1), ad.a_4.getParent());
        assertEquals(View.GONE, screen.findViewById(R.id.diy_scroll).getVisibility());
        View close = screen.findViewById(R.id.close_btn);
        assertEquals(View.GONE, close.getVisibility());
        // Two seconds of looper time reveal the close button; before that it is GONE.
        later(2000);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertTrue(back(screen));
        assertFalse(screen.isFinishing());
        close.performClick();
        assertTrue(screen.isFinishing());
        assertNull(DIYAdmobActivity.getCachedAd());
    }

    private DIYFacebookActivity diyFacebook(List<com.facebook.ads.NativeAd> ads, AtomicInteger clicks) {
        hj ad = new hj();
        ad.a_4 = new NativeAdsManager(ads);
        // The lambda set in a counts each call, so the tests can see how often the screen reports
        // a click.
        ad.a = clicked -> clicks.incrementAndGet();
        DIYFacebookActivity.setCachedAd(ad);
        return Robolectric.buildActivity(DIYFacebookActivity.class).setup().get();
    }

    @Test
    public void diyFacebookCentresOneAd() {
        AtomicInteger clicks = new AtomicInteger();
        DIYFacebookActivity screen = diyFacebook(List.of(facebookAd("Paint Party")), clicks);
        ViewGroup single = screen.findViewById(R.id.diy_container1);
        // A single ad is centred in diy_container1, and the strip container stays empty.
        assertEquals(android.view.Gravity.CENTER, ((FrameLayout.LayoutParams) single.getChildAt(0).getLayoutParams()).gravity);
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.diy_container)).getChildCount());
        // Clicking the single ad view calls the listener exactly once.
        single.getChildAt(0).performClick();
        assertEquals(1, clicks.get());
    }

    @Test
    public void diyFacebookStripScrollsUntilTouchedAndClosesAfterTwoSeconds() {
        AtomicInteger clicks = new AtomicInteger();
        DIYFacebookActivity screen = diyFacebook(List.of(facebookAd("Paint Party"), facebookAd("Zoo Colours")), clicks);
        ViewGroup strip = screen.findViewById(R.id.diy_container);
        assertEquals(2, strip.getChildCount());
        ScreenText.find(strip, "Zoo Colours");
        assertEquals(View.GONE, screen.findViewById(R.id.close_btn).getVisibility());
        // After 100 ms of looper time the strip has started a TranslateAnimation.
        later(100);
        List<Animation> scrolls = shadowOf(strip).getAnimations();
        assertTrue(scrolls.get(0) instanceof TranslateAnimation);

        long now = SystemClock.uptimeMillis();
        // A touch-down on diy_scroll stops the scrolling: isAnimationAllowed turns false, and the
        // next two seconds add no animation to the strip.
        screen.findViewById(R.id.diy_scroll).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(DIYFacebookActivity.isAnimationAllowed(screen));
        later(2000);
        assertEquals(scrolls.size(), shadowOf(strip).getAnimations().size());
        // Those same two seconds also reveal the close button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.close_btn).getVisibility());
        screen.findViewById(R.id.close_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void maskClosesItselfAfterItsSeconds() {
        MaskActivity screen = Robolectric.buildActivity(MaskActivity.class).setup().get();
        // Back is consumed and the mask stays open; it finishes by itself between 900 and 1000 ms
        // of looper time.
        assertTrue(back(screen));
        later(900);
        assertFalse(screen.isFinishing());
        later(100);
        assertTrue(screen.isFinishing());
    }
}
