/*
 * Acts as a general in-app browser: it loads the "url" extra into a WebView set up by
 * configureWebView. The title bar comes from the "title" extra and later from the page title, and
 * LoadingWebViewClient shows the loading dialog between page start and finish. Links with non-http
 * schemes and pages opened as new windows are handed to external apps through ACTION_VIEW. When
 * the "type" extra is "share", a right title item opens RewardActivity, and the back key walks the
 * WebView's history before leaving the screen.
 */
package cn.sd.ld.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.BaseActivity;

import common.AppUtils;
import common.Logger;

import cn.sd.ld.databinding.ActivityWebviewLayoutBinding;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.model.MainViewModel;

import com.prince.wz.R;

import dialog.LoadingDialog;

public class WebActivity extends BaseActivity<ActivityWebviewLayoutBinding, MainViewModel> {
    public LoadingDialog loadingDialog;
    public String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The dialog must exist before configureWebView installs LoadingWebViewClient, whose
        // callbacks use it without a null check.
        loadingDialog = LoadingDialog.newInstance("");
        // configureWebView installs a plain WebChromeClient, so it has to run before the custom
        // client below is set, or that client would be replaced.
        configureWebView(binding.wbView);
        String title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("share")) {
                binding.tlt.setRightText("我的奖励");
                binding.tlt.setRightOnClick(this::onRightClick);
            }
        }
        // A missing title shows as empty until onReceivedTitle supplies the page's own title.
        binding.tlt.setTitle(TextUtils.isEmpty(title) ? "" : title);
        binding.tlt.setLeftBackImage();
        binding.wbView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Window requests (multiple windows are enabled) get a WebView that is never added
                // to the layout. Its first navigation is handed to an external app through
                // ACTION_VIEW, with a toast when no app can open it.
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            AppUtils.showToast("没有找到能打开的APP");
                        }
                        // Returning true keeps the new WebView from loading the URL itself.
                        return true;
                    }
                });
                // The caller's message carries a WebViewTransport; putting the new WebView in it
                // and sending the message completes the window creation, and returning true
                // reports it as created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title == null || TextUtils.isEmpty(view.getUrl())) return;
                // Titles contained in the URL, such as a host name or path reported as the page
                // title, are skipped and the current bar title is kept.
                if (!view.getUrl().contains(title)) {
                    binding.tlt.setTitle(title);
                }
            }
        });
        binding.wbView.loadUrl(getIntent().getStringExtra("url"));

    }

    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {
        Logger.log("------------> location change " + getClass().getSimpleName());
    }

    public final void configureWebView(WebView webView) {
        // 设置WebViewClient，处理页面跳转
        webView.setWebViewClient(new LoadingWebViewClient());

        // 设置WebChromeClient，处理JavaScript对话框
        webView.setWebChromeClient(new WebChromeClient());

        // WebSettings配置
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        // Multiple-window support, together with JavaScript and automatic window opening above,
        // routes window requests from pages to onCreateWindow in initView instead of loading them
        // in this WebView.
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Ties the loading dialog to page loads: started pages show it, finished pages hide it, and
     * URLs not starting with "http" are sent to external apps.
     */
    public class LoadingWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.log("-------===" + view.getTitle());
            runOnUiThread(this::hideLoading);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The dialog is shown only when not already visible, since several page starts, such
            // as redirects, can occur before a finish.
            if (!loadingDialog.isShowing())
                loadingDialog.show(getSupportFragmentManager(), loadingDialog.getClass().getSimpleName());
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.log("-------" + view.getTitle());
            // 如果URL是http或https，则让WebView处理页面加载
            if (url.startsWith("http") || url.startsWith("https")) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // 否则，尝试用外部应用打开非HTTP/HTTPS的URL
            try {
                // 创建一个Intent，设置为ACTION_VIEW，表示查看数据
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                // No page load follows a handed-off URL, so onPageFinished would not close a
                // dialog left from an earlier load; it is closed here.
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                return true;
            } catch (Exception e) {
                // 如果发生异常（如ActivityNotFoundException），提示用户没有合适的应用来处理这个URL
                AppUtils.showToast("没有找到能打开的APP");
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                // Both paths return true so the WebView never tries to load the non-web scheme
                // itself.
                return true;
            }
        }

        private void hideLoading() {
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // 清除WebViewClient和WebChromeClient
        binding.wbView.setWebViewClient(null);
        binding.wbView.setWebChromeClient(null);

        // 释放资源
        binding.wbView.removeAllViews();
        binding.wbView.destroy();

        // 调用父类的onDestroy
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 检查是否按下了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.wbView.canGoBack()) {
            // 如果WebView可以返回上一个页面，则让WebView回退
            binding.wbView.goBack();
            // super.onKeyDown is skipped here, so the activity does not handle this back press and
            // stays open after the WebView steps back.
            return false;
        }
        {
            // 如果WebView不能返回，让事件继续传递
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only the "share" type has an action; it starts RewardActivity without a "position" extra, so
     * that screen opens on its first tab.
     */
    public void onRightClick(View view) {
        switch (type) {
            case "share":
                startActivity(new Intent(this, RewardActivity.class));
                break;
        }
    }
}
