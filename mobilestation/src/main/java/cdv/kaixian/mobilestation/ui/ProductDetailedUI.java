/*
 * Shows one product, loaded by the id passed in the intent, and starts the cart or order flow for
 * it. init requests the product and fills the texts, the image pager and the recommendation grid
 * from the reply. Tapping a recommended item replaces productId and calls init again. goodsDetail,
 * companyId and objects keep the last loaded product and are read later by the quantity popup,
 * gotoConfirm and the pager adapter without null checks, so a load must succeed before those run.
 * Buy and add-to-cart open the same popup, and its submit button acts according to which of the
 * two opened it.
 */
package cdv.kaixian.mobilestation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cdv.kaixian.mobilestation.MyApplication;
import cdv.kaixian.mobilestation.R;
import cdv.kaixian.mobilestation.api.Abs;
import cdv.kaixian.mobilestation.api.AbsObject;
import cdv.kaixian.mobilestation.api.GbApi;
import cdv.kaixian.mobilestation.data.Merchandise;
import cdv.kaixian.mobilestation.data.Merchant;
import cdv.kaixian.mobilestation.data.ProductDetailModel;
import cdv.kaixian.mobilestation.data.SellerDetailModel;
import cdv.kaixian.mobilestation.util.Preference;
import cdv.kaixian.mobilestation.util.Utils;
import cdv.kaixian.mobilestation.view.LoadingDialog;
import cdv.kaixian.mobilestation.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Description :商品详情
 */

public class ProductDetailedUI extends AbsActionUI implements ViewPager.OnPageChangeListener {

    /**
     * Comes from the "productId" intent extra and is replaced whenever a recommended item is
     * tapped.
     */
    private String productId;

    /**
     * Grid of recommended goods; an item click reloads this screen with that item's product.
     */
    @Bind(R.id.shop)
    NoScrollGridView shop;
    @Bind(R.id.product_price)
    TextView mProductPrice;
    @Bind(R.id.product_flag)
    ImageView mProductFlagView;
    @Bind(R.id.sl_01)
    ScrollView sl_01;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.buy_product)
    Button bt_buy_product;
    @Bind(R.id.product_company)
    TextView mProductCompanyView;
    @Bind(R.id.divider_line)
    View mDividerLineView;
    @Bind(R.id.product_deposit)
    TextView mProductDepositView;
    @Bind(R.id.impor_car)
    Button bt_impor_car;
    @Bind(R.id.product_price_old)
    TextView mProductPriceOld;
    @Bind(R.id.ll_01)
    LinearLayout ll_01;
    @Bind(R.id.property)
    TextView mProductPropertyView;
    @Bind(R.id.product_name)
    TextView mProductNameView;
    @Bind(R.id.ll_company)
    LinearLayout mLLCompany;
    @Bind(R.id.pager_size)
    TextView mPagerSize;

    private Goods_GirdAdpter gridAdapter;
    /**
     * The recommendation list from the last load that had any; a load with an empty list leaves
     * the previous grid in place.
     */
    private ArrayList<ProductDetailModel.goods> data;
    /**
     * The last successfully loaded product; showPopwindow, addCart and gotoConfirm read it
     * directly.
     */
    private ProductDetailModel goodsDetail;

    /**
     * Provider id of the loaded product; gotoConfirm parses it as an integer.
     */
    private String companyId;
    /**
     * Image entries for the pager, rebuilt on every successful load; ImagePagerAdapter and
     * onPageScrolled read this field directly.
     */
    private ArrayList<SellerDetailModel.Media> objects;
    private ImagePagerAdapter mAdapter;
    private LoadingDialog dialog;
    private Preference mPreference;
    /**
     * The popup currently shown; its dismiss listener sets this back to null.
     */
    private PopupWindow window;

    /**
     * Request code for the login screen. onActivityResult acts only on FROM_CONFIRM, so
     * returning from login triggers no reload.
     */
    private int FROM_LOGIN = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detailed);
        // Binding has to come before the lines below, which use the bound fields.
        ButterKnife.bind(this);

        setViewWH(mViewPager, ViewGroup.LayoutParams.MATCH_PARENT, 662);
        setActionViewVisibility(View.GONE);

        productId = getIntent().getStringExtra("productId");
        dialog = new LoadingDialog(this);
        dialog.setTxt("正在加载...");
        // The dialog stays up until init's callback dismisses it, whether the request succeeds or
        // fails.
        dialog.show();
        init();
        shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent, View view, int position, long id
            ) {
                // The adapter's items are the goods list given to Goods_GirdAdpter, so the cast
                // holds.
                ProductDetailModel.goods goods = (ProductDetailModel.goods) parent.getAdapter().getItem(position);
                productId = goods.contentid;
                init();
            }
        });
    }

    public void init() {
        // The Retrofit callback runs on the main thread, which is why the views are updated
        // directly inside it.
        GbApi.getGbApi().goodsDetail(productId, new Callback<AbsObject<ProductDetailModel>>() {
            @Override
            public void success(AbsObject<ProductDetailModel> result, Response response) {
                // Only a status of "1" fills the screen; any other status toasts msg and leaves
                // the previous content.
                if (result.status.equals("1")) {
                    ProductDetailModel item = result.data;

                    goodsDetail = item;
                    // The two purchase buttons are shown only when is_show equals 2.
                    if (item.is_show == 2) {
                        bt_buy_product.setVisibility(View.VISIBLE);
                        bt_impor_car.setVisibility(View.VISIBLE);
                    } else {
                        bt_buy_product.setVisibility(View.GONE);
                        bt_impor_car.setVisibility(View.GONE);
                    }


                    mProductNameView.setText(item.goods_name);
                    mProductPrice.setText("￥" + item.shop_price);
                    // Adds the strike-through flag to the paint's other flags.
                    mProductPriceOld.getPaint().setFlags(mProductPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mProductPriceOld.setText("￥" + item.market_price);
                    String property = "";
                    // A missing or empty list hides the divider and the property text; a product
                    // with properties shows them again.
                    if (item.nature != null && item.nature.data.size() > 0) {
                        for (ProductDetailModel.Property list : item.nature.data) {
                            // Builds one line per property; two entries give "name：desc\n" twice.
                            property += list.name + "：" + list.desc + "\n";
                        }
                        mProductPropertyView.setText(property);
                        mDividerLineView.setVisibility(View.VISIBLE);
                        mProductPropertyView.setVisibility(View.VISIBLE);
                    } else {
                        mDividerLineView.setVisibility(View.GONE);
                        mProductPropertyView.setVisibility(View.GONE);
                    }

                    // The provider thumbnail path from the reply is appended to the fixed server
                    // address.
                    MyApplication.mbitmapUtils.display(mProductFlagView, "http://mall.example:8090" + item.provider_thumb);
                    mProductCompanyView.setText(item.provider_name);
                    mProductDepositView.setText(item.goods_desc);

                    companyId = item.provider_id;

                    // A fresh list on every load. If the new product has no images, the pager's
                    // adapter is told that its list is now empty.
                    objects = new ArrayList<>();
                    if (item.goods_images != null && item.goods_images.data.size() > 0) {
                        objects.clear();
                        for (String list : item.goods_images.data) {
                            SellerDetailModel.Media media = new SellerDetailModel.Media();
                            // Each image URL is wrapped as a Media item so that the pager can read
                            // IMG_URL.
                            media.MEDIA_TYPE = "1";
                            media.IMG_URL = list;
                            objects.add(media);
                        }
                    }

                    if (objects.size() > 0) {
                        // A new adapter resets the pager to its first page, hence "1/n"; for
                        // example, three images show "1/3".
                        mViewPager.setAdapter(mAdapter = new ImagePagerAdapter());
                        mPagerSize.setText("1/" + objects.size());
                        mViewPager.setOnPageChangeListener(ProductDetailedUI.this);
                    } else if (mAdapter != null) {
                        // The old adapter reads the now empty objects, so getCount returns 0 and
                        // POSITION_NONE drops its pages. When no adapter exists yet, nothing
                        // changes.
                        mAdapter.notifyDataSetChanged();
                        mPagerSize.setText("0/0");
                    }

                    if (item.recommend.data.size() > 0) {
                        data = item.recommend.data;
                        gridAdapter = new Goods_GirdAdpter(ProductDetailedUI.this, data);
                        shop.setAdapter(gridAdapter);
                        // Called after the grid gets its adapter, so the scroll runs once the new
                        // content is in place.
                        ProductDetailedUI.scrollToTop(sl_01, ll_01);
                    }
                } else
                    makeToast(result.msg);
                // Runs after both the success and the error-status branch; a failed request only
                // dismisses the dialog, with no message.
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
            }
        });
    }

    @OnClick({
            R.id.action_bar_back_sp, R.id.impor_car, R.id.buy_product, R.id.iv_car, R.id.iv_home
    })
    public void onClick(View v) {
        // The view binder routes all five ids here.
        switch (v.getId()) {
            case R.id.action_bar_back_sp://后退商品
                finish();
                break;
            case R.id.iv_car://查看购物车
                // The cart, buy and add actions need a logged-in user; without one the login
                // screen opens with FROM_LOGIN.
                if (getUser() != null) {
                    startActivity(new Intent(this, ShopCartUI.class));
                } else {
                    Intent intent = new Intent(this, MemberLoginActivity.class);
                    startActivityForResult(intent, FROM_LOGIN);
                }
                break;
            case R.id.iv_home:
                startActivity(new Intent(this, StoreMainActivty.class));
                // Finishes this screen after opening the store's main screen.
                finish();
                break;
            case R.id.impor_car:////加入购物车
                // Only add-to-cart has this guard: the method returns early while
                // Utils.isFastClick reports true.
                if (Utils.isFastClick()) {
                    return;
                }
                if (getUser() != null) {
                    showPopwindow(v);
                } else {
                    Intent intent = new Intent(this, MemberLoginActivity.class);
                    startActivityForResult(intent, FROM_LOGIN);
                }
                break;
            case R.id.buy_product://立即购买
                if (getUser() != null) {
                    showPopwindow(v);
                } else {
                    Intent intent = new Intent(this, MemberLoginActivity.class);
                    startActivityForResult(intent, FROM_LOGIN);
                }
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void showPopwindow(final View fromview) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_buynow, null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = 0.5f;//这句设置窗口透明度
        // The alpha change applies to this activity's whole window, which is why the dismiss
        // listener must reset it to 1.
        getWindow().setAttributes(wl);
        window.showAtLocation(ProductDetailedUI.this.
                        findViewById(R.id.impor_car), Gravity.BOTTOM, 0, 0
        );

        /**
         * 商品价格
         */

        TextView textview_goods_price = (TextView) view.findViewById(R.id.textview_goods_price);
        textview_goods_price.setText(goodsDetail.shop_price);
        /**
         * 商品名称
         */
        TextView textview_goods_name = (TextView) view.findViewById(R.id.textview_goods_name);
        textview_goods_name.setText(goodsDetail.goods_name);
        /**
         * 商品商家
         */
        TextView textview_goods_merchant = (TextView) view.findViewById(R.id.textview_goods_merchant);
        textview_goods_merchant.setText(goodsDetail.provider_name);
        /**
         * 商品图片
         */
        ImageView imgview_goods = (ImageView) view.findViewById(R.id.imgview_goods);
        MyApplication.mbitmapUtils.display(imgview_goods, "http://mall.example:8090" + goodsDetail.goods_thumb);

        /**
         * 关闭
         */
        ImageView btn_close = (ImageView) view.findViewById(R.id.btn_close);
        if (btn_close != null)
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                }
            });

        /*
         * 进行加法和减法运算
         */
        final TextView product_count = (TextView) view.findViewById(R.id.product_count);
        // productCount is a field, so the popup opens with the last chosen count, even after
        // another product is loaded.
        product_count.setText(productCount + "");
        final ImageView product_plus = (ImageView) view.findViewById(R.id.product_plus);
        final ImageView product_minus = (ImageView) view.findViewById(R.id.product_minus);
        product_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                product_plus.setSelected(true);
                // There is no upper limit on the count; the minus button turns to its selected
                // drawable from 2 upward.
                productCount++;
                product_count.setText(productCount + "");
                if (productCount >= 2)
                    product_minus.setBackgroundResource(R.drawable.icon_product_minus_selected);
            }
        });
        product_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1. From 3 a tap gives 2 and stays selected; from 2 a
                // tap gives 1, clears the selection and restores the normal drawable.
                if (productCount < 2) {
                    product_minus.setSelected(false);
                    return;
                }

                product_minus.setSelected(productCount != 2);
                productCount--;
                if (productCount < 2)
                    product_minus.setBackgroundResource(R.drawable.icon_product_minus_normal);
                product_count.setText(productCount + "");
            }
        });

        /**
         * 确定按钮
         */
        Button submit = (Button) view.findViewById(R.id.btn_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fromview is the button that opened the popup: add-to-cart posts to the cart and
                // buy-now goes to order confirmation. The confirm path leaves the popup open.
                if (fromview.getId() == R.id.impor_car) {
                    addCart(window);
                } else if (fromview.getId() == R.id.buy_product) {
                    gotoConfirm();
                }
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                System.out.println("popWindow消失");
                // Nulling window makes this block run only once per popup and returns the activity
                // to full opacity.
                if (window != null) {
                    window.dismiss();
                    window = null;

                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);

                }
            }
        });
    }

    /**
     * Quantity shared by the popup, addCart and gotoConfirm; it starts at 1 and is never reset
     * here.
     */
    int productCount = 1;

    /**
     * Checks for a user again, then posts the user id, product id and productCount. The popup
     * closes only on status "1"; an error status or a failed request leaves it open and shows a
     * toast.
     */
    private void addCart(final PopupWindow window) {
        if (getUser() == null) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, MemberLoginActivity.class));
            return;
        }
        GbApi.getGbApi().addShopCart(
                getUser().getUid(), goodsDetail.contentid,
                productCount, new Callback<Abs<String>>() {
                    @Override
                    public void success(Abs<String> result, Response response) {
                        if (result.status.equals("1")) {
                            Toast.makeText(ProductDetailedUI.this, "添加成功，商品在购物车等您", Toast.LENGTH_SHORT).show();
                            window.dismiss();
                        } else {
                            Toast.makeText(ProductDetailedUI.this, result.msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        System.out.println("1");
                        makeToast("网络异常");
                    }
                }
        );
    }

    /**
     * Request code for order confirmation; onActivityResult reacts only to this code.
     */
    private int FROM_CONFIRM = 2;

    /**
     * Wraps the product as one merchant holding one item at productCount. Integer.valueOf throws
     * NumberFormatException if contentid or the provider id is not numeric.
     */
    public void gotoConfirm() {
        List<Merchant> merchantList = new ArrayList<>();
        Merchant merchant;
        ArrayList<Merchandise> list = new ArrayList<>();
        Merchandise merchandise = new Merchandise();
        merchandise.setId(Integer.valueOf(goodsDetail.contentid));
        merchandise.setImgUrl(goodsDetail.goods_thumb);
        merchandise.setName(goodsDetail.goods_name);
        merchandise.setNumber(String.valueOf(productCount));
        merchandise.setShopPrice(goodsDetail.shop_price);
        merchandise.setPaidPrice(goodsDetail.shop_price);
        list.add(merchandise);

        merchant = new Merchant();
        // The merchant entry takes its id from the loaded product's provider.
        merchant.setId(Integer.valueOf(companyId));
        merchant.setName(goodsDetail.provider_name);
        merchant.setMerchandises(list);
        merchantList.add(merchant);

        Intent intent = new Intent(this, ConfirmOrderUI.class);
        intent.putExtra("merchantList", (Serializable) merchantList);
        intent.putExtra("key:catid", false);

        startActivityForResult(intent, FROM_CONFIRM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed order passes RESULT_OK on to this screen's caller and closes the screen.
        if (requestCode == FROM_CONFIRM && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * The Handler is created on the calling thread, which here is the main thread, so run executes
     * after the work already queued there.
     */
    public static void scrollToTop(final View scroll, final View inner) {
        Handler mHandler = new Handler();

        mHandler.post(new Runnable() {
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }

                // Any nonzero offset is set to 0, so the view always scrolls to y 0; for example,
                // 800 minus 1500 gives -700, which becomes 0.
                int offset = scroll.getHeight() - inner.getMeasuredHeight();
                if (offset < 0 || offset > 0) {
                    offset = 0;
                }
                scroll.scrollTo(0, offset);
            }
        });
    }


    /**
     * Grid of recommended goods. A recycled convertView keeps its holder and is bound again to
     * the row at its new position.
     */
    public class Goods_GirdAdpter extends BaseAdapter {

        private LayoutInflater mInflater;
        private Context mContext;
        private ArrayList<ProductDetailModel.goods> myList;

        public Goods_GirdAdpter(
                Context context,
                ArrayList<ProductDetailModel.goods> myList
        ) {
            // Keeps a reference to the caller's list rather than a copy.
            this.myList = myList;
            mContext = context;
            mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public Object getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply the positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mviewHolder;
            // A new row is inflated only when there is no view to recycle; the holder is stored as
            // the tag so a reused view can get it back.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_shop, null);
                mviewHolder = new ViewHolder(convertView);
                mviewHolder.shop_image = (ImageView) convertView.findViewById(R.id.shop_image);
                mviewHolder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
                mviewHolder.shop_price = (TextView) convertView.findViewById(R.id.shop_price);
                convertView.setTag(mviewHolder);
            } else {
                mviewHolder = (ViewHolder) convertView.getTag();
            }
            // Every field is set on each call, because a recycled row still shows the item it
            // displayed before.
            MyApplication.mbitmapUtils.display(mviewHolder.shop_image, "http://mall.example:8090" + myList.get(position).goods_thumb);
            mviewHolder.shop_name.setText(myList.get(position).goods_name);
            mviewHolder.shop_price.setText("￥" + myList.get(position).shop_price);
            // OR-ing the flag is harmless when a recycled row already has it.
            mviewHolder.shop_price_old.getPaint().setFlags(mviewHolder.shop_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mviewHolder.shop_price_old.setText("￥" + myList.get(position).market_price);
            return convertView;
        }

        class ViewHolder {

            @Bind(R.id.shop_image)
            ImageView shop_image;
            @Bind(R.id.shop_price_old)
            TextView shop_price_old;
            @Bind(R.id.shop_price)
            TextView shop_price;
            @Bind(R.id.shop_name)
            TextView shop_name;

            /**
             * Scales a 297-pixel size from a 1080-wide screen: on a 720-wide screen, 297 * 720 /
             * 1080 = 198. Multiplying first keeps integer precision, and height equals width,
             * giving a square image.
             */
            int width = (297 * ProductDetailedUI.this.getScreenWidth() / 1080);
            int height = width * 297 / 297;

            public ViewHolder(View rootView) {
                ButterKnife.bind(this, rootView);
                // The cast needs shop_image's parent in list_item_shop to be a RelativeLayout;
                // otherwise it throws ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shop_image.getLayoutParams();
                params.width = width;
                params.height = height;
                shop_image.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // 监听视图滚动状态
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updates the indicator while the user drags; position 0 of three images shows "1/3".
        mPagerSize.setText((position + 1) + "/" + objects.size());
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Pages are built from the activity's objects field rather than from a list of the adapter's
     * own.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return objects == null ? 0 : objects.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the inflated layout itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflating with the container but without attaching gives the correct layout params;
            // addView then attaches the page manually.
            View imageLayout = ProductDetailedUI.this.getLayoutInflater().
                    inflate(R.layout.pager_item_video, view, false);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.video_image_view);
            // Replaces the image's params so that it fills its FrameLayout parent.
            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            MyApplication.mbitmapUtils.display(imageView, "http://mall.example:8090" + objects.get(position).IMG_URL);
            view.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public int getItemPosition(Object object) {
            // 让每次刷新数据时重新创建页面
            return POSITION_NONE;
        }
    }
}
