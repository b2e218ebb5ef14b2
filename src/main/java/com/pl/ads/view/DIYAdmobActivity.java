/*
 * Shows a cached native express ad full-screen in immersive mode and swallows the Back key. The ad
 * comes from the static cachedAd, which is set through setCachedAd before the activity starts. A
 * task posted from onCreate reveals the close button later. The static getters let other classes
 * that hold an instance reach its private views.
 */
package com.pl.ads.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.example.ad.R;
import com.facebook.internal.DiyAdmobCloseListener;
import com.facebook.internal.DiyAdmobShowCloseTask;
import com.facebook.internal.hi;
import com.google.android.gms.ads.NativeExpressAdView;

public class DIYAdmobActivity extends Activity {

	/**
	 * Shared by all instances and read in onCreate; when it is null the container stays empty but
	 * the screen still opens.
	 */
	private static hi cachedAd;
	private HorizontalScrollView scrollView;
	private FrameLayout adContainer;
	private FrameLayout closeButton;

	public static FrameLayout getAdContainer(DIYAdmobActivity diyAdmobActivity) {
		return diyAdmobActivity.adContainer;
	}

	public static hi getCachedAd() {
		return cachedAd;
	}

	public static void setCachedAd(hi ad) {
		cachedAd = ad;
	}

	public static FrameLayout getCloseButton(DIYAdmobActivity diyAdmobActivity) {
		return diyAdmobActivity.closeButton;
	}

	/**
	 * Drops the shared ad; the return value is always null.
	 */
	public static hi clearCachedAd() {
		cachedAd = null;
		return null;
	}

	/**
	 * Immersive-sticky hides the status and navigation bars, and bars swiped in hide themselves
	 * again.
	 */
	private void hideSystemUi() {
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hideSystemUi();

		setContentView(R.layout.diy_main_view);

		scrollView = this.findViewById(R.id.diy_scroll);
		// The horizontal strip from the shared layout is not used here; only the single container
		// shows the ad.
		scrollView.setVisibility(View.GONE);
		adContainer = this.findViewById(R.id.diy_container1);

		closeButton = this.findViewById(R.id.close_btn);
		closeButton.setOnClickListener(new DiyAdmobCloseListener(this));

		if (cachedAd != null) {
			try {
				NativeExpressAdView ad = cachedAd.a_4;
				// A view may have only one parent, so addView would throw if the ad view were
				// still attached to an earlier container.
				ViewParent p = ad.getParent();
				if (p != null) {
					((ViewGroup) p).removeView(ad);
				}
				adContainer.addView(ad);
			} catch (Exception e) {

			}
		}

		// The close button stays hidden until DiyAdmobShowCloseTask runs, two seconds after
		// creation.
		closeButton.setVisibility(View.GONE);

		// Posting on the main looper means the task runs on the UI thread after 2000 ms.
		new Handler(Looper.getMainLooper()).postDelayed(new DiyAdmobShowCloseTask(this), 2000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the default handling that would finish the activity
		// never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Focus returning after the bars or a dialog appeared can clear the flags, so they are
		// applied again.
		if (hasFocus) {
			hideSystemUi();
		}

	}

}
