/*
 * Plays web content in a WebView with no title bar. initData applies the same settings as the
 * titled page, and also lets media start playing without a gesture. It then loads the "h5_url"
 * extra, with no loading dialog and no title handling. The hardware back key first returns a
 * landscape screen to portrait, then steps back through the WebView history, then finishes. The
 * WebView pauses and resumes with the activity and is destroyed before the base teardown.
 */
package com.brinevo.orangevideo.ui.h5;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseActivity;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseViewModel;
import com.brinevo.orangevideo.databinding.ActivityNoTitleH5Binding;

@Route(path = "/com/zcy/orangevideo/ui/h5/VideoH5Activity")
public class VideoH5Activity extends MVVMBaseActivity<ActivityNoTitleH5Binding, MVVMBaseViewModel, String> {

    @Override
    protected MVVMBaseViewModel getViewModel() {
        return null;
    }

    /**
     * Left empty: this screen receives no list data.
     */
    @Override
    protected void onListChanged(ObservableArrayList<String> list) {

    }

    @Override
    protected void initData() {
        // The arrow skips the orientation step that the hardware back key has: it goes straight to
        // history or finish.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.web.canGoBack()) {
                    binding.web.goBack();
                } else
                    finish();
            }
        });

        WebSettings webSettings = binding.web.getSettings();
        // Lets page audio and video start playing without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setGeolocationEnabled(false);

        // Passes the largest long as the app cache size limit; the cache and database files go in
        // private directories that getDir creates if they are missing.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        String appCachePath = this.getDir("appcache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.OFF);
        // createInstance has to run before getInstance; otherwise getInstance has no instance to
        // return.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        // Both clients only call their super methods, so page-finish and title events add no
        // behaviour here.
        binding.web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        binding.web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }
        });
        // Loads whatever URL the caller put in the "h5_url" extra; no loading dialog is shown for
        // it.
        binding.web.loadUrl(getIntent().getStringExtra("h5_url"));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Example: with landscape requested, the first press only switches to portrait, and
            // the next press goes back one page or finishes.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Back from landscape first returns to portrait
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    // Reached for every requested orientation other than
                    // SCREEN_ORIENTATION_LANDSCAPE, including sensor or reverse landscape.
                    if (binding.web.canGoBack())
                        binding.web.goBack();
                    else {
                        finish();
                    }
                }
                // Consuming both DOWN and UP keeps the base class from handling either half of the
                // press.
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The activity's pause and resume are forwarded to the WebView, so page playback stops and
        // restarts with the screen.
        binding.web.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.web.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding still refers to it.
        binding.web.destroy();
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_no_title_h5;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }
}
