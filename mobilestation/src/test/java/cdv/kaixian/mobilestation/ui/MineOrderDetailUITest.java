/*
 * Drives the order-detail screen against the server's JSON data, with signInFirst run before every
 * test. open starts the screen for one order number and waits until its status text equals the
 * label that the server's tags object gives the expected tag. tap clicks an action and confirms
 * any dialog it raises, and shown lists the visible action buttons. Each test then checks which
 * buttons a tag offers and reads the server's orders array to see where the tag moved.
 */
package cdv.kaixian.mobilestation.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cdv.kaixian.mobilestation.AppTest;
import cdv.kaixian.mobilestation.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import stubs.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineOrderDetailUITest extends AppTest {

    /**
     * shown reports visible buttons in this fixed order, so expected strings such as pay before
     * cancel follow it.
     */
    private static final int[] BUTTONS = {R.id.pay_now, R.id.cancel_order, R.id.cancel_product, R.id.cancel_price,
            R.id.delay_receive, R.id.confirm_receive, R.id.confirm_cancel_price, R.id.del_order, R.id.remind_fahuo, R.id.yituihuo};

    @Before
    public void signInFirst() throws Exception {
        signIn();
    }

    /**
     * Waiting for the status label means the order has arrived and been bound, so fields read
     * right after setup are filled; tag is a key of the server's tags object, such as 0001.
     */
    private ActivityController<MineOrderDetailUI> open(String sn, final String tag) throws Exception {
        final ActivityController<MineOrderDetailUI> c = Robolectric.buildActivity(MineOrderDetailUI.class,
                new Intent().putExtra(MineOrderDetailUI.ORDER_Id, sn)).setup();
        Host.waitFor(() -> text(c.get(), R.id.textview_order_status).equals(server.data().getAsJsonObject("tags").get(tag).getAsString()));
        return c;
    }

    private static String text(MineOrderDetailUI a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Linear search of the server's orders by order_sn; null means the order is no longer there,
     * which the delete row and the final assertion rely on.
     */
    private JsonObject order(String sn) {
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("order_sn").getAsString().equals(sn)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Taps the button and, where a dialog asks, confirms it. */
    private static void tap(MineOrderDetailUI a, int id) {
        // Clearing first means a dialog left over from an earlier tap is never taken for this
        // click's dialog and confirmed again.
        ShadowAlertDialog.reset();
        a.findViewById(id).performClick();
        // Runs the work the click posted, so a dialog it opens exists before the lookup.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            // Confirming is the positive button; the second idle runs whatever the confirmation
            // starts, such as the request.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Joins the labels of visible buttons with one space each in BUTTONS order; trim drops the
     * trailing space, and no visible button gives an empty string.
     */
    private static String shown(MineOrderDetailUI a) {
        StringBuilder s = new StringBuilder();
        for (int id : BUTTONS) {
            if (a.findViewById(id).getVisibility() == View.VISIBLE) {
                s.append(((Button) a.findViewById(id)).getText()).append(' ');
            }
        }
        return s.toString().trim();
    }

    @Test
    public void showsTheOrderAndCancelsIt() throws Exception {
        MineOrderDetailUI a = open("20170101", "0001").get();
        assertEquals("张三", text(a, R.id.mine_order_detailed_consignee));
        assertEquals("重庆市开州区汉丰街道1号", text(a, R.id.mine_order_detailed_consignee_address));
        assertEquals("开州果园", text(a, R.id.mine_order_detailed_seller));
        assertEquals("￥:51.60", text(a, R.id.mine_order_detailed_pay_total_price));
        assertEquals(1, a.mGoodsList.getAdapter().getCount());
        assertEquals("立即付款 取消订单", shown(a));

        // Confirming the cancel dialog makes the screen finish once the server accepts, and the
        // server's tag for that order becomes 0002.
        tap(a, R.id.cancel_order);
        Host.waitFor(a::isFinishing);
        assertEquals("撤销订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0002", order("20170101").get("order_tag").getAsString());
    }

    @Test
    public void eachActionMovesTheOrderAsItsTagAllows() throws Exception {
        // The 20170104 order appears twice: delay_receive leaves its tag at 0004, so the same
        // order opens again with that tag for confirm_receive, which moves it to 0005.
        String[][] rows = {
                // order, its tag, the buttons shown, the one tapped, the tag after it
                {"20170103", "0003", "提醒发货", "" + R.id.remind_fahuo, "0003"},
                {"20170104", "0004", "退货 确认收货", "" + R.id.delay_receive, "0004"},
                {"20170104", "0004", "退货 确认收货", "" + R.id.confirm_receive, "0005"},
                {"20170106", "0008", "确认退款", "" + R.id.confirm_cancel_price, "0009"},
                {"20170108", "0010", "已退货", "" + R.id.yituihuo, "0011"},
                {"20170105", "0005", "删除订单", "" + R.id.del_order, null}};
        for (String[] row : rows) {
            MineOrderDetailUI a = open(row[0], row[1]).get();
            assertEquals(row[2], shown(a));
            tap(a, Integer.parseInt(row[3]));
            Host.waitFor(a::isFinishing);
            JsonObject order = order(row[0]);
            // A null expected tag means the order was removed, as del_order does to 20170105.
            assertEquals(row[4], order == null ? null : order.get("order_tag").getAsString());
        }
        assertNull(order("20170105"));
    }

    @Test
    public void refusedActionsAndNetworkErrorsShowAMessage() throws Exception {
        MineOrderDetailUI a = open("20170101", "0001").get();
        // Changing the tag on the server after the screen loaded makes the cancel request refused;
        // the server's message is toasted and the screen stays open.
        order("20170101").addProperty("order_tag", "0002");
        tap(a, R.id.cancel_order);
        Host.waitFor(() -> "订单当前状态（已取消）不能进行此操作".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());

        // Port 0 takes a free port, and the socket closes again at the end of the block;
        // http.proxyPort is pointed at that port before the next load, which is expected to end in
        // the network error toast.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        // Reset so the wait below cannot match a toast from the earlier step.
        ShadowToast.reset();
        Robolectric.buildActivity(MineOrderDetailUI.class, new Intent().putExtra(MineOrderDetailUI.ORDER_Id, "20170101")).setup();
        Host.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refundOpensRefundUIWhoseRequestMovesTheOrder() throws Exception {
        // Tag 0013 offers only the refund button, and tapping it starts RefundUI with msg and
        // order id extras; the server tag changes only when RefundUI submits.
        ActivityController<MineOrderDetailUI> c = open("20170109", "0013");
        assertEquals("退款", shown(c.get()));
        tap(c.get(), R.id.cancel_price);
        Intent intent = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("确认退款", intent.getStringExtra("msg"));
        assertEquals("20170109", intent.getStringExtra("orlder_id"));

        // The detail screen is paused and stopped while RefundUI runs, then restarted; the wait
        // below shows that it reloads on return, showing 退款申请中 and hiding the bottom action bar.
        c.pause().stop();
        final RefundUI refund = start(RefundUI.class, intent);
        assertEquals("确认退款", ((TextView) refund.findViewById(R.id.refund_msg)).getText().toString());
        refund.findViewById(R.id.refund_submit).performClick();
        Host.waitFor(refund::isFinishing);
        assertEquals("0006", order("20170109").get("order_tag").getAsString());

        c.restart().resume();
        Host.waitFor(() -> text(c.get(), R.id.textview_order_status).equals("退款申请中"));
        assertEquals(View.GONE, c.get().findViewById(R.id.bottom_layout).getVisibility());

        // Returning goods goes through the same RefundUI with msg 确认退货, and submitting moves order
        // 20170104 from 0004 to 0007.
        MineOrderDetailUI goods = open("20170104", "0004").get();
        tap(goods, R.id.cancel_product);
        Intent back = shadowOf(goods).getNextStartedActivity();
        assertEquals("确认退货", back.getStringExtra("msg"));
        final RefundUI returning = start(RefundUI.class, back);
        returning.findViewById(R.id.refund_submit).performClick();
        Host.waitFor(returning::isFinishing);
        assertEquals("0007", order("20170104").get("order_tag").getAsString());
    }

    @Test
    public void payOpensThePaymentPage() throws Exception {
        // Pay starts WebActivity with the 支付宝 name and a load URL built from order_sn and the
        // amount 51.60, the total the screen shows.
        MineOrderDetailUI a = open("20170101", "0001").get();
        tap(a, R.id.pay_now);
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("支付宝", web.getStringExtra("key:cntent_name"));
        assertEquals("http://mall.example:8090/pay/alipay.html?order_sn=20170101&amount=51.60", web.getStringExtra("key:load_url"));
    }
}
