/*
 * Shows the page from the "key:load_url" extra in a full-screen WebView, titled from
 * "key:cntent_name".
 */
package cdv.kaixian.mobilestation.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 打开"key:load_url"的网页，标题为"key:cntent_name"
 */
public class WebActivity extends AbsActionUI {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("key:cntent_name"));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("key:load_url"));
    }
}
