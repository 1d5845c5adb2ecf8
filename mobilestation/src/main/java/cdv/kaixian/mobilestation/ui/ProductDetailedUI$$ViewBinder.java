/*
 * Connects ProductDetailedUI's view fields and its click handler to the views in its layout. bind
 * looks up each id in source, casts the view to the field's type and stores it on target. Five of
 * the views (buy, add to cart, cart, home and back) also get a listener that forwards to
 * target.onClick, so that method's switch has to handle every one of those ids. unbind clears the
 * sixteen view fields but leaves the listeners on the views.
 */
package cdv.kaixian.mobilestation.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cdv.kaixian.mobilestation.R;

public class ProductDetailedUI$$ViewBinder<T extends cdv.kaixian.mobilestation.ui.ProductDetailedUI> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source, and uses the last argument to name
   * the field or method in the error. Every id here must therefore exist in the inflated layout.
   * castView reports the same text if the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop, "field 'shop'");
    target.shop = finder.castView(view, R.id.shop, "field 'shop'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'mProductPrice'");
    target.mProductPrice = finder.castView(view, R.id.product_price, "field 'mProductPrice'");
    view = finder.findRequiredView(source, R.id.product_flag, "field 'mProductFlagView'");
    target.mProductFlagView = finder.castView(view, R.id.product_flag, "field 'mProductFlagView'");
    view = finder.findRequiredView(source, R.id.sl_01, "field 'sl_01'");
    target.sl_01 = finder.castView(view, R.id.sl_01, "field 'sl_01'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // One local variable is reused for every lookup. The listener below therefore attaches to the
    // buy view, because it is set before the next lookup overwrites the variable.
    view = finder.findRequiredView(source, R.id.buy_product, "field 'bt_buy_product' and method 'onClick'");
    target.bt_buy_product = finder.castView(view, R.id.buy_product, "field 'bt_buy_product'");
    // The debouncing listener collapses rapid repeated clicks into a single call before handing
    // the click to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.product_company, "field 'mProductCompanyView'");
    target.mProductCompanyView = finder.castView(view, R.id.product_company, "field 'mProductCompanyView'");
    view = finder.findRequiredView(source, R.id.divider_line, "field 'mDividerLineView'");
    // The field is typed as a plain View, so it is stored without a cast.
    target.mDividerLineView = view;
    view = finder.findRequiredView(source, R.id.product_deposit, "field 'mProductDepositView'");
    target.mProductDepositView = finder.castView(view, R.id.product_deposit, "field 'mProductDepositView'");
    view = finder.findRequiredView(source, R.id.impor_car, "field 'bt_impor_car' and method 'onClick'");
    target.bt_impor_car = finder.castView(view, R.id.impor_car, "field 'bt_impor_car'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.product_price_old, "field 'mProductPriceOld'");
    target.mProductPriceOld = finder.castView(view, R.id.product_price_old, "field 'mProductPriceOld'");
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll_01'");
    target.ll_01 = finder.castView(view, R.id.ll_01, "field 'll_01'");
    view = finder.findRequiredView(source, R.id.property, "field 'mProductPropertyView'");
    target.mProductPropertyView = finder.castView(view, R.id.property, "field 'mProductPropertyView'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'mProductNameView'");
    target.mProductNameView = finder.castView(view, R.id.product_name, "field 'mProductNameView'");
    view = finder.findRequiredView(source, R.id.ll_company, "field 'mLLCompany'");
    target.mLLCompany = finder.castView(view, R.id.ll_company, "field 'mLLCompany'");
    view = finder.findRequiredView(source, R.id.pager_size, "field 'mPagerSize'");
    target.mPagerSize = finder.castView(view, R.id.pager_size, "field 'mPagerSize'");
    // These three ids bind only a method and no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_car, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_home, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_back_sp, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay on their views. A later bind sets every
   * field again.
   */
  @Override public void unbind(T target) {
    target.shop = null;
    target.mProductPrice = null;
    target.mProductFlagView = null;
    target.sl_01 = null;
    target.mViewPager = null;
    target.bt_buy_product = null;
    target.mProductCompanyView = null;
    target.mDividerLineView = null;
    target.mProductDepositView = null;
    target.bt_impor_car = null;
    target.mProductPriceOld = null;
    target.ll_01 = null;
    target.mProductPropertyView = null;
    target.mProductNameView = null;
    target.mLLCompany = null;
    target.mPagerSize = null;
  }
}
