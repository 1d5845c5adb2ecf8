/*
 * Shows one page in a WebView built in code: the url extra is loaded with JavaScript on, a plain
 * WebViewClient keeps link navigation inside the view, and back walks the page history before
 * leaving the activity.
 */
package cn.syrotec.sjweb.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.syrotec.sjweb.base.BaseActivity;

/**
 * 打开传入的url页面
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
