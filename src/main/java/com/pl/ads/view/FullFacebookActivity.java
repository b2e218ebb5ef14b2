/*
 * Shows a Facebook native ad full screen, in immersive mode, from an ad object parked in a static
 * field before launch. onCreate picks a layout from the screen orientation and the ad's style
 * string. It then fills the app name and icon, and starts a close countdown or shows the close
 * image at once. Next it binds the ad's fields and clickable views, adds an AdChoices view and an
 * AD badge, and runs an opening animation. Depending on settings, it also lays a full-screen click
 * layer over everything for y.b_3 seconds. With no pending ad it still shows a default layout and
 * countdown, but binds nothing and skips the animation.
 */
package com.pl.ads.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adControler.view.widget.MyScrollText;
import com.example.ad.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.internal.FullFacebookCloseListener;
import com.facebook.internal.FullFacebookCountdownTask;
import com.facebook.internal.InterceptionLayerClickListener;
import com.facebook.internal.OpenAnimationListener;
import com.facebook.internal.RemoveInterceptionLayerTask;
import com.facebook.internal.ho;
import com.facebook.internal.y;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class FullFacebookActivity extends Activity {
	
	private FrameLayout timeLayout;
	private TextView closeTimeText;
	private ImageView closeImage;
	/**
	 * onCreate overwrites this with pendingAd.av; a value of 0 or below shows the close image
	 * immediately instead of a countdown.
	 */
	private int countdownSeconds = 3; // pendingAd == null时使用默认值
	
	/**
	 * Static, so it is shared by every instance and outlives the activity; it must be set before
	 * the activity starts and stays set until clearPendingAd runs or a later call replaces it.
	 */
	private static ho pendingAd = null;

	public static ho getPendingAd() {
		return pendingAd;
	}

	public static void setPendingAd(ho pendingAd) {
		FullFacebookActivity.pendingAd = pendingAd;
	}
	
	/**
	 * Post-decrement: with 3 seconds left this returns 3 and leaves the field at 2, so a caller
	 * sees the value before the tick.
	 */
	public static int decrementCountdown(FullFacebookActivity activity) {
		return activity.countdownSeconds--;
	}
	
	public static int getCountdownSeconds(FullFacebookActivity activity) {
		return activity.countdownSeconds;
	}

	/**
	 * Always returns null after clearing.
	 */
	public static ho clearPendingAd() {
		pendingAd = null;
		return pendingAd;
	}
	
	public static FrameLayout getTimeLayout(FullFacebookActivity activity) {
		return activity.timeLayout;
	}

	/**
	 * 关闭底部模拟键
	 */
	private void hideSystemUi() {
		// IMMERSIVE_STICKY lets a swipe reveal the bars briefly and then hides them again without
		// clearing these flags.
		final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		getWindow().getDecorView().setSystemUiVisibility(flags);
	}
	
	public static ImageView getCloseImage(FullFacebookActivity activity){
		return activity.closeImage;
	}
	
	public static TextView getCloseTimeText(FullFacebookActivity activity){
		return activity.closeTimeText;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideSystemUi();// 去掉底部模拟键
		boolean isVertical = getResources().getConfiguration().orientation 
				== Configuration.ORIENTATION_PORTRAIT; //true = 竖屏 ：false = 横屏
		
		// Stays "0" when no ad is pending, which selects the first portrait layout or, in
		// landscape, the default "10".
		String style = "0"; // 默认0
		if(pendingAd != null){
			// T must be non-null, because a switch on a null String throws NullPointerException.
			style = pendingAd.T;
			countdownSeconds = pendingAd.av;
		}
		 
		// Portrait accepts styles 0-9 and 13-15, and "13" to "15" map to layouts port10 to port12;
		// landscape styles such as "10" fall to the default here.
		if (isVertical) {
			switch (style) {
			case "0":
				setContentView(R.layout.native_interstitial_port);
				break;
			case "1":
				setContentView(R.layout.native_interstitial_port1);
				break;
			case "2":
				setContentView(R.layout.native_interstitial_port2);
				break;
			case "3":
				setContentView(R.layout.native_interstitial_port3);
				break;
			case "4":
				setContentView(R.layout.native_interstitial_port4);
				break;
			case "5":
				setContentView(R.layout.native_interstitial_port5);
				break;
			case "6":
				setContentView(R.layout.native_interstitial_port6);
				break;
			case "7":
				setContentView(R.layout.native_interstitial_port7);
				break;
			case "8":
				setContentView(R.layout.native_interstitial_port8);
				break;
			case "9":
				setContentView(R.layout.native_interstitial_port9);
				break;
			case "13":
				setContentView(R.layout.native_interstitial_port10);
				break;
			case "14":
				setContentView(R.layout.native_interstitial_port11);
				break;
			case "15":
				setContentView(R.layout.native_interstitial_port12);
				break;
			default:
				// The style is rewritten to "7" so the animation switch below treats it as that
				// layout; e.g. "11" in portrait becomes "7" and later gets animType 0.
				style = "7";
				setContentView(R.layout.native_interstitial_port7);
				break;
			}
		} else {
			// Landscape only knows "10" to "12"; e.g. style "3" becomes "10", which later falls to
			// animType -1 and ad_open_view.
			switch (style) {
			case "10":
				setContentView(R.layout.native_interstitial_land);
				break;
			case "11":
				setContentView(R.layout.native_interstitial_land1);
				break;
			case "12":
				setContentView(R.layout.native_interstitial_land2);
				break;
			default:
				style = "10";
				setContentView(R.layout.native_interstitial_land);
				break;
			}
		}

		// 设置游戏名称和图标
		TextView gameInfoName = findViewById(R.id.game_info_name);
		RoundedImageView gameIcon = findViewById(R.id.game_icon);

		if (gameInfoName != null) {
			gameInfoName.setText(getApplicationInfo().loadLabel(getPackageManager()).toString() + " ©");
		}

		if (gameIcon != null) {
			Drawable appIcon = getApplicationInfo().loadIcon(getPackageManager());
			// An adaptive launcher icon (Android 8 and later) is no BitmapDrawable, so it is drawn
			// into a bitmap of the bar's icon size.
			int defaultSize = getResources().getDimensionPixelSize(R.dimen.game_info_bar_icon_size);
			// An adaptive launcher icon (Android 8 and later) is no BitmapDrawable, so it is drawn
			// into a bitmap of the bar's icon size.
			BitmapDrawable icon = appIcon instanceof BitmapDrawable ? (BitmapDrawable) appIcon
					: new BitmapDrawable(getResources(), Bitmap.createBitmap(defaultSize, defaultSize, Bitmap.Config.ARGB_8888));
			// The identity check is true only when a blank bitmap was created above, so only
			// non-bitmap icons are drawn into it at size defaultSize by defaultSize.
			if (icon != appIcon) {
				appIcon.setBounds(0, 0, defaultSize, defaultSize);
				appIcon.draw(new Canvas(icon.getBitmap()));
			}
			if (icon != null && icon.getBitmap() != null) {
				gameIcon.setImageBitmap(icon.getBitmap());
				// Half the side length makes the icon round; e.g. a 96 px icon gets a 48 px
				// radius.
				gameIcon.setRadius(defaultSize/2);
			}
		}
		
		// 时间控制
		timeLayout = findViewById(R.id.timeLayout);
		closeTimeText = findViewById(R.id.closeTime);
		closeImage = findViewById(R.id.closeImage);
		
		// Layouts without timeLayout skip the countdown entirely; when it exists, closeTime and
		// closeImage are expected too, as they are used without null checks.
		if(timeLayout!=null){
			if (countdownSeconds > 0) { // 显示倒计时
				timeLayout.setVisibility(View.VISIBLE);
				closeImage.setVisibility(View.GONE);
				closeTimeText.setText(countdownSeconds + "");
				final Timer timer = new Timer();
				// First run after 1 s, then every 1 s. java.util.Timer runs tasks on its own
				// background thread, so any view change the task makes must be posted to the main
				// thread.
				timer.schedule(new FullFacebookCountdownTask(FullFacebookActivity.this,timer), 1000, 1000);
			}else{ // 显示 X
				timeLayout.setVisibility(View.GONE);
				closeImage.setVisibility(View.VISIBLE);
			}
		}


		final MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
		final ImageView nativeAdIcon = findViewById(R.id.native_ad_icon);
		final TextView nativeAdTitle = findViewById(R.id.native_ad_title);
		final TextView nativeAdBody = findViewById(R.id.native_ad_body);
		final TextView nativeAdCallToAction = findViewById(R.id.native_btn_title);

		// Every layout must contain close_btn, since it is used without a null check.
		View closeBtn = findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new FullFacebookCloseListener(FullFacebookActivity.this));

		if (pendingAd != null && pendingAd.a != null) { // 取值判断 防闪退
			
			NativeAd nativeAd = pendingAd.a;
			
			// Any exception while binding skips the rest of the binding, including the AdChoices
			// view and badge, but the animation below still runs.
			try {
				
				if (nativeAdMedia != null) {
					nativeAdMedia.setNativeAd(nativeAd);
				}
				
				// Download and display the ad icon.
				if (nativeAdIcon != null) {
					NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
				}
				
				if (nativeAdTitle != null) {
					if(nativeAdTitle instanceof MyScrollText){
						// A MyScrollText title shows "title:body" as an endless marquee (repeat
						// limit -1); the focus settings are needed for the marquee to run.
						nativeAdTitle.setText(nativeAd.getAdTitle()+":"+nativeAd.getAdBody());
						MyScrollText adTitleTv = (MyScrollText)nativeAdTitle;  
						adTitleTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);  
						adTitleTv.setHorizontallyScrolling(true);   
						adTitleTv.setMarqueeRepeatLimit(-1);  
						adTitleTv.setFocusable(true);  
						adTitleTv.setFocusableInTouchMode(true);  
						adTitleTv.startMarquee();
					}else{
						nativeAdTitle.setText(nativeAd.getAdTitle());
					}
				}
				
				if (nativeAdBody != null) {
					nativeAdBody.setText(nativeAd.getAdBody());
				}

				if (nativeAdCallToAction != null) {
					nativeAdCallToAction.setText(nativeAd.getAdCallToAction()+"?");
				}

				// Capacity 3 is only the initial size; up to six views can be added.
				List<View> list = new ArrayList<View>(3);
				// 根据显示类型不同 确定可点击views
				switch (pendingAd.aw) {
					case 2:
						nativeAd.registerViewForInteraction(findViewById(R.id.root));
						break;
					case 1: // 显示所有
					case 4: // 不显示title
					case 5: // 不显示body
						if (nativeAdTitle != null && pendingAd.aw != 4) {
							list.add(nativeAdTitle);
						}
						if (nativeAdBody != null && pendingAd.aw != 5) {
							list.add(nativeAdBody);
						}
					case 3: {
						if (nativeAdMedia != null) {
							list.add(nativeAdMedia);
						}
						if (nativeAdIcon != null) {
							list.add(nativeAdIcon);
						}
						if (nativeAdCallToAction != null) {
							list.add(nativeAdCallToAction);
						}
						// btn_layout is added without a null check, so each layout reaching this
						// case should have it.
						list.add(findViewById(R.id.btn_layout));
						nativeAd.registerViewForInteraction(findViewById(R.id.root), list);
						break;
					}
					default: {
						list.add(findViewById(R.id.btn_layout));
						nativeAd.registerViewForInteraction(findViewById(R.id.root), list);
						break;
					}
				}

				if (nativeAdMedia != null) {
					AdChoicesView adChoiceView = new AdChoicesView(FullFacebookActivity.this, nativeAd, true);
					// Index 0 adds it below existing children; bringToFront then moves it to the
					// top of the drawing order.
					nativeAdMedia.addView(adChoiceView, 0); // 加载到第一个位置
					adChoiceView.bringToFront();

					// 设定左下角AD标志
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// This pins the AD badge to the bottom-left of the media.
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
					params.leftMargin = 0;
					ImageView imageView = new ImageView(FullFacebookActivity.this);
					imageView.setImageResource(R.drawable.ad_text);
					nativeAdMedia.addView(imageView);
					// Params are applied after addView, which triggers a fresh layout with the
					// bottom-left rules.
					imageView.setLayoutParams(params);
					imageView.bringToFront();
				} else {
					View root = findViewById(R.id.root);
					// Assumes root's parent is a FrameLayout; a ClassCastException here lands in
					// the catch below.
					FrameLayout frameLayout = (FrameLayout) root.getParent();
					AdChoicesView adChoiceView = new AdChoicesView(FullFacebookActivity.this, nativeAd, true);
					frameLayout.addView(adChoiceView, 0);
					adChoiceView.bringToFront();

					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					params.leftMargin = 0;
					params.gravity = Gravity.BOTTOM;
					params.bottomMargin = 0;
					ImageView imageView = new ImageView(FullFacebookActivity.this);
					imageView.setImageResource(R.drawable.ad_text);
					frameLayout.addView(imageView);
					imageView.setLayoutParams(params);
					imageView.bringToFront();
				}
			} catch (Exception e) {
				// 忽略广告视图填充异常
			}

			// 根据布局风格选择动画
			int animType = 0;
			switch (style) {
			case "7":
				break;
			case "8":
				animType = 1;
				break;
			case "12":
				animType = 2;
				break;
			case "14":
				animType = 3;
				break;
			case "15":
				animType = 4;
				break;
			default:
				animType = -1;
				break;
			}

			// 添加动画
			Animation anim = null;
			switch (animType) {
			case 0:
				anim = AnimationUtils.loadAnimation(FullFacebookActivity.this, R.anim.ad_open_down_to_up);
				break;
			case 1:
				anim = AnimationUtils.loadAnimation(FullFacebookActivity.this, R.anim.ad_open_up_to_down);
				break;
			case 2:
				anim = AnimationUtils.loadAnimation(FullFacebookActivity.this, R.anim.ad_open_pop);
				break;
			case 3:
				anim = AnimationUtils.loadAnimation(FullFacebookActivity.this, R.anim.ad_open_down_to_up);
				break;
			case 4:
				anim = AnimationUtils.loadAnimation(FullFacebookActivity.this, R.anim.ad_open_up_to_down);
				break;
			default:
				anim = AnimationUtils.loadAnimation(FullFacebookActivity.this, R.anim.ad_open_view);
				break;
			}

			anim.setAnimationListener(new OpenAnimationListener(this));
			View toAnimate = findViewById(R.id.animation_node);
			// Only style "12" animates its animation_node, if present; every other case animates
			// the parent of root.
			if ("12".equals(style) && toAnimate != null) {
				toAnimate.startAnimation(anim);
			} else {
				ViewGroup root = (ViewGroup) findViewById(R.id.root).getParent();
				root.startAnimation(anim);
			}

			// 全屏点击拦截层，延时后移除
			if (pendingAd.al && y.b_3 >= 0.2) {
				final RelativeLayout layout = new RelativeLayout(FullFacebookActivity.this);
				RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				addContentView(layout, parm);
				layout.setOnClickListener(new InterceptionLayerClickListener(FullFacebookActivity.this));
				
				new Handler(Looper.getMainLooper()).postDelayed(new RemoveInterceptionLayerTask(this, layout), (long) (y.b_3*1000));				
			}
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the screen can only be left through close_btn.
		if(keyCode== KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The flags are reapplied whenever the window regains focus, so the bars hide again after
		// a dialog or another window took focus.
		if (hasFocus) {
			hideSystemUi();
		}
	}
	
}
