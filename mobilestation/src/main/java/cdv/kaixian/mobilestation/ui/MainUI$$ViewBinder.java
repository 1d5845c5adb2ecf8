/*
 * Wires the main screen's views into its fields and releases them again. bind looks up each view
 * by resource id in the given source and casts it to the field's declared type. unbind sets the
 * same eighteen fields back to null. Each id here pairs with the @Bind annotation on the matching
 * MainUI field, so ids and fields must change together.
 */
package cdv.kaixian.mobilestation.ui;

import android.view.View;

import butterknife.ButterKnife;

import cdv.kaixian.mobilestation.R;

/**
 * The type bound lets this binder write the package-private fields of MainUI, or of a subclass,
 * directly; that is why those fields have no private modifier.
 */
public class MainUI$$ViewBinder<T extends cdv.kaixian.mobilestation.ui.MainUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when MainUI calls ButterKnife.bind(this) after setContentView. Every view is required, so
   * a layout missing any of these ids fails here, naming the quoted field, instead of leaving that
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Several ids differ from their field names (min, miao, hour, iv_1, iv_2, iv_3, rl_1). The
    // quoted text names the field, the id names the layout view, and the cast target comes from
    // the field's type.
    view = finder.findRequiredView(source, R.id.min, "field 'tv_min'");
    target.tv_min = finder.castView(view, R.id.min, "field 'tv_min'");
    view = finder.findRequiredView(source, R.id.main_page_gridview, "field 'main_page_gridview'");
    target.main_page_gridview = finder.castView(view, R.id.main_page_gridview, "field 'main_page_gridview'");
    view = finder.findRequiredView(source, R.id.main_slider, "field 'mDemoSlider'");
    target.mDemoSlider = finder.castView(view, R.id.main_slider, "field 'mDemoSlider'");
    view = finder.findRequiredView(source, R.id.tv_qinggou, "field 'tv_qinggou'");
    target.tv_qinggou = finder.castView(view, R.id.tv_qinggou, "field 'tv_qinggou'");
    view = finder.findRequiredView(source, R.id.miao, "field 'tv_miao'");
    target.tv_miao = finder.castView(view, R.id.miao, "field 'tv_miao'");
    view = finder.findRequiredView(source, R.id.action_user, "field 'action_user'");
    target.action_user = finder.castView(view, R.id.action_user, "field 'action_user'");
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv_goods'");
    target.iv_goods = finder.castView(view, R.id.iv_1, "field 'iv_goods'");
    view = finder.findRequiredView(source, R.id.ll_tuijian, "field 'll_tuijian'");
    target.ll_tuijian = finder.castView(view, R.id.ll_tuijian, "field 'll_tuijian'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv_activity1'");
    target.iv_activity1 = finder.castView(view, R.id.iv_2, "field 'iv_activity1'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.pull_refresh_scrollview = finder.castView(view, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    view = finder.findRequiredView(source, R.id.tv_news, "field 'tv_news'");
    target.tv_news = finder.castView(view, R.id.tv_news, "field 'tv_news'");
    view = finder.findRequiredView(source, R.id.ll_rollnews, "field 'll_rollnews'");
    target.ll_rollnews = finder.castView(view, R.id.ll_rollnews, "field 'll_rollnews'");
    // The rl_1 view goes into ll_qinggou, a LinearLayout field, so the layout element with this id
    // must be a LinearLayout or binding fails.
    view = finder.findRequiredView(source, R.id.rl_1, "field 'll_qinggou'");
    target.ll_qinggou = finder.castView(view, R.id.rl_1, "field 'll_qinggou'");
    view = finder.findRequiredView(source, R.id.tv_goodsname, "field 'tv_goodsname'");
    target.tv_goodsname = finder.castView(view, R.id.tv_goodsname, "field 'tv_goodsname'");
    view = finder.findRequiredView(source, R.id.hour, "field 'tv_hour'");
    target.tv_hour = finder.castView(view, R.id.hour, "field 'tv_hour'");
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv_activity2'");
    target.iv_activity2 = finder.castView(view, R.id.iv_3, "field 'iv_activity2'");
    view = finder.findRequiredView(source, R.id.tv_gundong, "field 'tv_gundong'");
    target.tv_gundong = finder.castView(view, R.id.tv_gundong, "field 'tv_gundong'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
  }

  /**
   * Clears every field bound above, so a released activity no longer holds its view tree through
   * them. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tv_min = null;
    target.main_page_gridview = null;
    target.mDemoSlider = null;
    target.tv_qinggou = null;
    target.tv_miao = null;
    target.action_user = null;
    target.iv_goods = null;
    target.ll_tuijian = null;
    target.iv_activity1 = null;
    target.pull_refresh_scrollview = null;
    target.tv_news = null;
    target.ll_rollnews = null;
    target.ll_qinggou = null;
    target.tv_goodsname = null;
    target.tv_hour = null;
    target.iv_activity2 = null;
    target.tv_gundong = null;
    target.ll_time = null;
  }
}
