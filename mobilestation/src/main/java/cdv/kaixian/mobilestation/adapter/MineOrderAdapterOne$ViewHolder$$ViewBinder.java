/*
 * Connects each view field of MineOrderAdapterOne.ViewHolder to the matching view in an order row,
 * and releases those views again. bind looks up every field by its resource id inside source,
 * casts the view to the field's declared type and stores it on the target. unbind sets the same
 * eighteen fields back to null. The holder's constructor calls ButterKnife.bind, which reaches
 * this class, so bind has already run before getView reads any holder field.
 */
package cdv.kaixian.mobilestation.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cdv.kaixian.mobilestation.R;

/**
 * The bound on T lets this binder fill the holder or any subclass of it. It assigns the fields
 * directly, so ViewHolder must keep them non-private.
 */
public class MineOrderAdapterOne$ViewHolder$$ViewBinder<T extends MineOrderAdapterOne.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from source, findRequiredView throws an
   * exception that names the field from the quoted description. A layout change that drops one of
   * these ids therefore fails when the first row is bound, not later on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until castView stores
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.cancel_product, "field 'mCancelProductView'");
    // castView checks the found view against the field's type. A view of another class, such as a
    // TextView where a Button is declared, makes it throw with the same description.
    target.mCancelProductView = finder.castView(view, R.id.cancel_product, "field 'mCancelProductView'");
    view = finder.findRequiredView(source, R.id.textview_merchant_name, "field 'mMerChantName'");
    target.mMerChantName = finder.castView(view, R.id.textview_merchant_name, "field 'mMerChantName'");
    view = finder.findRequiredView(source, R.id.confirm_receive, "field 'mConfirmReceiveView'");
    target.mConfirmReceiveView = finder.castView(view, R.id.confirm_receive, "field 'mConfirmReceiveView'");
    view = finder.findRequiredView(source, R.id.order_statu, "field 'morder_statu'");
    target.morder_statu = finder.castView(view, R.id.order_statu, "field 'morder_statu'");
    view = finder.findRequiredView(source, R.id.del_order, "field 'mDeletView'");
    target.mDeletView = finder.castView(view, R.id.del_order, "field 'mDeletView'");
    view = finder.findRequiredView(source, R.id.confirm_cancel_price, "field 'mConfirmCancelPriceView'");
    target.mConfirmCancelPriceView = finder.castView(view, R.id.confirm_cancel_price, "field 'mConfirmCancelPriceView'");
    view = finder.findRequiredView(source, R.id.textview_goods_price, "field 'mMerchantPrice'");
    target.mMerchantPrice = finder.castView(view, R.id.textview_goods_price, "field 'mMerchantPrice'");
    view = finder.findRequiredView(source, R.id.yituihuo, "field 'mYituihuoView'");
    target.mYituihuoView = finder.castView(view, R.id.yituihuo, "field 'mYituihuoView'");
    view = finder.findRequiredView(source, R.id.remind_fahuo, "field 'mRemindfahuoView'");
    target.mRemindfahuoView = finder.castView(view, R.id.remind_fahuo, "field 'mRemindfahuoView'");
    view = finder.findRequiredView(source, R.id.cancel_order, "field 'mCancelOrderView'");
    target.mCancelOrderView = finder.castView(view, R.id.cancel_order, "field 'mCancelOrderView'");
    view = finder.findRequiredView(source, R.id.cancel_price, "field 'mCancelPriceView'");
    target.mCancelPriceView = finder.castView(view, R.id.cancel_price, "field 'mCancelPriceView'");
    view = finder.findRequiredView(source, R.id.listview_goods, "field 'mMerChantList'");
    target.mMerChantList = finder.castView(view, R.id.listview_goods, "field 'mMerChantList'");
    view = finder.findRequiredView(source, R.id.imgview_merchant_choose, "field 'mChooseImg'");
    target.mChooseImg = finder.castView(view, R.id.imgview_merchant_choose, "field 'mChooseImg'");
    view = finder.findRequiredView(source, R.id.delay_receive, "field 'mDelayReceiveView'");
    target.mDelayReceiveView = finder.castView(view, R.id.delay_receive, "field 'mDelayReceiveView'");
    view = finder.findRequiredView(source, R.id.imgview_merchant, "field 'mMerChantImg'");
    target.mMerChantImg = finder.castView(view, R.id.imgview_merchant, "field 'mMerChantImg'");
    view = finder.findRequiredView(source, R.id.pay_now, "field 'mPayNowView'");
    target.mPayNowView = finder.castView(view, R.id.pay_now, "field 'mPayNowView'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.textview_goods_number, "field 'mMerchantNumber'");
    target.mMerchantNumber = finder.castView(view, R.id.textview_goods_number, "field 'mMerchantNumber'");
  }

  /**
   * Clears every field that bind set, so the holder stops keeping the row's views alive. The order
   * of the assignments does not matter. Any field read after this returns null.
   */
  @Override public void unbind(T target) {
    target.mCancelProductView = null;
    target.mMerChantName = null;
    target.mConfirmReceiveView = null;
    target.morder_statu = null;
    target.mDeletView = null;
    target.mConfirmCancelPriceView = null;
    target.mMerchantPrice = null;
    target.mYituihuoView = null;
    target.mRemindfahuoView = null;
    target.mCancelOrderView = null;
    target.mCancelPriceView = null;
    target.mMerChantList = null;
    target.mChooseImg = null;
    target.mDelayReceiveView = null;
    target.mMerChantImg = null;
    target.mPayNowView = null;
    target.mBottomLayout = null;
    target.mMerchantNumber = null;
  }
}
