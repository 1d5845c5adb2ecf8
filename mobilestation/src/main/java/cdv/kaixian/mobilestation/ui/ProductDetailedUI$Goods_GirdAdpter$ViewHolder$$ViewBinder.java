/*
 * Fills the four view fields of a recommended-goods grid row holder from the row's root view,
 * throwing if any id is absent or of the wrong type; unbind sets the same four fields back to
 * null.
 */
package cdv.kaixian.mobilestation.ui;

import android.view.View;

import butterknife.ButterKnife;

import cdv.kaixian.mobilestation.R;

public class ProductDetailedUI$Goods_GirdAdpter$ViewHolder$$ViewBinder<T extends cdv.kaixian.mobilestation.ui.ProductDetailedUI.Goods_GirdAdpter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the row view passed to ButterKnife.bind in the holder's constructor, so every id
    // must exist in that row's layout.
    view = finder.findRequiredView(source, R.id.shop_image, "field 'shop_image'");
    target.shop_image = finder.castView(view, R.id.shop_image, "field 'shop_image'");
    view = finder.findRequiredView(source, R.id.shop_price_old, "field 'shop_price_old'");
    target.shop_price_old = finder.castView(view, R.id.shop_price_old, "field 'shop_price_old'");
    view = finder.findRequiredView(source, R.id.shop_price, "field 'shop_price'");
    target.shop_price = finder.castView(view, R.id.shop_price, "field 'shop_price'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shop_name'");
    target.shop_name = finder.castView(view, R.id.shop_name, "field 'shop_name'");
  }

  @Override public void unbind(T target) {
    target.shop_image = null;
    target.shop_price_old = null;
    target.shop_price = null;
    target.shop_name = null;
  }
}
