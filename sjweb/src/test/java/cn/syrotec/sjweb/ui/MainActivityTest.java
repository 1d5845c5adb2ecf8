/*
 * Drives the launcher activity under Robolectric and checks its behaviour against a StandInServer:
 * the splash picture and countdown, reload and refresh at the home page, the install report and
 * update prompt, sharing, back navigation, image picking, full-screen video and saving page text.
 * Every test gets its own server from startServer and loses it in stopServer. Each test launches
 * through Host.launch as a launcher would, then lets the main looper run with Host.waitFor,
 * Host.run or ShadowLooper until the asynchronous replies have landed, and only then asserts.
 */
package cn.syrotec.sjweb.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.syrotec.sjweb.R;
import cn.syrotec.sjweb.service.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.GlideReset;

import stubs.Host;
import stubs.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The page the web view loads at start and returns to on refresh or error retry; the
     * refresh-enable and exit-warning checks compare against it.
     */
    private static final String HOME = "http://m.kaizhou.example/index.html";
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
        // Runs after every test, passed or failed, so Glide is reset even when an assertion threw.
        GlideReset.reset();
    }

    private MainActivity launch() throws Exception {
        return (MainActivity) Host.launch();
    }

    private WebView web(Activity a) {
        // Relies on the web view being child 0 of the R.id.fl frame; a view inserted ahead of it
        // would break this cast.
        return (WebView) ((FrameLayout) a.findViewById(R.id.fl)).getChildAt(0);
    }

    private int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void splashShowsBootPictureThenCountsDownToHome() throws Exception {
        // Read before launch so the idle below is counted from the start, not from when the
        // picture appeared: if waiting took 300 ms of app time, the looper idles 4200 ms more.
        long started = SystemClock.uptimeMillis();
        final MainActivity a = launch();
        Host.waitFor(() -> a.iv_img.getDrawable() != null);
        assertEquals(View.VISIBLE, visibility(a, R.id.ll_logo));
        assertEquals(View.GONE, visibility(a, R.id.iv_share));
        // At 4.5 s after start the logo is still up and at 5.5 s it is gone, so the countdown must
        // end between the two.
        ShadowLooper.idleMainLooper(started + 4500 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, visibility(a, R.id.ll_logo));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, visibility(a, R.id.ll_logo));
        assertEquals(View.GONE, visibility(a, R.id.time));
        assertEquals(View.VISIBLE, visibility(a, R.id.iv_share));
    }

    @Test
    public void splashEndsAtOnceOnBootPictureErrorOrSkip() throws Exception {
        MainActivity skipped = launch();
        assertEquals(View.VISIBLE, visibility(skipped, R.id.ll_logo));
        // The looper is not run before the tap, so the splash must end synchronously on tapping
        // the countdown text.
        skipped.tv_time.performClick();
        assertEquals(View.GONE, visibility(skipped, R.id.ll_logo));
        assertEquals(View.VISIBLE, visibility(skipped, R.id.iv_share));

        // Removing the "26" entry from bootPics makes this launch's boot picture fail; waitFor
        // moves the app clock only 10 ms per 20 ms of real sleep, so under its 10 s limit at most
        // about 3.3 s of app time pass, short of the countdown, and the splash must end on the
        // error itself.
        server.data().getAsJsonObject("bootPics").remove("26");
        final MainActivity failed = launch();
        Host.waitFor(() -> failed.ll_logo.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, visibility(failed, R.id.iv_share));
    }

    @Test
    public void tappingBootPictureOpensItsPage() throws Exception {
        final MainActivity a = launch();
        Host.waitFor(() -> a.iv_img.getDrawable() != null);
        a.iv_img.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue; it must name WebActivity
        // and carry the picture's page in "url".
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.kaizhou.example/ad/26.html", next.getStringExtra("url"));
    }

    @Test
    public void homePageReloadsAndRefreshesOnlyAtHome() throws Exception {
        MainActivity a = launch();
        WebView web = web(a);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(HOME, shadow.getLastLoadedUrl());

        web.loadUrl("http://m.kaizhou.example/ad/26.html");
        // Refresh must load HOME, not the page currently shown.
        a.onRefresh();
        assertEquals(HOME, shadow.getLastLoadedUrl());

        // WebResourceRequest is an interface, so a dynamic proxy implements it: boolean methods
        // answer false and all others null; the error argument is null too, so the error view must
        // appear whatever the details.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        shadow.getWebViewClient().onReceivedError(web, request, null);
        assertEquals(View.VISIBLE, visibility(a, R.id.tv_error));
        web.loadUrl("http://m.kaizhou.example/ad/26.html");
        // Tapping the error text must load HOME and hide the error, even from another page.
        a.tv_error.performClick();
        assertEquals(HOME, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, visibility(a, R.id.tv_error));

        // Pull-to-refresh is enabled only while the finished page is HOME; this order checks both
        // switching off and back on.
        shadow.getWebViewClient().onPageFinished(web, "http://m.kaizhou.example/ad/26.html");
        assertFalse(a.swipeRefreshLayout.isEnabled());
        shadow.getWebViewClient().onPageFinished(web, HOME);
        assertTrue(a.swipeRefreshLayout.isEnabled());
    }

    @Test
    public void firstStartRecordsTheInstallAndLaterStartsDoNot() throws Exception {
        launch();
        // The install report reaches the server asynchronously; the INSTALL flag in the "26"
        // preferences is awaited separately, as it need not be set when the server sees the call.
        Host.waitFor(() -> server.data().getAsJsonArray("installs").size() == 1);
        Host.waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("26", 0).getBoolean("INSTALL", false));
        assertEquals("3", server.data().getAsJsonArray("installs").get(0).getAsJsonObject().get("userType").getAsString());

        // Preferences persist for the rest of the test, so with the list cleared, a second report
        // would show up within the one second of app time run below.
        server.data().getAsJsonArray("installs").remove(0);
        launch();
        Host.run(Duration.ofSeconds(1));
        assertEquals(0, server.data().getAsJsonArray("installs").size());
    }

    @Test
    public void newerVersionAsksAndStartsTheDownload() throws Exception {
        MainActivity a = launch();
        // The update dialog appears only after the version reply, so it is awaited; the looper is
        // idled after the click so the service start it posts takes place.
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://api.example/download/sj_kaizhou.apk", service.getStringExtra("url"));
    }

    @Test
    public void sameVersionAsksNothing() throws Exception {
        // Version 3 is given versionCode 27, which the test treats as the app's own version, so no
        // dialog may appear.
        server.data().getAsJsonObject("versions").getAsJsonObject("3").addProperty("versionCode", 27);
        launch();
        // Waiting for the install report shows the launch's calls are under way; the extra second
        // gives the version reply time to arrive before no dialog is asserted.
        Host.waitFor(() -> server.data().getAsJsonArray("installs").size() == 1);
        Host.run(Duration.ofSeconds(1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shareOffersThePage() throws Exception {
        MainActivity a = launch();
        // The splash is skipped first so the share button is in its post-splash state.
        a.tv_time.performClick();
        a.iv_share.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND intent whose text is the current page, HOME.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(HOME, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backGoesBackInTheWebThenWarnsBeforeExit() throws Exception {
        MainActivity a = launch();
        WebView web = web(a);
        web.loadUrl("http://m.kaizhou.example/ad/26.html");
        // ShadowWebView keeps no history, so canGoBack is forced true; back must then call goBack
        // once and show no exit toast.
        shadowOf(web).setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());

        web.loadUrl(HOME);
        // canGoBack is still forced true, yet on HOME back must skip goBack, leaving the count at
        // 1, and warn with the exit text.
        a.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(a.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileChooserHandsThePickedImageOrNothingToThePage() throws Exception {
        MainActivity a = launch();
        WebChromeClient chrome = shadowOf(web(a)).getWebChromeClient();
        // A one-slot array lets the lambda record what the page would receive; it starts null.
        final Uri[][] got = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> got[0] = value;

        // FileChooserParams is null; the activity must start a chooser for result whose wrapped
        // pick intent asks for images.
        chrome.onShowFileChooser(web(a), callback, null);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", pick.getType());
        Uri image = Uri.parse("content://media/external/images/1");
        // receiveResult delivers the result to the activity as if the chooser returned the image
        // URI as data.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, got[0][0]);

        chrome.onShowFileChooser(web(a), callback, null);
        chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // got[0] held the earlier array, so null here proves a cancel calls the callback with null
        // rather than leaving it pending.
        assertNull(got[0]);
    }

    @Test
    public void videoGoesFullScreenInLandscapeAndBack() throws Exception {
        MainActivity a = launch();
        WebView web = web(a);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View video = new FrameLayout(a);
        final boolean[] hidden = {false};
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // Showing must put the video in the same R.id.fl frame, hide the web view and force
        // landscape; hiding must undo all three, with portrait.
        assertEquals(a.fl, video.getParent());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());

        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
    }

    @Test
    public void onlyTheSitesPageTextIsWrittenToTheAppsFolderOnTheCard() throws Exception {
        MainActivity a = launch();
        String html;
        // Robolectric's WebView runs no script, so the test reads HOME's HTML itself and hands it
        // to the page's Java object; the "\\A" delimiter makes Scanner return the whole stream as
        // one token.
        try (InputStream in = new URL(HOME).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        ShadowWebView shadow = shadowOf(web(a));
        MainActivity.InJavaScriptLocalObj page = (MainActivity.InJavaScriptLocalObj) shadow.getJavascriptInterface("java_obj");
        // The page start must come before getSource: the file is written only when the last
        // started page is on the site, so reversing these calls would change the outcome.
        shadow.getWebViewClient().onPageStarted(web(a), HOME, null);
        page.getSource(html);
        // Only the news and weather lines, each led by <br/>, are expected in test.txt under the
        // app's external files folder.
        File saved = new File(a.getExternalFilesDir(null), "test.txt");
        String text = "<br/>开州新闻：汉丰湖景区迎来候鸟<br/>今日天气：多云转晴，12到18度";
        assertEquals(text, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        shadow.getWebViewClient().onPageStarted(web(a), "http://elsewhere.example/page.html", null);
        page.getSource("<p>别的网站</p>");
        // After a page from another host starts, getSource must leave the file as it was.
        assertEquals(text, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }
}
