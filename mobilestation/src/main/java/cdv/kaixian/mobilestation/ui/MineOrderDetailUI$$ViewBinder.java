/*
 * Fills the activity's view fields from its layout and gives each of its ten buttons a debounced
 * click listener that calls the matching handler on the activity. `bind` runs through
 * `ButterKnife.bind(this)` in `onCreate`, after `setContentView`, so every lookup sees the
 * order-detail layout. After that, `setView` and the click handlers read these fields. `unbind`
 * writes null back into the same fields, so nothing may use them once it has run.
 */
package cdv.kaixian.mobilestation.ui;

import android.view.View;

import butterknife.ButterKnife;

import cdv.kaixian.mobilestation.R;

/**
 * T may be `MineOrderDetailUI` or a subclass. The fields it writes carry no access modifier, so
 * the binder works only because it sits in the same package.
 */
public class MineOrderDetailUI$$ViewBinder<T extends MineOrderDetailUI> implements ButterKnife.ViewBinder<T> {
  /**
   * With `ButterKnife.bind(this)`, both target and source are the activity, and the finder
   * searches that activity's content view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each `setOnClickListener` must therefore come
    // right after its own lookup, before `view` is reassigned, or the listener would land on the
    // next view.
    View view;
    // findRequiredView fails with an exception naming the field when the id is missing from the
    // layout. Every bound id must therefore exist in activity_order_detail.
    view = finder.findRequiredView(source, R.id.mine_order_express_company_tip, "field 'mExpresscompanytipView'");
    // castView casts to the field's declared type. A layout view of another type fails here at
    // bind time, not later in setView.
    target.mExpresscompanytipView = finder.castView(view, R.id.mine_order_express_company_tip, "field 'mExpresscompanytipView'");
    // The description names both the field and the method, so an error for a missing id also says
    // which click handler would go unwired.
    view = finder.findRequiredView(source, R.id.confirm_cancel_price, "field 'mConfirmCancelPriceView' and method 'confirmCancelPriceClick'");
    target.mConfirmCancelPriceView = finder.castView(view, R.id.confirm_cancel_price, "field 'mConfirmCancelPriceView'");
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one. A quick double tap therefore calls the handler once and does not open two
    // dialogs or send two requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed through, so a handler can read its id. `cancelProductClick`
        // relies on this.
        target.confirmCancelPriceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.del_order, "field 'mDeletView' and method 'delet_order'");
    target.mDeletView = finder.castView(view, R.id.del_order, "field 'mDeletView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // `delet_order` only opens a confirmation dialog. The "del" request goes out from its
        // positive button.
        target.delet_order(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delay_receive, "field 'mDelayReceiveView' and method 'delayReceiveClick'");
    target.mDelayReceiveView = finder.castView(view, R.id.delay_receive, "field 'mDelayReceiveView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // `delayReceiveClick` asks for confirmation first, then sends action "delay".
        target.delayReceiveClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_order_detailed_phone, "field 'mDetailedPhoneView'");
    target.mDetailedPhoneView = finder.castView(view, R.id.mine_order_detailed_phone, "field 'mDetailedPhoneView'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_order_code, "field 'mDetailedOrderCodeView'");
    target.mDetailedOrderCodeView = finder.castView(view, R.id.mine_order_detailed_order_code, "field 'mDetailedOrderCodeView'");
    // `setView` sets a new adapter on this `ListView` for each rendered answer, then resizes it to
    // fit all rows.
    view = finder.findRequiredView(source, R.id.listview_goods, "field 'mGoodsList'");
    target.mGoodsList = finder.castView(view, R.id.listview_goods, "field 'mGoodsList'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_order_time, "field 'mDetailedOrderTimeView'");
    target.mDetailedOrderTimeView = finder.castView(view, R.id.mine_order_detailed_order_time, "field 'mDetailedOrderTimeView'");
    // The yituihuo id goes to `yituihuo_order`, which confirms and then sends action "return".
    view = finder.findRequiredView(source, R.id.yituihuo, "field 'mYituihuoView' and method 'yituihuo_order'");
    target.mYituihuoView = finder.castView(view, R.id.yituihuo, "field 'mYituihuoView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // On status "1", this handler closes the screen without a toast.
        target.yituihuo_order(p0);
      }
    });
    // The express_time_tip id fills `mDetailedExpresstime`, which `setView` sets from
    // `delivery_str`. The separate express_time id below fills `mDetailedExpressTimeView` from
    // `delivery_time`. The names are close, so keep the ids matched to the right fields.
    view = finder.findRequiredView(source, R.id.mine_order_express_time_tip, "field 'mDetailedExpresstime'");
    target.mDetailedExpresstime = finder.castView(view, R.id.mine_order_express_time_tip, "field 'mDetailedExpresstime'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_pay_total_price, "field 'mDetailedPayTotalPriceView'");
    target.mDetailedPayTotalPriceView = finder.castView(view, R.id.mine_order_detailed_pay_total_price, "field 'mDetailedPayTotalPriceView'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_express_time, "field 'mDetailedExpressTimeView'");
    target.mDetailedExpressTimeView = finder.castView(view, R.id.mine_order_detailed_express_time, "field 'mDetailedExpressTimeView'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_consignee, "field 'mDetailedConsigneeView'");
    target.mDetailedConsigneeView = finder.castView(view, R.id.mine_order_detailed_consignee, "field 'mDetailedConsigneeView'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_consignee_address, "field 'mDetailedConsigneeAddressView'");
    target.mDetailedConsigneeAddressView = finder.castView(view, R.id.mine_order_detailed_consignee_address, "field 'mDetailedConsigneeAddressView'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_express_company, "field 'mDetailedExpressOrgView'");
    target.mDetailedExpressOrgView = finder.castView(view, R.id.mine_order_detailed_express_company, "field 'mDetailedExpressOrgView'");
    view = finder.findRequiredView(source, R.id.cancel_order, "field 'mCancelOrderView' and method 'cancelOrderClick'");
    target.mCancelOrderView = finder.castView(view, R.id.cancel_order, "field 'mCancelOrderView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // `cancelOrderClick` confirms first and sends "cancel" with an empty note.
        target.cancelOrderClick(p0);
      }
    });
    // `setView` shows the server's `order_des` text here, not the raw `order_tag` code.
    view = finder.findRequiredView(source, R.id.textview_order_status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.textview_order_status, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.remind_fahuo, "field 'mRemindfahuoView' and method 'remind_fahuo'");
    target.mRemindfahuoView = finder.castView(view, R.id.remind_fahuo, "field 'mRemindfahuoView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // `remind_fahuo` sends action "remind" only from its dialog's positive button.
        target.remind_fahuo(p0);
      }
    });
    // This layout is the parent of the action buttons. Hiding it, as the default branch in
    // `setView` does, hides every button whatever its own visibility.
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_seller_phone, "field 'mDetailedSellerPhoneView'");
    target.mDetailedSellerPhoneView = finder.castView(view, R.id.mine_order_detailed_seller_phone, "field 'mDetailedSellerPhoneView'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_product_total_price, "field 'mDetailedProductTotalPriceView'");
    target.mDetailedProductTotalPriceView = finder.castView(view, R.id.mine_order_detailed_product_total_price, "field 'mDetailedProductTotalPriceView'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_seller, "field 'mDetailedSellerView'");
    target.mDetailedSellerView = finder.castView(view, R.id.mine_order_detailed_seller, "field 'mDetailedSellerView'");
    view = finder.findRequiredView(source, R.id.confirm_receive, "field 'mConfirmReceiveView' and method 'confirmReceiveClick'");
    target.mConfirmReceiveView = finder.castView(view, R.id.confirm_receive, "field 'mConfirmReceiveView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // On status "1", `confirmReceiveClick` toasts and closes the screen. Any other status
        // toasts the server's msg.
        target.confirmReceiveClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_order_detailed_express_code, "field 'mDetailedExpressCodeView'");
    target.mDetailedExpressCodeView = finder.castView(view, R.id.mine_order_detailed_express_code, "field 'mDetailedExpressCodeView'");
    // The code_tip label is filled from `des_content`, and the company_tip label from `des_name`.
    view = finder.findRequiredView(source, R.id.mine_order_express_code_tip, "field 'mExpresscodetipView'");
    target.mExpresscodetipView = finder.castView(view, R.id.mine_order_express_code_tip, "field 'mExpresscodetipView'");
    view = finder.findRequiredView(source, R.id.cancel_product, "field 'mCancelProductView' and method 'cancelProductClick'");
    target.mCancelProductView = finder.castView(view, R.id.cancel_product, "field 'mCancelProductView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // For `cancel_product`, the handler starts `RefundUI` with the prompt "确认退货".
        target.cancelProductClick(p0);
      }
    });
    // cancel_price shares cancelProductClick with cancel_product. The handler tells the two apart
    // by view id.
    view = finder.findRequiredView(source, R.id.cancel_price, "field 'mCancelPriceView' and method 'cancelProductClick'");
    target.mCancelPriceView = finder.castView(view, R.id.cancel_price, "field 'mCancelPriceView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The same handler, reached through `cancel_price`, sends the prompt "确认退款" instead.
        target.cancelProductClick(p0);
      }
    });
    // `payNowClick`, like `confirmCancelPriceClick` above, sends its request on the first tap with
    // no confirmation dialog in between.
    view = finder.findRequiredView(source, R.id.pay_now, "field 'mPayNowView' and method 'payNowClick'");
    target.mPayNowView = finder.castView(view, R.id.pay_now, "field 'mPayNowView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // `payNowClick` calls `gotoPay` and, on status "1", opens `WebActivity` on the returned
        // url joined with param.
        target.payNowClick(p0);
      }
    });
  }

  /**
   * Clears only the view fields. Click listeners stay on the views, and plain fields such as
   * orderSn are left as they are. Any render after this would reach null views.
   */
  @Override public void unbind(T target) {
    // The assignment order does not matter. Each field is cleared independently of the others.
    target.mExpresscompanytipView = null;
    target.mConfirmCancelPriceView = null;
    target.mDeletView = null;
    target.mDelayReceiveView = null;
    target.mDetailedPhoneView = null;
    target.mDetailedOrderCodeView = null;
    target.mGoodsList = null;
    target.mDetailedOrderTimeView = null;
    target.mYituihuoView = null;
    target.mDetailedExpresstime = null;
    target.mDetailedPayTotalPriceView = null;
    target.mDetailedExpressTimeView = null;
    target.mDetailedConsigneeView = null;
    target.mDetailedConsigneeAddressView = null;
    target.mDetailedExpressOrgView = null;
    target.mCancelOrderView = null;
    target.mOrderStatus = null;
    target.mRemindfahuoView = null;
    target.mBottomLayout = null;
    target.mDetailedSellerPhoneView = null;
    target.mDetailedProductTotalPriceView = null;
    target.mDetailedSellerView = null;
    target.mConfirmReceiveView = null;
    target.mDetailedExpressCodeView = null;
    target.mExpresscodetipView = null;
    target.mCancelProductView = null;
    target.mCancelPriceView = null;
    target.mPayNowView = null;
  }
}
