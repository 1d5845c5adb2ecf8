/*
 * WebView that registers itself with the given SwipeRefreshLayout's child-scroll-up callback,
 * reporting that it can still scroll up whenever its scroll offset is above 0, so a pull refreshes
 * only at the page top.
 */
package cn.syrotec.sjweb.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

/**
 * 放在SwipeRefreshLayout里的WebView：网页没有滚到顶部时不触发下拉刷新
 */
public class RefreshWebView extends WebView {

    public RefreshWebView(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context);
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return getScrollY() > 0;
            }
        });
    }
}
