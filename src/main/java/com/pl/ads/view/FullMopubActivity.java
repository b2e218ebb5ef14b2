/*
 * Shows a MoPub native ad full screen in immersive mode, using an ad parked in a static field
 * before launch; without one the activity finishes at once. The ad inflates its own view, which is
 * bound by a MoPubStreamAdPlacer. The countdown-or-close-image setup follows the same pattern as
 * the Facebook variant. The close button's leaf views are made unclickable so its own listener
 * gets the tap, then the open animation plays on root's parent. The back key is consumed.
 */
package com.pl.ads.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ad.R;
import com.facebook.internal.FullMopubCloseListener;
import com.facebook.internal.FullMopubCountdownTask;
import com.facebook.internal.OpenAnimationListener;
import com.facebook.internal.hq;
import com.mopub.nativeads.MoPubStreamAdPlacer;
import com.mopub.nativeads.NativeAd;

import java.util.Timer;

public class FullMopubActivity extends Activity {
		
	private FrameLayout timeLayout;
	private TextView closeTimeText;
	private ImageView closeImage;
	/**
	 * Replaced by pendingAd.av in onCreate; 0 or below shows the close image straight away.
	 */
	private int countdownSeconds = 3; // pendingAd == null时使用默认值
	
	/**
	 * Static and shared; it stays set until clearPendingAd runs, so a later launch reuses the same
	 * ad unless replaced.
	 */
	private static hq pendingAd = null;

	public static hq getPendingAd() {
		return pendingAd;
	}

	public static void setPendingAd(hq pendingAd) {
		FullMopubActivity.pendingAd = pendingAd;
	}
	
	/**
	 * Returns the value before decrementing; e.g. 3 yields 3 and leaves 2.
	 */
	public static int decrementCountdown(FullMopubActivity activity) {
		return activity.countdownSeconds--;
	}
	
	public static int getCountdownSeconds(FullMopubActivity activity) {
		return activity.countdownSeconds;
	}
	
	public static hq clearPendingAd() {
		pendingAd = null;
		return pendingAd;
	}
	
	public static FrameLayout getTimeLayout(FullMopubActivity activity) {
		return activity.timeLayout;
	}
	
	/**
	 * 关闭底部模拟键
	 */
	private void hideSystemUi() {
		final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		getWindow().getDecorView().setSystemUiVisibility(flags);
	}
	
	public static ImageView getCloseImage(FullMopubActivity activity){
		return activity.closeImage;
	}
	
	public static TextView getCloseTimeText(FullMopubActivity activity){
		return activity.closeTimeText;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideSystemUi();
		
		if(pendingAd == null){
			// finish() does not stop onCreate, so the return is needed to avoid using a null ad
			// below.
			finish();
			return;
		}
		countdownSeconds = pendingAd.av;
		NativeAd nativeAd = pendingAd.c;
		
		// createAdView inflates with a null parent; the resulting view must contain timeLayout,
		// closeTime, closeImage, close_btn and root, as none of these are null-checked.
		View view = nativeAd.createAdView(this, null); // inflate layout
		setContentView(view);
		final MoPubStreamAdPlacer streamAdPlacer = new MoPubStreamAdPlacer(this);
		streamAdPlacer.bindAdView(nativeAd, view);
		
		// 时间控制
		timeLayout = findViewById(R.id.timeLayout);
		closeTimeText = findViewById(R.id.closeTime);
		closeImage = findViewById(R.id.closeImage);
		
		if (countdownSeconds > 0) { // 显示倒计时
			timeLayout.setVisibility(View.VISIBLE);
			closeImage.setVisibility(View.GONE);
			closeTimeText.setText(countdownSeconds + "");
			final Timer timer = new Timer();
			// The first tick comes after 1 s, then every 1 s, on the Timer's background thread.
			timer.schedule(new FullMopubCountdownTask(FullMopubActivity.this,timer), 1000, 1000);
		}else{ // 显示 X
			timeLayout.setVisibility(View.GONE);
			closeImage.setVisibility(View.VISIBLE);
		}
		
		View closeBtn = findViewById(R.id.close_btn);
		// Clickable children would consume taps before they reach closeBtn; clearing them routes
		// every tap inside the button to its listener.
		setChildrenUnclickable(closeBtn);
		closeBtn.setOnClickListener(new FullMopubCloseListener(FullMopubActivity.this, nativeAd));
		
		Animation anim = AnimationUtils.loadAnimation(FullMopubActivity.this, R.anim.ad_open_view);
		anim.setAnimationListener(new OpenAnimationListener(this));
		ViewGroup root = (ViewGroup) findViewById(R.id.root).getParent();
		root.startAnimation(anim);
		
	}
	
	/**
	 * Only leaf views are changed; ViewGroups keep their clickable state. If root is a plain View
	 * it becomes unclickable itself, but setOnClickListener on it afterwards makes it clickable
	 * again.
	 */
	private void setChildrenUnclickable(View root) { // 递归使所有的子控件不可点击
		if (root instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) root;
			for (int i = 0; i < vg.getChildCount(); i++) {
				setChildrenUnclickable(vg.getChildAt(i));
			}
		} else {
			root.setClickable(false);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode== KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			hideSystemUi();
		}
	}
	
}
