/*
 * Shows a cached native ad full-screen as an interstitial and delays the close control with a
 * countdown. onCreate reads the countdown length and the ad from the static cachedAd. It wraps one
 * layout in the ad view that matches the ad's type, binds the headline, body, button and image
 * assets, and then hands the ad to that view. It then starts a Timer that drives
 * FullAdmobCountdownTask and runs an opening animation. The static accessors let the task and the
 * listeners read and change remainingSeconds and the close views. Back is swallowed and immersive
 * mode is reapplied whenever focus returns.
 */
package com.pl.ads.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ad.R;
import com.facebook.internal.FullAdmobCloseListener;
import com.facebook.internal.FullAdmobCountdownTask;
import com.facebook.internal.OpenAnimationListener;
import com.facebook.internal.hk;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;
import java.util.Timer;

public class FullAdmobActivity extends Activity {

	/**
	 * Must be set before the activity starts, because onCreate finishes at once when it is null.
	 */
	private static hk cachedAd;
	/**
	 * The default 3 is overwritten in onCreate by the cached value.
	 */
	private int remainingSeconds = 3;
	private ImageView closeImage;
	private TextView closeTimeText;
	private FrameLayout timeLayout;

	/**
	 * Post-decrement: with 3 remaining it returns 3 and leaves 2.
	 */
	public static int decrementSeconds(FullAdmobActivity fullAdmobActivity) {
		return fullAdmobActivity.remainingSeconds--;
	}

	public static hk getCachedAd() {
		return cachedAd;
	}

	public static void setCachedAd(hk ad) {
		cachedAd = ad;
	}

	public static int getRemainingSeconds(FullAdmobActivity fullAdmobActivity) {
		return fullAdmobActivity.remainingSeconds;
	}

	public static hk clearCachedAd() {
		cachedAd = null;
		return null;
	}

	public static FrameLayout getTimeLayout(FullAdmobActivity fullAdmobActivity) {
		return fullAdmobActivity.timeLayout;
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

	public static ImageView getCloseImage(FullAdmobActivity fullAdmobActivity) {
		return fullAdmobActivity.closeImage;
	}

	public static TextView getCloseTimeText(
			FullAdmobActivity fullAdmobActivity) {
		return fullAdmobActivity.closeTimeText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hideSystemUi();

		// With nothing cached, the activity closes right away.
		if (cachedAd == null) {
			finish();
			return;
		}

		// A value of 0 or less skips the countdown below and shows the close image at once.
		remainingSeconds = cachedAd.av;

		NativeAd ad = cachedAd.c;
		NativeAppInstallAd appInstallAd;
		NativeAppInstallAdView appInstallAdView;
		NativeContentAd contentAd;
		NativeContentAdView contentAdView;

		// Any ad that is not an app-install ad takes the content-ad branch.
		if (ad instanceof NativeAppInstallAd) {
			appInstallAd = (NativeAppInstallAd) ad;
			appInstallAdView = new NativeAppInstallAdView(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			// The layout is inflated without attaching, added by hand, and then the ad view
			// becomes the content view so findViewById can locate the asset views inside it.
			View view = inflater.inflate(R.layout.native_interstitial_admob,
					appInstallAdView, false);
			appInstallAdView.addView(view);
			setContentView(appInstallAdView);
			// The asset views are registered here, and setNativeAd comes last in each branch. The
			// app-install branch uses the media view, while the content branch uses a plain image
			// view.
			try {
				appInstallAdView.setHeadlineView(findViewById(R.id.native_ad_title));
				appInstallAdView.setBodyView(findViewById(R.id.native_ad_body));
				appInstallAdView.setCallToActionView(findViewById(R.id.native_btn_title));
				appInstallAdView.setIconView(findViewById(R.id.native_ad_icon));
				com.google.android.gms.ads.formats.MediaView mv = findViewById(R.id.native_ad_media);
				mv.setVisibility(View.VISIBLE);
				appInstallAdView.setMediaView(mv);

			} catch (Exception e) {
			}

			// The casts depend on the widget types in the layout; an exception skips every
			// assignment left in this block.
			try {
				((TextView) appInstallAdView.getHeadlineView()).setText(appInstallAd.getHeadline());
				((TextView) appInstallAdView.getBodyView()).setText(appInstallAd.getBody());
				((TextView) appInstallAdView.getCallToActionView()).setText(appInstallAd.getCallToAction());
				((ImageView) appInstallAdView.getIconView()).setImageDrawable(appInstallAd
						.getIcon().getDrawable());
			} catch (Exception e) {
			}

			appInstallAdView.setNativeAd(appInstallAd);

		} else {
			// An ad of any other type makes this cast throw.
			contentAd = (NativeContentAd) ad;
			contentAdView = new NativeContentAdView(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.native_interstitial_admob,
					contentAdView, false);

			contentAdView.addView(view);

			setContentView(contentAdView);
			try {
				contentAdView.setHeadlineView(findViewById(R.id.native_ad_title));
				contentAdView.setBodyView(findViewById(R.id.native_ad_body));
				contentAdView.setCallToActionView(findViewById(R.id.native_btn_title));
				contentAdView.setLogoView(findViewById(R.id.native_ad_icon));
				contentAdView.setImageView(findViewById(R.id.native_ad_media_image));
				contentAdView.getImageView().setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}

			try {
				((TextView) contentAdView.getHeadlineView()).setText(contentAd.getHeadline());
				((TextView) contentAdView.getBodyView()).setText(contentAd.getBody());
				((TextView) contentAdView.getCallToActionView()).setText(contentAd.getCallToAction());

				// Only the first image is shown; an empty list leaves the image view blank.
				List<NativeAd.Image> imageList = contentAd.getImages();
				if (imageList.size() > 0) {
					((ImageView) contentAdView.getImageView()).setImageDrawable(imageList
							.get(0).getDrawable());
				}

				NativeAd.Image logo = contentAd.getLogo();
				// INVISIBLE rather than GONE hides the logo but keeps its space in the layout.
				if (logo == null)
					contentAdView.getLogoView().setVisibility(View.INVISIBLE);
				else {
					((ImageView) contentAdView.getLogoView()).setImageDrawable(logo
							.getDrawable());
					contentAdView.getLogoView().setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
			}

			contentAdView.setNativeAd(contentAd);
		}

		// The two branches inflate the same layout, so these ids resolve the same way after either
		// one.
		timeLayout = this.findViewById(R.id.timeLayout);
		closeTimeText = this.findViewById(R.id.closeTime);
		closeImage = this.findViewById(R.id.closeImage);
		// The Timer fires every second, starting one second from now. FullAdmobCountdownTask gets
		// the Timer so that it can cancel it.
		if (remainingSeconds > 0) {

			timeLayout.setVisibility(View.VISIBLE);
			closeImage.setVisibility(View.GONE);
			// remainingSeconds + "" turns the number into label text, for example 3 becomes "3".
			closeTimeText.setText(remainingSeconds + "");
			Timer t = new Timer();
			t.schedule(new FullAdmobCountdownTask(this, t), 1000, 1000);
		} else {
			// With no countdown the timer is never created, and the close image shows straight
			// away.
			timeLayout.setVisibility(View.GONE);
			closeImage.setVisibility(View.VISIBLE);
		}
		this.findViewById(R.id.close_btn).setOnClickListener(
				new FullAdmobCloseListener(this));

		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.ad_open_view);
		animation.setAnimationListener(new OpenAnimationListener(this));
		// The animation runs on the parent of the root view rather than on the root view itself.
		ViewGroup vg = (ViewGroup) this.findViewById(R.id.root).getParent();

		vg.startAnimation(animation);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming Back keeps the default handling from finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
