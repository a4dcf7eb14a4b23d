/*
 * Shows a web page in a WebView under a title bar whose text follows the page's own title.
 * initData configures the WebView settings and cookie sync, installs the two clients, shows the
 * loading dialog and loads the URL from the "h5_url" intent extra; the page-finished callback
 * later dismisses that dialog. The title-bar back arrow and the hardware back key both step back
 * through the WebView history first and finish the activity only when there is no history left.
 */
package com.brinevo.orangevideo.ui.h5;

import android.content.Context;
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
import com.brinevo.orangevideo.databinding.ActivityTitleH5Binding;

@Route(path = "/com/zcy/orangevideo/ui/h5/TitleH5Activity")
public class TitleH5Activity extends MVVMBaseActivity<ActivityTitleH5Binding, TitleH5VM, String> {

    /**
     * The view model comes from the base class helper; TitleH5VM has no data model behind it.
     */
    @Override
    protected TitleH5VM getViewModel() {
        return createViewModel(this, TitleH5VM.class);
    }

    /**
     * Left empty: this screen receives no list data.
     */
    @Override
    protected void onListChanged(ObservableArrayList<String> list) {

    }

    @Override
    protected void initData() {
        // Uses the same history-then-finish rule as dispatchKeyEvent, so the arrow and the
        // hardware key behave alike.
        binding.backTitleLayout.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else
                    finish();
            }
        });

        WebSettings webSettings = binding.webView.getSettings();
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
        // Passes the largest long as the app cache size limit.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir creates the private directory if it is absent, so the cache and database paths
        // always exist.
        String appCachePath = this.getDir("appcache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.OFF);
        // createInstance has to run before getInstance; otherwise getInstance has no instance to
        // return.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog belongs to the base class; the null check covers a page that finishes
                // when no dialog was ever created.
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The title is replaced each time a page reports one, so it follows the user
                // through history as well.
                binding.backTitleLayout.tvTitle.setText(title);
            }
        });
        // The dialog is shown before loadUrl so that it covers the whole first load until
        // onPageFinished.
        showLoadingDialog();
        binding.webView.loadUrl(getIntent().getStringExtra("h5_url"));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Navigation happens only on DOWN, so one press moves back one step. Consuming UP as
            // well keeps the base class from seeing the release.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else
                    finish();
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding still refers to it.
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_title_h5;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }
}
