/*
 * Hosts an in-app browser for one fixed home URL, covered at start by a splash logo that goes away
 * on a five-second timer, a late first page finish, a tap on the time view, or a failed logo
 * fetch. initView builds the RefreshWebView inside fl and wires SJWebViewClient, SJWebChromeClient
 * and the java_obj bridge. It then starts the timer and fires the boot-picture, install-count and
 * update requests through ApiClient. The clients share activity state: pageUrl feeds the bridge's
 * host check, init and currentTime decide when the splash goes, and customView, customViewCallback
 * and videoView track web video fullscreen. File picks return through onActivityResult to
 * whichever upload callback is pending.
 */
package cn.syrotec.sjweb.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.syrotec.sjweb.R;
import cn.syrotec.sjweb.base.BaseActivity;
import cn.syrotec.sjweb.base.Conf;
import cn.syrotec.sjweb.entity.Entity;
import cn.syrotec.sjweb.entity.Version;
import cn.syrotec.sjweb.entity.Welcome;
import cn.syrotec.sjweb.net.ApiClient;
import cn.syrotec.sjweb.net.ResultListener;
import cn.syrotec.sjweb.net.ResultObserver;
import cn.syrotec.sjweb.utils.Utils;
import cn.syrotec.sjweb.view.RefreshWebView;

import com.bumptech.glide.Glide;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own pull-to-refresh and click listener. Both onRefresh and the error view reload the
 * home URL resource, not the current page.
 */
public class MainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @Bind(R.id.pb)
    ProgressBar progressBar;
    @Bind(R.id.iv_img)
    ImageView iv_img;
    @Bind(R.id.ll_logo)
    LinearLayout ll_logo;
    @Bind(R.id.fl)
    FrameLayout fl;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.time)
    TextView tv_time;
    @Bind(R.id.tv_error)
    TextView tv_error;

    /**
     * Created in code rather than bound, and inserted at index 0 of fl so the layout's other
     * children draw above it.
     */
    private RefreshWebView webView;
    private WebSettings webSettings;
    private CountDownTimer countDownTimer;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast, because the current time minus 0 exceeds 2000.
     */
    private long firstTime = 0;
    /**
     * Assigned only inside hasInstall, which initView calls before setDownPv can reach its success
     * callback.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Boot-picture result, null until getLogo succeeds; a tap on the logo does nothing while it is
     * null.
     */
    private Welcome wel;
    /**
     * 对webview全屏时使用
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private VideoView videoView;

    /**
     * Set by the timer's onFinish, by a logo-fetch error and by every onPageFinished; once true,
     * later page finishes no longer touch the splash.
     */
    private boolean init = false;//首次加载完毕标记位
    /**
     * Counts timer ticks; onPageFinished hides the splash early only when this has reached 3.
     */
    private int currentTime = 0;
    /**
     * Volatile because the bridge's getSource runs on a WebView background thread, while
     * onPageStarted writes this on the UI thread.
     */
    private volatile String pageUrl;//正在加载的页面，java_obj只接受本站页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must precede initView, which dereferences the bound fields straight away.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        // Asynchronous; the logo or the early splash dismissal arrives later through the listener.
        getLogo();
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.status));
        swipeRefreshLayout.setOnRefreshListener(this);
        iv_img.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_error.setOnClickListener(this);
        iv_share.setVisibility(View.GONE);

        // 初始化webview
        webView = new RefreshWebView(getApplicationContext(), swipeRefreshLayout);
        // Index 0 keeps the logo, time and error views, plus any fullscreen video view added
        // later, on top of the page.
        fl.addView(webView, 0);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 让https网页加载http图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setDomStorageEnabled(true);
        // 开启缓存
        webSettings.setAppCacheEnabled(true);
        // 根据cache-control决定是否从网络上取数据
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置支持数据库
        webSettings.setDatabaseEnabled(true);
        // 低版本先不自动加载图片，页面加载完后再开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        // The name java_obj is what the script injected in onPageFinished calls back into.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        webView.setWebViewClient(new SJWebViewClient());
        webView.setWebChromeClient(new SJWebChromeClient());
        webView.loadUrl(getResources().getString(R.string.api_url_kaizhou));

        // Five seconds total with a tick about every second. Each tick bumps currentTime, so a
        // page that finishes after the third tick can end the splash early.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentTime++;
            }

            @Override
            public void onFinish() {
                // These five splash-dismissal steps are repeated in getLogo's error path, the
                // time-view click and onPageFinished; change them together.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setTheme(R.style.AppNormalTheme);
                ll_logo.setVisibility(View.GONE);
                iv_share.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.GONE);
                init = true;
            }
        };
        countDownTimer.start();
        // hasInstall also loads sharedPreferences, which setDownPv's success callback writes to,
        // so it has to run first.
        if (!hasInstall()) {
            //去服务器统计
            setDownPv();
        }
        getUpdate();
    }

    /**
     * 更新版本
     */
    private void getUpdate() {
        // Errors are ignored; whether an update prompt appears is left to Utils.showUpdate with
        // the returned Version.
        ApiClient.getInstance().getVersion(getResources().getString(R.string.client_id_kaizhou), new ResultObserver<>(new ResultListener<Version>() {
            @Override
            public void complete(Version version) {
                Utils.showUpdate(MainActivity.this, version);
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    /**
     * 获取logo
     */
    private void getLogo() {
        ApiClient.getInstance().getBootPic(getResources().getString(R.string.id_kaizhou), new ResultObserver<>(new ResultListener<Welcome>() {
            @Override
            public void complete(final Welcome welcome) {
                // Kept for the logo tap, which opens wel's URL.
                wel = welcome;
                Glide.with(MainActivity.this).load(welcome.getLogo()).into(iv_img);
            }

            @Override
            public void onError(Throwable e) {
                // Without a logo there is nothing to show, so the splash is dismissed at once
                // instead of waiting for the timer.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setTheme(R.style.AppNormalTheme);
                ll_logo.setVisibility(View.GONE);
                iv_share.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.GONE);
                init = true;
            }
        }));
    }

    /**
     * 下载 PV统计
     */
    private void setDownPv() {
        // Reports the device's MAC address, model and OS release with the client id. On success it
        // stores APP_INSTALL so later launches skip the report; a failure leaves the flag false,
        // so the next launch tries again.
        ApiClient.getInstance().setDownPv(Utils.getLocalMacAddress(this), "1", getResources().getString(R.string.client_id_kaizhou),
                Build.MODEL, Build.VERSION.RELEASE, new ResultObserver<>(new ResultListener<Entity>() {
                    @Override
                    public void complete(Entity entity) {
                        sharedPreferences.edit().putBoolean(Conf.APP_INSTALL, true).commit();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * 判断是否安装过
     */
    private boolean hasInstall() {
        // The preferences file is named by the id_kaizhou string resource.
        sharedPreferences = getSharedPreferences(getResources().getString(R.string.id_kaizhou), Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(Conf.APP_INSTALL, false);
    }

    @Override
    public void onRefresh() {
        // Always goes back to the home URL; onPageFinished enables pull-to-refresh only while that
        // exact URL is shown.
        webView.loadUrl(getResources().getString(R.string.api_url_kaizhou));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_error:
                // Retry after a load error: reload home and hide the error text until
                // onReceivedError shows it again.
                webView.loadUrl(getResources().getString(R.string.api_url_kaizhou));
                tv_error.setVisibility(View.GONE);
                break;
            case R.id.iv_img:
                // Opens the boot picture's link in WebActivity under the "url" extra, only when
                // the picture carried a link.
                if (wel != null && wel.getUrl() != null) {
                    //跳转到广告页面
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", wel.getUrl());
                    startActivity(intent);
                }
                break;
            case R.id.time:
                // Cancelling stops onFinish from running later. init is not set here; the next
                // onPageFinished sets it.
                countDownTimer.cancel();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setTheme(R.style.AppNormalTheme);
                ll_logo.setVisibility(View.GONE);
                iv_share.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.GONE);
                break;
            case R.id.iv_share:
                // Shares the current page, passing its URL in two arguments and its title in
                // between.
                Utils.share(this, webView.getUrl(), webView.getTitle(), webView.getUrl());
                break;
            default:
                break;
        }
    }

    /**
     * 设置全屏
     */
    public void setFullscreen(boolean enabled) {
        // Sets or clears only the FLAG_FULLSCREEN bit in the window attributes. On exit it also
        // resets system UI visibility on customView if one is shown, otherwise on fl.
        // onHideCustomView calls this before clearing customView, so the customView branch applies
        // there.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (enabled) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            if (customView != null) {
                customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } else {
                fl.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onBackPressed() {
        // Walks back through page history unless already on the home URL. Otherwise two presses
        // within 2000 ms exit: a press at 10000 shows the toast and records 10000, a press at
        // 11500 (gap 1500) exits, and a press at 12500 (gap 2500) would only show the toast again.
        if (webView.canGoBack() && !webView.getUrl().equals(getResources().getString(R.string.api_url_kaizhou))) {
            webView.goBack();
        } else {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                if (countDownTimer != null) {
                    countDownTimer = null;
                }
                // Ends the whole process rather than finishing the activity.
                System.exit(0);
            }
        }
    }

    //selcet pic
    public ValueCallback<Uri> uploadMessage;
    public static final int FILECHOOSER_RESULTCODE = 1;

    // for android 5.0+
    public ValueCallback<Uri[]> uploadMessageForAndroid5;
    /**
     * Request code matched in onActivityResult to route a chooser result back to
     * uploadMessageForAndroid5.
     */
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    /**
     * 打开图片选择
     */
    @SuppressWarnings("all")
    private void openFileChooseForAndroid(ValueCallback<Uri[]> uploadMsg) {
        // The callback is held until onActivityResult delivers a result and clears it.
        uploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Restricts the picker to openable image content.
        contentSelectionIntent.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each branch delivers exactly once and then clears its callback. A cancelled pick, or one
        // with no data, delivers null, which is how the page learns nothing was chosen.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == uploadMessage)
                return;
            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == uploadMessageForAndroid5)
                return;
            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            if (result != null) {
                // The newer callback takes an array, so a single pick is wrapped in a one-element
                // array.
                uploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                uploadMessageForAndroid5.onReceiveValue(null);
            }
            uploadMessageForAndroid5 = null;
        }
    }

    /**
     * WebViewClient是帮助WebView去处理一些页面控制和请求控制的一些事件，当链接发生改变,页面开始加载，
     * 或者加载页面出错,资源加载，或者错误的网址等
     */
    private class SJWebViewClient extends WebViewClient {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @SuppressWarnings("all")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Loads every link in this same view and returns true so the WebView does not handle
            // it as well, keeping navigation inside the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.getUrl().toString());
            } else {
                view.loadUrl(request.toString());
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            //删除网页上的short_bar元素
            view.loadUrl("javascript:(function(){$(\".short_bar\").remove();})()");
            // Runs on every resource load, so the removal script is injected repeatedly. It only
            // works if the page defines $.
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recorded at load start so the bridge can check which site produced the HTML it
            // receives.
            pageUrl = url;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns image loading back on where initView left it off.
            if (!webSettings.getLoadsImagesAutomatically()) {
                webSettings.setLoadsImagesAutomatically(true);
            }
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // An exact string match against the home URL; any other page disables pull-to-refresh.
            if (url.equals(getResources().getString(R.string.api_url_kaizhou))) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
            // If the page finishes before the third tick, only init is set here and the timer's
            // onFinish still hides the splash at five seconds.
            if (!init && currentTime >= 3) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setTheme(R.style.AppNormalTheme);
                ll_logo.setVisibility(View.GONE);
                iv_share.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.GONE);
            }
            init = true;
            //把网页源码传给java_obj
            view.loadUrl("javascript:window.java_obj.getSource(document.documentElement.outerHTML);void(0)");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Stops any pull spinner and shows the tap-to-retry error text.
            swipeRefreshLayout.setRefreshing(false);
            tv_error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * WebChromeClient同样是辅助WebView处理Javascript的对话框,网站图标,网站title,加载进度等
     */
    private class SJWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                // Hides the bar at 100 in case onPageFinished has not yet done so.
                progressBar.setVisibility(View.GONE);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @SuppressWarnings("all")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that filePathCallback will be answered, which
            // onActivityResult does.
            openFileChooseForAndroid(filePathCallback);
            return true;
        }

        // 播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A null view has nothing to show, so the request is ignored.
            if (view == null) {
                return;
            }
            // 如果已经存在全屏视图，立刻结束新的全屏请求
            if (customView != null && callback != null) {
                // Ends the new request at once so only one fullscreen view is ever added to fl.
                callback.onCustomViewHidden();
                return;
            }
            try {
                // SecurityException is caught and ignored so that fullscreen still proceeds.
                view.setKeepScreenOn(true);
            } catch (SecurityException e) {
            }
            customView = view;
            customView.setBackgroundResource(R.color.black);
            // Fills fl above the page; the webView is hidden until onHideCustomView restores it.
            fl.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.setVisibility(View.GONE);
            // 切换为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setFullscreen(true);
            // 获得焦点的子控件是VideoView时监听其播放状态
            if (customView instanceof FrameLayout && ((FrameLayout) customView).getFocusedChild() instanceof VideoView) {
                videoView = (VideoView) ((FrameLayout) customView).getFocusedChild();
                videoView.setOnErrorListener(new VideoCompletionListener()); // 当发生错误监听错误
                videoView.setOnCompletionListener(new VideoCompletionListener()); // 监听视频播放完毕
            }
            // Stored last; onHideCustomView does nothing while this or customView is null.
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Makes repeat calls, for example from both video completion and the WebView, no-ops
            // once customView has been cleared.
            if (customView == null || customViewCallback == null || webView == null) {
                return;
            }
            webView.setVisibility(View.VISIBLE);
            try {
                customView.setKeepScreenOn(false);
            } catch (SecurityException e) {
            }
            // 移除customView
            fl.removeView(customView);
            // 切换为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // 清除全屏
            setFullscreen(false);
            // 版本低于4.4时手动调用onCustomViewHidden方法
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                try {
                    // Any Throwable from the manual callback is swallowed so the cleanup below
                    // still runs.
                    customViewCallback.onCustomViewHidden();
                } catch (Throwable e) {

                }
            }
            // customView为null的时候, 再将videoView设置null
            customView = null;
            // Detaches the listeners so a finished or failed VideoView cannot call
            // onHideCustomView again.
            if (videoView != null) {
                videoView.setOnErrorListener(null); // 移除错误监听
                videoView.setOnCompletionListener(null);  // 移除播放完毕监听
                videoView = null;
            }
        }

        /**
         * 播放网络视频时,全屏,关闭视频 监听
         */
        private class VideoCompletionListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false makes MediaPlayer call the completion listener next, so a
                // playback error also leaves fullscreen.
                return false;
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                onHideCustomView();
            }
        }
    }

    /**
     * Exposed to page scripts as window.java_obj; only the annotated method can be called from
     * JavaScript.
     */
    public final class InJavaScriptLocalObj {
        //从API 17开始，为了防止通过addJavascriptInterface导致安卓系统被攻破，
        //允许被调用的函数添加@JavascriptInterface注解。
        @JavascriptInterface
        public void getSource(String html) {
            // Ignores the HTML unless the page being loaded shares the home URL's host. For
            // example, a page on the same host as the home URL passes, and a page on any other
            // host returns here.
            if (pageUrl == null || !Uri.parse(getResources().getString(R.string.api_url_kaizhou)).getHost().equals(Uri.parse(pageUrl).getHost())) {
                return;
            }
            // Non-greedy and without DOTALL, so it matches only paragraphs whose tags sit on one
            // line. For example, "<p class=a>Hi</p><p>Yo</p>" yields "<br/>Hi<br/>Yo".
            Pattern p = Pattern.compile("<p.*?>(.*?)</p>");
            Matcher m = p.matcher(html);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                sb.append("<br/>" + m.group(1));
            }
            Log.e("info", sb.toString());
            // Hands the joined paragraph text to Utils.writeFileToSD under the name test.txt.
            Utils.writeFileToSD(MainActivity.this, sb.toString(), "test.txt");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from touching views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (webView != null) {
            // Clears the cache, history and form data before destroy; the field is then nulled so
            // onHideCustomView's guard sees no webView.
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.destroy();
            webView = null;
        }
    }
}
