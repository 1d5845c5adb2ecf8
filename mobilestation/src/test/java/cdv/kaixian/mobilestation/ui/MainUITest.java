/*
 * Drives the home screen MainUI against the server started by AppTest and asserts what it shows
 * and opens. Tests edit server.data() before a launch or a refresh, because the screen reads that
 * data through its requests. Host.waitFor polls until the asynchronous replies have landed, while
 * ShadowLooper or Host.run moves time on for the countdown, the news ticker and the back-press
 * window. Started screens are checked through the intents Robolectric records, not by running
 * them.
 */
package cdv.kaixian.mobilestation.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import cdv.kaixian.mobilestation.AppTest;
import cdv.kaixian.mobilestation.data.MenuButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import stubs.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainUITest extends AppTest {

    /**
     * Waits until all four parts have arrived: the grid adapter, a current slide, the panic-buy
     * name and a visible recommendation row. Tests that assert right after home() rely on each of
     * them.
     */
    private MainUI home() throws Exception {
        final MainUI a = (MainUI) Host.launch();
        Host.waitFor(() -> a.main_page_gridview.getAdapter() != null && a.mDemoSlider.getCurrentSlider() != null
                && a.tv_goodsname.getText().length() > 0 && a.ll_tuijian.getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Returns the live JSON object, so addProperty changes what the server sends next; edits must
     * come before the launch they are meant to affect.
     */
    private JsonObject product(int i) {
        return server.data().getAsJsonArray("products").get(i).getAsJsonObject();
    }

    /**
     * Pops one recorded start and returns null when nothing was started, so each call sees a new
     * intent.
     */
    private Intent next(MainUI a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeShowsWhatTheServerHolds() throws Exception {
        final MainUI a = home();
        // Counts and texts are those of the unedited server data.
        assertEquals(8, a.main_page_gridview.getAdapter().getCount());
        assertEquals("汉丰湖风光", a.mDemoSlider.getCurrentSlider().getDescription());
        assertEquals("开州春橙 5斤装", a.tv_goodsname.getText().toString());
        assertEquals("正在抢购", a.tv_qinggou.getText().toString());
        // Only checked to be above zero, since the exact value moves with the clock.
        assertTrue(Integer.parseInt(a.tv_hour.getText().toString()) > 0);
        // the news shows the whole list, then turns to the next item on the timer
        Host.waitFor(() -> a.tv_news.getText().toString().equals("会员积分兑换开始了"));
    }

    @Test
    public void panicBuyCountsDownToTheStartAndShowsNothingWhenNoSale() throws Exception {
        // 3725 s is 1 h 2 min 5 s ahead, so the fields show "01" and "02"; seconds are not checked
        // because they tick.
        product(0).addProperty("begin_sale_time", System.currentTimeMillis() / 1000 + 3725);
        MainUI a = home();
        assertEquals("距离开始", a.tv_qinggou.getText().toString());
        assertEquals("01", a.tv_hour.getText().toString());
        assertEquals("02", a.tv_min.getText().toString());

        // An end of 1000 s after the epoch is long past, so product 0's sale is over; with the
        // rest of the data unchanged, the screen offers nothing and hides the timer.
        product(0).addProperty("end_sale_time", 1000);
        // A new launch is needed because the edit only reaches requests made after it.
        final MainUI none = (MainUI) Host.launch();
        Host.waitFor(() -> none.tv_goodsname.getText().toString().equals("暂无商品"));
        assertEquals("敬请期待", none.tv_qinggou.getText().toString());
        assertEquals(View.GONE, none.ll_time.getVisibility());
    }

    @Test
    public void anEndedSaleGivesWayToTheNextCountdown() throws Exception {
        // Product 0 ends two seconds from now, and product 1 starts in an hour and runs for an
        // hour.
        long now = System.currentTimeMillis() / 1000;
        product(1).addProperty("begin_sale_time", now + 3600);
        product(1).addProperty("end_sale_time", now + 7200);
        product(0).addProperty("end_sale_time", now + 2);
        final MainUI a = home();
        // Running the clock three seconds passes product 0's end, so the screen moves to product 1
        // and counts down to its start.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Host.waitFor(() -> a.tv_qinggou.getText().toString().equals("距离开始"));
        assertEquals("开州冬菜 500g", a.tv_goodsname.getText().toString());
        assertEquals(View.VISIBLE, a.ll_time.getVisibility());
    }

    @Test
    public void pullToRefreshLoadsAgain() throws Exception {
        final MainUI a = home();
        // A ninth entry is appended to the menu list the grid is built from; the count reaching 9
        // proves the refresh asked again.
        JsonObject extra = new JsonObject();
        extra.addProperty("type", "more");
        extra.addProperty("name", "新栏目");
        extra.addProperty("icon", "/images/menu_new.png");
        server.data().getAsJsonObject("menus").getAsJsonArray("26").add(extra);
        pull(a);
        // Also waits for the refresh header to close, so the reply has been fully handled.
        Host.waitFor(() -> a.main_page_gridview.getAdapter().getCount() == 9 && !a.pull_refresh_scrollview.isRefreshing());
    }

    private static void pull(MainUI a) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame lays out the pull header
        // a finger pulls the page down below the (self-moving) slider and lets go
        long t = SystemClock.uptimeMillis();
        // Every event carries the same time t; only the positions matter to the pull.
        a.pull_refresh_scrollview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // Steps of 30 from 220 give 30 moves ending at 1090, and the finger lifts at 1100, far
        // enough to trigger a refresh.
        for (int y = 220; y <= 1100; y += 30) {
            a.pull_refresh_scrollview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        a.pull_refresh_scrollview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1100, 0));
        // Fails at once if the gesture did not start a refresh, instead of timing out later.
        assertTrue(a.pull_refresh_scrollview.isRefreshing());
    }

    @Test
    public void aRefreshWithFewerNewsTurnsFromTheFirstAgain() throws Exception {
        final MainUI a = home();
        // First waits until the ticker has moved past the first item, so that a restart can be
        // seen.
        Host.waitFor(() -> a.tv_news.getText().toString().equals("会员积分兑换开始了"));
        JsonArray news = server.data().getAsJsonObject("rolling").getAsJsonArray("3");
        JsonArray first = new JsonArray();
        first.add(news.get(0));
        // Replaces the news list with its first item alone.
        server.data().getAsJsonObject("rolling").add("3", first);
        pull(a);
        // After the refresh the ticker must start again at that one item rather than keep its old
        // position.
        Host.waitFor(() -> a.tv_news.getText().toString().equals("开州区召开经济工作会议"));
    }

    @Test
    public void destroyStopsTheCountdownAndTheNewsTimer() throws Exception {
        // Built through a controller so the test can pause, stop and destroy the screen.
        ActivityController<MainUI> controller = Robolectric.buildActivity(MainUI.class).setup();
        final MainUI a = controller.get();
        // Waits until both the countdown and the news are running.
        Host.waitFor(() -> Integer.parseInt(a.tv_hour.getText().toString()) > 0 && a.tv_news.getText().length() > 0);
        // the sale is asked for at create and again at resume: both replies land before the destroy
        Host.run(Duration.ofSeconds(2));
        controller.pause().stop().destroy();
        // Read after destroy; if either timer still ran, five more seconds would change one of
        // these.
        String second = a.tv_miao.getText().toString();
        String news = a.tv_news.getText().toString();
        Host.run(Duration.ofSeconds(5));
        assertEquals(second, a.tv_miao.getText().toString());
        assertEquals(news, a.tv_news.getText().toString());
    }

    @Test
    public void menuItemsOpenTheirScreens() throws Exception {
        MainUI a = home();
        GridView grid = a.main_page_gridview;
        // Each row holds the opened screen's simple class name, an extra key and the value that
        // extra must carry, in grid order.
        String[][] expected = {
                {"HomeActivity", "id", "1"}, {"LiveListUI", "type", "live"}, {"ShiXunActivity", "name", "资讯"},
                {"LiveListUI", "catid", "5"}, {"StoreMainActivty", "id", "1"}, {"StoreMainActivty", "id", "2"},
                {"WebActivity", "key:load_url", "http://content.example:8089/home/about"}, {"MoreUI", "name", "更多"}};
        for (int i = 0; i < expected.length; i++) {
            // A fresh view for position i is enough, since performItemClick only passes it on to
            // the listener.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            Intent intent = next(a);
            // Target screens live in the ui subpackage of the app's package.
            assertEquals(a.getPackageName() + ".ui." + expected[i][0], intent.getComponent().getClassName());
            assertEquals(expected[i][2], intent.getStringExtra(expected[i][1]));
        }
        // Clicking the first item again and starting the screen from its intent checks that
        // AbsActionUI takes the title from the "name" extra.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        HomeActivity opened = start(HomeActivity.class, next(a));
        assertEquals(((MenuButton) grid.getAdapter().getItem(0)).name, opened.getTitle().toString());
    }

    @Test
    public void slidesNewsAndActivitiesOpenByType() throws Exception {
        MainUI a = home();
        // The first slide opens its address in WebActivity.
        a.mDemoSlider.getCurrentSlider().getView().performClick();
        Intent web = next(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://content.example:8089/news/1.html", web.getStringExtra("key:load_url"));

        // The second slide needs a user, so while signed out it opens the login screen and toasts.
        a.mDemoSlider.setCurrentPosition(1, false);
        a.mDemoSlider.getCurrentSlider().getView().performClick();
        assertEquals(MemberLoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());

        // The second activity image opens product detail with the id from the server data.
        a.iv_activity2.performClick();
        Intent product = next(a);
        assertEquals(ProductDetailedUI.class.getName(), product.getComponent().getClassName());
        assertEquals("104", product.getStringExtra("productId"));

        // Signing in stores the user where MainUI reads it, so the first activity image now adds
        // the user's uid to its address.
        signIn();
        a.iv_activity1.performClick();
        assertEquals("http://content.example:8089/activity/nianhuo.html?uid=1001", next(a).getStringExtra("key:load_url"));
    }

    @Test
    public void nothingLoadedOnlyToasts() throws Exception {
        // With the news and activity lists empty, clicks can only toast.
        server.data().getAsJsonObject("rolling").add("3", new JsonArray());
        server.data().getAsJsonObject("rolling").add("4", new JsonArray());
        final MainUI a = (MainUI) Host.launch();
        Host.waitFor(() -> a.mDemoSlider.getCurrentSlider() != null);
        a.tv_news.performClick();
        // The two messages are compared exactly, punctuation included, and no screen may start.
        assertEquals("暂无内容,敬请期待!", ShadowToast.getTextOfLatestToast());
        a.iv_activity1.performClick();
        assertEquals("暂无内容，敬请期待!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(a));
    }

    @Test
    public void panicBuyBoxOpensTheProductOnlyOnSale() throws Exception {
        MainUI a = home();
        // The default sale is running, so the box opens its product.
        a.ll_qinggou.performClick();
        Intent intent = next(a);
        assertEquals(ProductDetailedUI.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("productId"));

        // With the start ten minutes from now, a new home screen shows the sale as not begun, and
        // a click only toasts.
        product(0).addProperty("begin_sale_time", System.currentTimeMillis() / 1000 + 600);
        MainUI later = home();
        later.ll_qinggou.performClick();
        assertEquals("未开售，敬请期待！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(later));
    }

    @Test
    public void avatarOpensLoginOrMineAndShowsTheUsersPicture() throws Exception {
        MainUI a = home();
        // While signed out, the avatar opens the login screen.
        a.action_user.performClick();
        assertEquals(MemberLoginActivity.class.getName(), next(a).getComponent().getClassName());

        signIn();
        final MainUI signedIn = home();
        // Waits until the user's picture from the server has replaced the avatar drawable, which
        // is checked by its bitmap width.
        Host.waitFor(() -> ((BitmapDrawable) signedIn.action_user.getDrawable()).getBitmap().getWidth() == 16);
        signedIn.action_user.performClick();
        assertEquals(MineUI.class.getName(), next(signedIn).getComponent().getClassName());
    }

    private void back(MainUI a) {
        // A down and an up make one press, as a real key sends them.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void twoBackPressesWithinTheWindowExit() throws Exception {
        MainUI a = home();
        // The first press only warns.
        back(a);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // 1600 ms is past the window, so this press warns again instead of exiting; the next press
        // falls inside the new window and finishes the screen.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        back(a);
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }
}
