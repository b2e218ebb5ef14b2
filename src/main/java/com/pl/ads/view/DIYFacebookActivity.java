/*
 * Builds a full-screen page of native ads taken from the static cachedAd. onCreate pulls the ads
 * into nativeAds and builds one card per ad with createAdView. A single ad is centred in
 * adContainer, and two or more go into a horizontal strip that startAdScroll can slide. After
 * that, onCreate schedules the close-button reveal and the scroll task. The static helpers let the
 * listeners and tasks it creates read the views and read or clear animationAllowed. Back is
 * swallowed and immersive mode is reapplied whenever focus returns.
 */
package com.pl.ads.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ad.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.internal.DiyFacebookCloseListener;
import com.facebook.internal.DiyFacebookScrollListener;
import com.facebook.internal.DiyFacebookScrollTask;
import com.facebook.internal.DiyFacebookShowCloseTask;
import com.facebook.internal.DiyFacebookStripTouchListener;
import com.facebook.internal.hj;

import java.util.ArrayList;

public class DIYFacebookActivity extends Activity {

	/**
	 * Shared by all instances and read on every onCreate; it must be set before the activity
	 * starts.
	 */
	private static hj cachedAd;
	/**
	 * Stays null until onCreate finds a cached ad, and startAdScroll checks for null before using
	 * it.
	 */
	private ArrayList<NativeAd> nativeAds;
	private LinearLayout adListContainer;
	private HorizontalScrollView scrollView;
	private FrameLayout adContainer;
	private FrameLayout closeButton;
	/**
	 * Per instance, and true only until the first onCreate of this object.
	 */
	private boolean firstLaunch = true;
	/**
	 * Read through isAnimationAllowed; it is cleared by disableAnimation or by a repeated
	 * onCreate.
	 */
	private boolean animationAllowed = true;

	/**
	 * Inflates one card, fills its text, icon and media, and overlays the AdChoices icon and an
	 * "AD" label on the media view. The whole card is then registered with the ad.
	 */
	private View createAdView(final NativeAd nativeAd) {

		// Passing the parent gives the card the right layout params, and attachToRoot false leaves
		// the caller to choose the container.
		View adView = getLayoutInflater().inflate(R.layout.diy_ad,
				adListContainer, false);

		ImageView nativeAdIcon = adView.findViewById(R.id.diy_native_ad_icon);
		TextView nativeAdTitle = adView.findViewById(R.id.diy_native_ad_title);
		TextView nativeAdBody = adView.findViewById(R.id.diy_native_ad_body);
		MediaView nativeAdMedia = adView.findViewById(R.id.diy_native_ad_media);
		nativeAdMedia.setAutoplay(AdSettings.isVideoAutoplay());
		TextView nativeAdCallToAction = adView.findViewById(R.id.diy_native_btn_title);

		// Setting the Text
		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdBody.setText(nativeAd.getAdBody());
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

		// Downloading and setting the ad icon.
		NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

		nativeAdMedia.setNativeAd(nativeAd);

		// Add the AdChoices icon
		AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
		// Index 0 puts AdChoices first among the children, and bringToFront then moves it last so
		// it draws above the media.
		nativeAdMedia.addView(adChoicesView, 0);
		adChoicesView.bringToFront();

		TextView adTip = new TextView(this);
		adTip.setText("AD");
		adTip.setTextSize(10);
		adTip.setTextColor(Color.WHITE);
		nativeAdMedia.addView(adTip);

		// The rules pin the "AD" label to the bottom-left corner of the MediaView.
		RelativeLayout.LayoutParams adTipLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adTipLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		adTipLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		adTipLP.leftMargin = 0;
		adTip.setLayoutParams(adTipLP);
		adTip.bringToFront();
		// Registers the whole card, not just the button, so taps anywhere on it go to the ad.
		nativeAd.registerViewForInteraction(adView);

		return adView;

	}

	public static hj getCachedAd() {
		return cachedAd;
	}

	public static void setCachedAd(hj ad) {
		cachedAd = ad;
	}

	/**
	 * Seconds are converted to whole milliseconds by truncation: 2.0f gives 2000 ms and 0.1f gives
	 * 100 ms.
	 */
	private static void runDelayed(Runnable runnable, float seconds) {
		new Handler(Looper.getMainLooper()).postDelayed(runnable,
				(int) (seconds * 1000));
	}

	public static boolean isAnimationAllowed(
			DIYFacebookActivity diyFacebookActivity) {
		return diyFacebookActivity.animationAllowed;
	}

	public static hj clearCachedAd() {
		cachedAd = null;
		return null;
	}

	/**
	 * Turns the flag off for good on this instance and always returns false.
	 */
	public static boolean disableAnimation(
			DIYFacebookActivity diyFacebookActivity) {
		diyFacebookActivity.animationAllowed = false;
		return false;
	}

	public static FrameLayout getCloseButton(
			DIYFacebookActivity diyFacebookActivity) {
		return diyFacebookActivity.closeButton;
	}

	private void hideSystemUi() {
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * Slides the strip left by (content width - visible width) over one second. For example, 3
	 * rows of 400 px in a 720 px view move by -480 px. This only happens when there are at least
	 * two ads; DiyFacebookScrollListener receives the end of the animation.
	 */
	public static void startAdScroll(
			final DIYFacebookActivity diyFacebookActivity) {
		// Animation
		if (diyFacebookActivity.nativeAds != null
				&& diyFacebookActivity.nativeAds.size() > 1) {
			// Cancels any slide in progress so that the new one starts from offset 0.
			diyFacebookActivity.adListContainer.clearAnimation();
			// The target uses the measured width at call time, so the result depends on layout
			// having already run.
			TranslateAnimation animation = new TranslateAnimation(
					Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
					-diyFacebookActivity.adListContainer.getMeasuredWidth()
							+ diyFacebookActivity.scrollView.getWidth(),
					Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			animation.setDuration(1000);
			animation.setAnimationListener(new DiyFacebookScrollListener(diyFacebookActivity));
			diyFacebookActivity.adListContainer.startAnimation(animation);
		}
	}

	public static LinearLayout getAdListContainer(
			final DIYFacebookActivity diyFacebookActivity) {
		return diyFacebookActivity.adListContainer;
	}

	public static HorizontalScrollView getScrollView(
			final DIYFacebookActivity diyFacebookActivity) {
		return diyFacebookActivity.scrollView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hideSystemUi();

		setContentView(R.layout.diy_main_view);

		scrollView = this.findViewById(R.id.diy_scroll);
		adListContainer = this.findViewById(R.id.diy_container);
		adContainer = this.findViewById(R.id.diy_container1);

		closeButton = this.findViewById(R.id.close_btn);
		closeButton.setOnClickListener(new DiyFacebookCloseListener(this));

		if (cachedAd != null) {
			// On a repeated onCreate of the same instance the list built the first time is reused.
			if (nativeAds == null) {
				hj ad = cachedAd;

				final ArrayList<NativeAd> ads = new ArrayList<NativeAd>();
				// nextNativeAd is called once per unique ad and null results are dropped, so the
				// list can be shorter than count: a count of 3 with one null gives 2 ads and the
				// strip layout.
				int count = ad.a_4.getUniqueNativeAdCount();
				for (int i = 0; i < count; i++) {
					NativeAd nativeAd = ad.a_4.nextNativeAd();

					// Skip missing ads
					if (nativeAd != null) {
						nativeAd.setAdListener(ad.a);
						ads.add(nativeAd);
					}
				}

				nativeAds = ads;
			}

			// With n = 0 both containers stay empty, n = 1 centres the card, and n of 2 or more
			// fills the strip.
			int n = nativeAds.size();
			if (n != 0) {
				if (n == 1) {

					View v = createAdView(nativeAds.get(0));
					adContainer.addView(v);

					// The params are applied after addView, and setLayoutParams requests a new
					// layout so the centring takes effect.
					FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					p.gravity = Gravity.CENTER;
					v.setLayoutParams(p);
				} else {
					for (int i = 0; i < n; i++) {
						View v = createAdView(nativeAds.get(i));
						adListContainer.addView(v);
					}
					// Resets the strip to its left edge so that the slide begins at the first
					// card.
					scrollView.fullScroll(View.FOCUS_LEFT);
				}
			}
		}

		// Set whatever the ad count, including when nothing was added to the strip.
		this.scrollView.setOnTouchListener(new DiyFacebookStripTouchListener(this));

		// Only the first creation hides the close button and schedules DiyFacebookShowCloseTask at
		// 2 s and DiyFacebookScrollTask at 0.1 s. Any later creation of the same instance turns the
		// scroll animation off instead.
		if (firstLaunch) {
			firstLaunch = false;

			closeButton.setVisibility(View.GONE);
			DIYFacebookActivity.runDelayed(new DiyFacebookShowCloseTask(this), 2.0f);
			DIYFacebookActivity.runDelayed(new DiyFacebookScrollTask(this), 0.1f);
		} else {
			animationAllowed = false;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consuming Back keeps the default handling from finishing the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Focus returning can clear the flags, so they are applied again.
		if (hasFocus) {
			hideSystemUi();
		}

	}

}
