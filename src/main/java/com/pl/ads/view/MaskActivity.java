/*
 * Shows a full-screen mask layout in immersive mode, then posts MaskCloseTask, given this
 * activity, on the main looper after y.b_3 seconds. A static holder keeps a pending mask object
 * for code that holds no activity reference. The back key is consumed, so the delay cannot be cut
 * short that way.
 */
package com.pl.ads.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.example.ad.R;
import com.facebook.internal.MaskCloseTask;
import com.facebook.internal.s;
import com.facebook.internal.y;

public class MaskActivity extends Activity {

	/**
	 * Static and shared; it stays set until clearPendingMaskAd runs.
	 */
	private static s pendingMaskAd = null;

	public static s getPendingMaskAd() {
		return pendingMaskAd;
	}

	public static void setPendingMaskAd(s pendingAd) {
		MaskActivity.pendingMaskAd = pendingAd;
	}

	/**
	 * Always returns null after clearing.
	 */
	public static s clearPendingMaskAd() {
		pendingMaskAd = null;
		return pendingMaskAd;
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		hideSystemUi();// 去掉底部模拟键
		setContentView(R.layout.activity_ad_mask);
		// The cast truncates the delay in milliseconds; e.g. b_3 1.5 → 1500 ms, and any value
		// under 0.001 → 0 ms.
		new Handler(Looper.getMainLooper()).postDelayed(new MaskCloseTask(this), (long) (y.b_3*1000));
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
		// The flags are reapplied whenever the window regains focus, so the bars hide again.
		if (hasFocus) {
			hideSystemUi();
		}
	}
}
