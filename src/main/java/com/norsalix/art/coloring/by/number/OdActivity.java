/*
 * Shows one of two policy web pages in a full-screen WebView, picking the page from the integer
 * flg extra that HhDialog sends. onCreate builds the layout, configures the WebView and its zoom,
 * loads the page, and installs a client that keeps http and https links in the view while handing
 * other schemes to the system. The back key walks back through the WebView history before it
 * leaves the page. onDestroy clears cookies, then removes and destroys the WebView.
 */
package com.norsalix.art.coloring.by.number;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.calbetor.lib.base.DeviceUtil;

public class OdActivity extends Activity implements View.OnClickListener {
    /**
     * Is 1 for the privacy page and 2 for the terms page. It defaults to 0 when the extra is
     * absent, and then nothing is loaded and the page stays blank white.
     */
    private int pageFlag;
    private WebView webView;

    /**
     * Closes the page when any view that has this activity as its click listener is tapped.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageFlag = getIntent().getIntExtra("flg", 0);

        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams rootLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootLP);
        setContentView(rootLayout);

        webView = new WebView(this);
        LinearLayout.LayoutParams webviewLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(webView, webviewLP);

        WebSettings webSettings = webView.getSettings();
        // The static debugging switch exists only from API 19 (KITKAT), so older devices skip the
        // call. Only a debuggable build lets a debugger attach to the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(DeviceUtil.isDebuggable(this));
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false); // 禁止访问文件数据
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;

        // Picks the default zoom by exact dpi. 240, 320 (XHIGH) and DENSITY_TV get FAR, 160 gets
        // MEDIUM and 120 gets CLOSE. Any other value, for example 480, falls through to MEDIUM.
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // This later call replaces the SINGLE_COLUMN value set earlier, so NARROW_COLUMNS is the
        // algorithm in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false); // 禁止访问文件数据
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The application cache directory is passed to the WebView as the storage path for its app
        // cache.
        webSettings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);


        if (pageFlag == 1) {
            webView.loadUrl("https://docs.example/privacy.html");
        }
        if (pageFlag == 2) {
            webView.loadUrl("https://docs.example/terms.html");
        }


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The scheme test looks for a substring, so http and https both stay in this
                // WebView, while schemes such as mailto go out as an ACTION_VIEW intent in a new
                // task. A URL with no scheme makes getScheme return null, and the contains call
                // then throws. startActivity throws when no app handles the intent. Both cases
                // reach the catch, which closes the page and returns false.
                try {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    if (!scheme.contains("http")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                    // Returning true tells the WebView the URL was handled here, so it does not
                    // load the URL again itself.
                    return true;

                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                    return false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // getInstance throws unless createInstance has run first. CookieManager is process-wide,
        // so removeAllCookie clears cookies for every WebView in the app, not only this one.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        //释放资源
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();  //最后调用父类方法
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, back steps one page back and the key is consumed.
        // Otherwise onBackPressed closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) { // 表示按返回键时的操作
                webView.goBack();   // 后退
                return true;    // 已处理
            }
            onBackPressed();    //预设的行为为退出程序
        }
        return super.onKeyDown(keyCode, event);
    }
}
