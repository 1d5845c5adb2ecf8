/*
 * Exercises the product-detail screen. open starts it for a product id and waits until the name is
 * filled; tests then read its public view fields, click its bar and buy buttons, work the quantity
 * popup and follow a purchase through ConfirmOrderUI. Server effects are checked in the JSON data
 * behind server: cart counts keyed by user and product, and orders appended to the orders array.
 * Without a signed-in user, the cart and add-to-cart actions lead to MemberLoginActivity.
 */
package cdv.kaixian.mobilestation.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cdv.kaixian.mobilestation.AppTest;
import cdv.kaixian.mobilestation.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailedUITest extends AppTest {

    /**
     * A non-empty product name is the sign that the detail request has been bound, and every other
     * field is read only after it.
     */
    private ProductDetailedUI open(String productId) throws Exception {
        final ProductDetailedUI a = start(ProductDetailedUI.class, new Intent().putExtra("productId", productId));
        Host.waitFor(() -> a.mProductNameView.getText().length() > 0);
        return a;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Idling runs what the click posted, such as showing a popup or starting an activity, so the
     * check right after sees it.
     */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a buy button past the add-to-cart button's fast-click guard; returns the popup. */
    private static PopupWindow tap(View button) throws InterruptedException {
        // Sleeping 900 ms before each click keeps two taps in a row outside the guard's window;
        // the popup is read as the latest one the application shadow recorded.
        Thread.sleep(900);
        click(button);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Indexes the orders array directly, and the buy test passes the size read before submitting,
     * so the index points at the newly appended order.
     */
    private JsonObject order(int i) {
        return server.data().getAsJsonArray("orders").get(i).getAsJsonObject();
    }

    @Test
    public void showsTheProductAndReloadsARecommendationInPlace() throws Exception {
        final ProductDetailedUI a = open("101");
        assertEquals("开州春橙 5斤装", text(a.mProductNameView));
        assertEquals("￥25.80", text(a.mProductPrice));
        assertEquals("￥32.00", text(a.mProductPriceOld));
        assertEquals("产地：开州\n规格：5斤\n", text(a.mProductPropertyView));
        assertEquals("开州果园", text(a.mProductCompanyView));
        assertEquals("当季现摘，酸甜多汁", text(a.mProductDepositView));
        // 1/3 is the first page of the product's three images, matching the adapter count of 3.
        assertEquals("1/3", text(a.mPagerSize));
        assertEquals(3, a.mViewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.bt_buy_product.getVisibility());

        // Choosing a recommendation reloads this same activity with the other product, so
        // isFinishing stays false; position 1 is a product shown without buy, cart or property
        // views.
        a.shop.performItemClick(null, 1, 1);
        Host.waitFor(() -> text(a.mProductNameView).equals("汉丰湖鲜鱼"));
        assertEquals(View.GONE, a.bt_buy_product.getVisibility());
        assertEquals(View.GONE, a.bt_impor_car.getVisibility());
        assertEquals(View.GONE, a.mProductPropertyView.getVisibility());
        assertEquals("1/1", text(a.mPagerSize));
        assertFalse(a.isFinishing());

        // the properties come back with a product that has them
        a.shop.performItemClick(null, 0, 0);
        Host.waitFor(() -> text(a.mProductNameView).equals("开州春橙 5斤装"));
        assertEquals(View.VISIBLE, a.mProductPropertyView.getVisibility());
        assertEquals(View.VISIBLE, a.mDividerLineView.getVisibility());

        // a product without images empties the pager
        server.data().getAsJsonArray("products").get(3).getAsJsonObject().add("goods_images", new JsonArray());
        a.shop.performItemClick(null, 2, 2);
        Host.waitFor(() -> text(a.mProductNameView).equals("开州腊肉 1kg"));
        // The extra idle lets the pager drop its old pages before the child count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, a.mViewPager.getChildCount());
        assertEquals("0/0", text(a.mPagerSize));
    }

    @Test
    public void barButtonsLeaveOrAskForSignIn() throws Exception {
        ProductDetailedUI a = open("101");
        // Signed out, both the cart icon and add-to-cart start MemberLoginActivity.
        click(a.findViewById(R.id.iv_car));
        assertEquals(MemberLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.bt_impor_car);
        assertEquals(MemberLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        signIn();
        click(a.findViewById(R.id.iv_car));
        assertEquals(ShopCartUI.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Home starts StoreMainActivty and finishes the detail screen; back on product 102 only
        // finishes it.
        click(a.findViewById(R.id.iv_home));
        assertEquals(StoreMainActivty.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        ProductDetailedUI b = open("102");
        click(b.findViewById(R.id.action_bar_back_sp));
        assertTrue(b.isFinishing());
    }

    @Test
    public void addToCartPutsTheChosenQuantityInTheServersCart() throws Exception {
        signIn();
        ProductDetailedUI a = open("101");
        PopupWindow popup = tap(a.bt_impor_car);
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("25.80", text(content.findViewById(R.id.textview_goods_price)));
        // Minus at a count of 1 leaves 1, so the count does not drop below one; three plus and one
        // minus then trace 1 to 4 and back to 3.
        click(content.findViewById(R.id.product_minus));
        assertEquals("1", text(content.findViewById(R.id.product_count)));
        click(content.findViewById(R.id.product_plus));
        click(content.findViewById(R.id.product_plus));
        click(content.findViewById(R.id.product_plus));
        click(content.findViewById(R.id.product_minus));
        assertEquals("3", text(content.findViewById(R.id.product_count)));

        click(content.findViewById(R.id.btn_submit));
        Host.waitFor(() -> !popup.isShowing());
        assertEquals("添加成功，商品在购物车等您", ShadowToast.getTextOfLatestToast());
        // The server's cart is keyed by uid 1001 and then product id 101, and it holds the
        // submitted quantity 3.
        assertEquals(3, server.data().getAsJsonObject("carts").getAsJsonObject("1001").get("101").getAsInt());
    }

    @Test
    public void addToCartShowsTheServersMessageOnFailure() throws Exception {
        signIn();
        ProductDetailedUI a = open("102");
        PopupWindow popup = tap(a.bt_impor_car);
        // Removing product 102 on the server after the popup opened makes the add request fail;
        // the server's message is toasted and the popup stays open.
        server.data().getAsJsonArray("products").remove(1);
        ShadowToast.reset();
        click(popup.getContentView().findViewById(R.id.btn_submit));
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
    }

    @Test
    public void buyNowConfirmsAnOrderOnTheServerAndClosesTheDetail() throws Exception {
        signIn();
        ProductDetailedUI a = open("101");
        PopupWindow popup = tap(a.bt_buy_product);
        // One plus from 1 gives quantity 2, which reappears as x2, the total 51.60 (2 × 25.80) and
        // goods_number 2 on the new order.
        click(popup.getContentView().findViewById(R.id.product_plus));
        click(popup.getContentView().findViewById(R.id.btn_submit));
        // Buy now starts ConfirmOrderUI for a result instead of ordering directly; the order
        // exists only after confirm_submit.
        Intent confirmIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmOrderUI.class.getName(), confirmIntent.getComponent().getClassName());

        final ConfirmOrderUI confirm = start(ConfirmOrderUI.class, confirmIntent);
        assertEquals("开州果园\n开州春橙 5斤装  ￥25.80 x2", text(confirm.findViewById(R.id.confirm_goods)));
        assertEquals("合计：￥51.60", text(confirm.findViewById(R.id.confirm_total)));
        int before = server.data().getAsJsonArray("orders").size();
        click(confirm.findViewById(R.id.confirm_submit));
        Host.waitFor(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        JsonObject order = order(before);
        assertEquals("0001", order.get("order_tag").getAsString());
        assertEquals("1001", order.get("uid").getAsString());
        assertEquals(2, order.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_number").getAsInt());

        // Handing RESULT_OK back makes the detail screen finish with RESULT_OK as well.
        shadowOf(a).receiveResult(confirmIntent, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
