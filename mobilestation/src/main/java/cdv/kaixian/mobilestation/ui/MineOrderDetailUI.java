/*
 * Shows the detail of one order and the actions the user can take on it. The order sn arrives as
 * an intent extra, loadDetailOrder sends it to GbApi, and success stores the answer and calls
 * setView, which fills the text views and goods list and shows only the buttons that match the
 * order's tag. Each action button then either sends an order operation, opens RefundUI, or opens a
 * payment web page, always with the orderSn that setView last stored. The detail is requested
 * again on every onResume, so the screen follows changes made on other screens.
 */
package cdv.kaixian.mobilestation.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cdv.kaixian.mobilestation.MyApplication;
import cdv.kaixian.mobilestation.R;
import cdv.kaixian.mobilestation.adapter.MineOrderDetailAdapter;
import cdv.kaixian.mobilestation.api.Abs;
import cdv.kaixian.mobilestation.api.AbsObject;
import cdv.kaixian.mobilestation.api.GbApi;
import cdv.kaixian.mobilestation.data.MineOrderDetailedModel;
import cdv.kaixian.mobilestation.data.PayModel;
import cdv.kaixian.mobilestation.view.LoadingDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implementing Callback lets loadDetailOrder pass this activity itself, so the detail answer lands
 * in success or failure below; every order operation instead uses its own anonymous Callback.
 */
public class MineOrderDetailUI extends AbsActionUI implements Callback<AbsObject<MineOrderDetailedModel>> {

    @Bind(R.id.mine_order_express_company_tip)
    TextView mExpresscompanytipView;
    @Bind(R.id.mine_order_express_code_tip)
    TextView mExpresscodetipView;
    @Bind(R.id.mine_order_detailed_phone)
    TextView mDetailedPhoneView;
    @Bind(R.id.mine_order_detailed_order_code)
    TextView mDetailedOrderCodeView;
    @Bind(R.id.mine_order_detailed_order_time)
    TextView mDetailedOrderTimeView;
    @Bind(R.id.mine_order_detailed_pay_total_price)
    TextView mDetailedPayTotalPriceView;
    @Bind(R.id.mine_order_detailed_express_time)
    TextView mDetailedExpressTimeView;
    @Bind(R.id.mine_order_detailed_consignee_address)
    TextView mDetailedConsigneeAddressView;
    @Bind(R.id.mine_order_detailed_express_company)
    TextView mDetailedExpressOrgView;
    @Bind(R.id.listview_goods)
    ListView mGoodsList;
    @Bind(R.id.mine_order_detailed_consignee)
    TextView mDetailedConsigneeView;
    @Bind(R.id.mine_order_detailed_express_code)
    TextView mDetailedExpressCodeView;
    @Bind(R.id.cancel_order)
    Button mCancelOrderView;
    @Bind(R.id.confirm_receive)
    Button mConfirmReceiveView;
    @Bind(R.id.cancel_product)
    Button mCancelProductView;
    @Bind(R.id.cancel_price)
    Button mCancelPriceView;
    @Bind(R.id.confirm_cancel_price)
    Button mConfirmCancelPriceView;
    @Bind(R.id.del_order)
    Button mDeletView;
    @Bind(R.id.remind_fahuo)
    Button mRemindfahuoView;
    @Bind(R.id.pay_now)
    Button mPayNowView;
    @Bind(R.id.delay_receive)
    Button mDelayReceiveView;
    @Bind(R.id.mine_order_detailed_seller)
    TextView mDetailedSellerView;
    @Bind(R.id.mine_order_detailed_seller_phone)
    TextView mDetailedSellerPhoneView;
    @Bind(R.id.mine_order_detailed_product_total_price)
    TextView mDetailedProductTotalPriceView;
    @Bind(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @Bind(R.id.textview_order_status)
    TextView mOrderStatus;
    @Bind(R.id.yituihuo)
    Button mYituihuoView;
    /**
     * Intent extra key under which the caller passes the order sn; onCreate reads it once.
     */
    public static final String ORDER_Id = "key:order_id";
    /**
     * Starts as the intent extra, then setView overwrites it with main_msg.order_sn from each
     * answer; every operation, refund and pay request below sends this value.
     */
    private String orderSn;
    /**
     * Set only by setView from main_msg.order_tag and read only by its switch to decide which
     * buttons show.
     */
    private String orderTag;
    /**
     * Shared loading dialog, shown before each order operation or pay request and dismissed in
     * both callbacks of that request; the detail request itself does not show it.
     */
    private LoadingDialog mDialog;
    /**
     * setView fills this label from delivery_str, the text beside the delivery time value.
     */
    @Bind(R.id.mine_order_express_time_tip)
    TextView mDetailedExpresstime;
    /**
     * Holds the last detail answer whose status was "1"; null until the first such answer,
     * replaced by each later one.
     */
    private MineOrderDetailedModel mMineOrderDetailedModel;
    /**
     * Rebuilt in each setView call from the current model, so it always matches the last answer.
     */
    private MineOrderDetailAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to run before ButterKnife.bind, because bind finds the views in the
        // content view it sets.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setTitle("订单详情");
        mDialog = new LoadingDialog(this);
        if (getIntent() != null) {
            // Without this extra, orderSn stays null and the detail request is sent with a null
            // order sn.
            orderSn = getIntent().getStringExtra(ORDER_Id);
        }
        // The first request goes out here; onResume, which the lifecycle calls right after
        // onCreate, sends another, so a fresh start issues two detail requests.
        loadDetailOrder();
    }

    /**
     * Requests the detail of orderSn for the user from MyApplication.getUser(). The answer
     * arrives in success or failure below.
     */
    private void loadDetailOrder() {
        // With Retrofit 1 on Android, the callback runs on the main thread, which is why success
        // can touch the views directly.
        GbApi.getGbApi().getOrderDetail(MyApplication.getUser().getUid(), orderSn, this);
    }

    /**
     * Only success calls this, and only after storing a status "1" model, so
     * mMineOrderDetailedModel is set on entry. It copies the main_msg fields into the views, then
     * picks the action buttons from the tag.
     */
    private void setView() {
        // A new adapter for each answer, so the goods list follows the reloaded order.
        adapter = new MineOrderDetailAdapter(this, mMineOrderDetailedModel);
        mGoodsList.setAdapter(adapter);
        // Must come after setAdapter, since the helper reads the adapter from the ListView and
        // returns without changing the height when there is none.
        setListViewHeightBasedOnChildren(mGoodsList);
        mDetailedConsigneeView.setText(mMineOrderDetailedModel.main_msg.buyer_name);
        mDetailedPhoneView.setText(mMineOrderDetailedModel.main_msg.buyer_tel);
        mDetailedConsigneeAddressView.setText(mMineOrderDetailedModel.main_msg.buyer_address);
        mDetailedSellerView.setText(mMineOrderDetailedModel.main_msg.business_name);
        mDetailedSellerPhoneView.setText(mMineOrderDetailedModel.main_msg.business_tel);
        mOrderStatus.setText(mMineOrderDetailedModel.main_msg.order_des);
        mDetailedOrderCodeView.setText(mMineOrderDetailedModel.main_msg.order_sn);
        mDetailedOrderTimeView.setText(mMineOrderDetailedModel.main_msg.add_time);
        // Product total and paid total both show money_paid with the same prefix; for money_paid
        // "12.50" both read "￥:12.50".
        mDetailedProductTotalPriceView.setText("￥:" + mMineOrderDetailedModel.main_msg.money_paid);
        mDetailedPayTotalPriceView.setText("￥:" + mMineOrderDetailedModel.main_msg.money_paid);
        // The labels for company, code and time come from the answer (des_name, des_content,
        // delivery_str), so each label and its value both follow the server.
        mExpresscompanytipView.setText(mMineOrderDetailedModel.main_msg.des_name);
        mDetailedExpressOrgView.setText(mMineOrderDetailedModel.main_msg.shipping_name);
        mExpresscodetipView.setText(mMineOrderDetailedModel.main_msg.des_content);
        mDetailedExpressCodeView.setText(mMineOrderDetailedModel.main_msg.invoice_number);
        mDetailedExpresstime.setText(mMineOrderDetailedModel.main_msg.delivery_str);
        mDetailedExpressTimeView.setText(mMineOrderDetailedModel.main_msg.delivery_time);
        orderTag = mMineOrderDetailedModel.main_msg.order_tag;
        // From here on, operations use the sn the server returned rather than the intent extra.
        orderSn = mMineOrderDetailedModel.main_msg.order_sn;

        // 根据订单状态显示对应的操作按钮
        switch (orderTag) {
            // Tag 0001 shows pay now and cancel order and nothing else.
            case "0001":
                mBottomLayout.setVisibility(View.VISIBLE);
                mPayNowView.setVisibility(View.VISIBLE);
                mCancelOrderView.setVisibility(View.VISIBLE);
                mCancelProductView.setVisibility(View.GONE);
                mCancelPriceView.setVisibility(View.GONE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.GONE);
                mConfirmCancelPriceView.setVisibility(View.GONE);
                mDeletView.setVisibility(View.GONE);
                mRemindfahuoView.setVisibility(View.GONE);
                mYituihuoView.setVisibility(View.GONE);
                break;
            // Tags 0002, 0005 and 0009 show only the delete button.
            case "0002":
                mBottomLayout.setVisibility(View.VISIBLE);
                mPayNowView.setVisibility(View.GONE);
                mCancelOrderView.setVisibility(View.GONE);
                mCancelProductView.setVisibility(View.GONE);
                mCancelPriceView.setVisibility(View.GONE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.GONE);
                mConfirmCancelPriceView.setVisibility(View.GONE);
                mDeletView.setVisibility(View.VISIBLE);
                mRemindfahuoView.setVisibility(View.GONE);
                mYituihuoView.setVisibility(View.GONE);
                break;
            // Tag 0003 shows only the remind button.
            case "0003":
                mBottomLayout.setVisibility(View.VISIBLE);
                mPayNowView.setVisibility(View.GONE);
                mCancelOrderView.setVisibility(View.GONE);
                mCancelProductView.setVisibility(View.GONE);
                mCancelPriceView.setVisibility(View.GONE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.GONE);
                mConfirmCancelPriceView.setVisibility(View.GONE);
                mDeletView.setVisibility(View.GONE);
                mRemindfahuoView.setVisibility(View.VISIBLE);
                mYituihuoView.setVisibility(View.GONE);
                break;
            // Tag 0004 shows cancel product and confirm receive; both lead to cancelProductClick
            // and confirmReceiveClick respectively.
            case "0004":
                mBottomLayout.setVisibility(View.VISIBLE);
                mPayNowView.setVisibility(View.GONE);
                mCancelOrderView.setVisibility(View.GONE);
                mCancelProductView.setVisibility(View.VISIBLE);
                mCancelPriceView.setVisibility(View.GONE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.VISIBLE);
                mConfirmCancelPriceView.setVisibility(View.GONE);
                mDeletView.setVisibility(View.GONE);
                mRemindfahuoView.setVisibility(View.GONE);
                mYituihuoView.setVisibility(View.GONE);
                break;
            case "0005":
                mBottomLayout.setVisibility(View.VISIBLE);
                mPayNowView.setVisibility(View.GONE);
                mCancelOrderView.setVisibility(View.GONE);
                mCancelProductView.setVisibility(View.GONE);
                mCancelPriceView.setVisibility(View.GONE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.GONE);
                mConfirmCancelPriceView.setVisibility(View.GONE);
                mDeletView.setVisibility(View.VISIBLE);
                mRemindfahuoView.setVisibility(View.GONE);
                mYituihuoView.setVisibility(View.GONE);
                break;
            case "0006":
                mBottomLayout.setVisibility(View.GONE);
                mPayNowView.setVisibility(View.GONE);
                mCancelOrderView.setVisibility(View.GONE);
                mCancelProductView.setVisibility(View.GONE);
                mCancelPriceView.setVisibility(View.GONE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.GONE);
                mConfirmCancelPriceView.setVisibility(View.GONE);
                mDeletView.setVisibility(View.GONE);
                mRemindfahuoView.setVisibility(View.GONE);
                mYituihuoView.setVisibility(View.GONE);
                break;
            case "0007":
                mBottomLayout.setVisibility(View.GONE);
                mPayNowView.setVisibility(View.GONE);
                mCancelOrderView.setVisibility(View.GONE);
                mCancelProductView.setVisibility(View.GONE);
                mCancelPriceView.setVisibility(View.GONE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.GONE);
                mConfirmCancelPriceView.setVisibility(View.GONE);
                mDeletView.setVisibility(View.GONE);
                mRemindfahuoView.setVisibility(View.GONE);
                mYituihuoView.setVisibility(View.GONE);
                break;
            // Tag 0008 shows only confirm cancel price, which sends its operation without a
            // confirmation dialog.
            case "0008":
                mBottomLayout.setVisibility(View.VISIBLE);
                mPayNowView.setVisibility(View.GONE);
                mCancelOrderView.setVisibility(View.GONE);
                mCancelProductView.setVisibility(View.GONE);
                mCancelPriceView.setVisibility(View.GONE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.GONE);
                mConfirmCancelPriceView.setVisibility(View.VISIBLE);
                mDeletView.setVisibility(View.GONE);
                mRemindfahuoView.setVisibility(View.GONE);
                mYituihuoView.setVisibility(View.GONE);
                break;
            case "0009":
                mBottomLayout.setVisibility(View.VISIBLE);
                mPayNowView.setVisibility(View.GONE);
                mCancelOrderView.setVisibility(View.GONE);
                mCancelProductView.setVisibility(View.GONE);
                mCancelPriceView.setVisibility(View.GONE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.GONE);
                mConfirmCancelPriceView.setVisibility(View.GONE);
                mDeletView.setVisibility(View.VISIBLE);
                mRemindfahuoView.setVisibility(View.GONE);
                mYituihuoView.setVisibility(View.GONE);
                break;
            // Tag 0010 shows only the yituihuo button.
            case "0010":
                mBottomLayout.setVisibility(View.VISIBLE);
                mPayNowView.setVisibility(View.GONE);
                mCancelOrderView.setVisibility(View.GONE);
                mCancelProductView.setVisibility(View.GONE);
                mCancelPriceView.setVisibility(View.GONE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.GONE);
                mConfirmCancelPriceView.setVisibility(View.GONE);
                mDeletView.setVisibility(View.GONE);
                mRemindfahuoView.setVisibility(View.GONE);
                mYituihuoView.setVisibility(View.VISIBLE);
                break;
            case "0011":
                mBottomLayout.setVisibility(View.GONE);
                mPayNowView.setVisibility(View.GONE);
                mCancelOrderView.setVisibility(View.GONE);
                mCancelProductView.setVisibility(View.GONE);
                mCancelPriceView.setVisibility(View.GONE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.GONE);
                mConfirmCancelPriceView.setVisibility(View.GONE);
                mDeletView.setVisibility(View.GONE);
                mRemindfahuoView.setVisibility(View.GONE);
                mYituihuoView.setVisibility(View.GONE);
                break;
            case "0012":
                mBottomLayout.setVisibility(View.GONE);
                mPayNowView.setVisibility(View.GONE);
                mCancelOrderView.setVisibility(View.GONE);
                mCancelProductView.setVisibility(View.GONE);
                mCancelPriceView.setVisibility(View.GONE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.GONE);
                mConfirmCancelPriceView.setVisibility(View.GONE);
                mDeletView.setVisibility(View.GONE);
                mRemindfahuoView.setVisibility(View.GONE);
                mYituihuoView.setVisibility(View.GONE);
                break;
            // Tags 0013 and 0014 both show only the cancel price button, which opens RefundUI.
            case "0013":
                mBottomLayout.setVisibility(View.VISIBLE);
                mPayNowView.setVisibility(View.GONE);
                mCancelOrderView.setVisibility(View.GONE);
                mCancelProductView.setVisibility(View.GONE);
                mCancelPriceView.setVisibility(View.VISIBLE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.GONE);
                mConfirmCancelPriceView.setVisibility(View.GONE);
                mDeletView.setVisibility(View.GONE);
                mRemindfahuoView.setVisibility(View.GONE);
                mYituihuoView.setVisibility(View.GONE);
                break;
            case "0014":
                mBottomLayout.setVisibility(View.VISIBLE);
                mPayNowView.setVisibility(View.GONE);
                mCancelOrderView.setVisibility(View.GONE);
                mCancelProductView.setVisibility(View.GONE);
                mCancelPriceView.setVisibility(View.VISIBLE);
                mDelayReceiveView.setVisibility(View.GONE);
                mConfirmReceiveView.setVisibility(View.GONE);
                mConfirmCancelPriceView.setVisibility(View.GONE);
                mDeletView.setVisibility(View.GONE);
                mRemindfahuoView.setVisibility(View.GONE);
                mYituihuoView.setVisibility(View.GONE);
                break;
            // Any unlisted tag only hides the bottom layout; the buttons keep whatever visibility
            // the previous answer gave them.
            default:
                mBottomLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void success(AbsObject<MineOrderDetailedModel> result, Response response) {
        // Any status other than "1" leaves the model and views as they were and shows no message.
        if (result.status.equals("1")) {
            mMineOrderDetailedModel = result.data;
            setView();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        System.out.println("1");
        makeToast("网络异常");
    }

    /**
     * Sums the measured height of every row plus the dividers between them and fixes the
     * ListView's height to that total, so all rows are laid out at once instead of scrolling
     * inside the list.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as convertView makes the adapter build a fresh row for each position,
            // so each row is measured on its own.
            View listItem = listAdapter.getView(i, null, listView);
            // Both 0 arguments equal MeasureSpec.UNSPECIFIED with size 0, so each row reports its
            // natural height with no limit.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        // Worked example: 3 rows of 120 px and a 2 px divider give 360 + 2 * (3 - 1) = 364 px;
        // dividers are counted one fewer than rows because they sit only between rows.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    /**
     * Asks for confirmation first; only the positive button sends the request, while the negative
     * one just closes the dialog.
     */
    @OnClick(R.id.cancel_order)
    void cancelOrderClick(View v) {
        new AlertDialog.Builder(MineOrderDetailUI.this)
                .setTitle("提示")
                .setMessage("确定撤销订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.show();
                        // Sends action "cancel" with an empty fourth argument. On status "1" the
                        // screen closes with a toast; otherwise it stays and shows the server's
                        // msg. The loading dialog is dismissed in every path.
                        GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, orderSn, "cancel", "", new Callback<Abs>() {
                            @Override
                            public void failure(RetrofitError error) {
                                mDialog.dismiss();
                                makeToast("网络异常");
                            }

                            @Override
                            public void success(Abs abs, Response response) {
                                if (abs.status.equals("1")) {
                                    makeToast("撤销订单成功");
                                    finish();
                                } else {
                                    makeToast(abs.msg);
                                }
                                // finish only schedules the close, so this dismiss still runs
                                // after it within the same callback.
                                mDialog.dismiss();
                            }
                        });

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Same confirm-then-send flow as cancelOrderClick, reachable from the button that tag 0010
     * shows.
     */
    @OnClick(R.id.yituihuo)
    void yituihuo_order(View v) {
        new AlertDialog.Builder(MineOrderDetailUI.this)
                .setTitle("提示")
                .setMessage("确定已经退货了吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.show();
                        // Sends action "return"; unlike the other operations, status "1" closes
                        // the screen without a toast.
                        GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, orderSn, "return", "", new Callback<Abs>() {
                            @Override
                            public void failure(RetrofitError error) {
                                mDialog.dismiss();
                                makeToast("网络异常");
                            }

                            @Override
                            public void success(Abs abs, Response response) {
                                if (abs.status.equals("1")) {
                                    finish();
                                } else {
                                    makeToast(abs.msg);
                                }
                                mDialog.dismiss();
                            }
                        });

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Confirm-then-send flow for the delete button that tags 0002, 0005 and 0009 show.
     */
    @OnClick(R.id.del_order)
    void delet_order(View v) {
        new AlertDialog.Builder(MineOrderDetailUI.this)
                .setTitle("提示")
                .setMessage("确定删除订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.show();
                        // Sends action "del"; status "1" toasts and closes the screen, any other
                        // status shows the server's msg and keeps it open.
                        GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, orderSn, "del", "", new Callback<Abs>() {
                            @Override
                            public void failure(RetrofitError error) {
                                mDialog.dismiss();
                                makeToast("网络异常");
                            }

                            @Override
                            public void success(Abs abs, Response response) {
                                if (abs.status.equals("1")) {
                                    makeToast("删除订单成功");
                                    finish();
                                } else {
                                    makeToast(abs.msg);
                                }
                                mDialog.dismiss();
                            }
                        });

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Confirm-then-send flow for the remind button shown by tag 0003.
     */
    @OnClick(R.id.remind_fahuo)
    void remind_fahuo(View v) {
        new AlertDialog.Builder(MineOrderDetailUI.this)
                .setTitle("催货")
                .setMessage("快点发货啊！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.show();
                        // Sends action "remind"; status "1" toasts and closes, any other status
                        // shows the server's msg.
                        GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, orderSn, "remind", "", new Callback<Abs>() {
                            @Override
                            public void failure(RetrofitError error) {
                                mDialog.dismiss();
                                makeToast("网络异常");
                            }

                            @Override
                            public void success(Abs abs, Response response) {
                                if (abs.status.equals("1")) {
                                    makeToast("催货成功，静等发货");
                                    finish();
                                } else {
                                    makeToast(abs.msg);
                                }
                                mDialog.dismiss();
                            }
                        });

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Bound to both cancel buttons; the clicked view's id picks the message text passed on. For
     * example, a tap on cancel_price sends "确认退款", and a tap on cancel_product sends "确认退货".
     */
    @OnClick({R.id.cancel_price, R.id.cancel_product})
    void cancelProductClick(View v) {
        boolean isCancelprice = false;
        String msgString = "";
        if (v.getId() == R.id.cancel_price) {
            isCancelprice = true;
        }

        if (isCancelprice) {
            msgString = "确认退款";
        } else {
            msgString = "确认退货";
        }

        // Opens RefundUI with the current orderSn and message and leaves this screen open;
        // onResume reloads the detail when the user returns.
        Intent it = new Intent(this, RefundUI.class);
        // RefundUI has to read the extra under this exact key, spelled as it stands here.
        it.putExtra("orlder_id", orderSn);
        it.putExtra("msg", msgString);
        startActivity(it);

    }

    /**
     * Confirm-then-send flow for the confirm receive button shown by tag 0004.
     */
    @OnClick(R.id.confirm_receive)
    void confirmReceiveClick(View v) {
        new AlertDialog.Builder(MineOrderDetailUI.this)
                .setTitle("提示")
                .setMessage("确定收货吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.show();
                        // Sends action "confirm"; status "1" toasts and closes, any other status
                        // shows the server's msg.
                        GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, orderSn, "confirm", "", new Callback<Abs>() {
                            @Override
                            public void failure(RetrofitError error) {
                                mDialog.dismiss();
                                makeToast("网络异常");
                            }

                            @Override
                            public void success(Abs abs, Response response) {
                                if (abs.status.equals("1")) {
                                    makeToast("确认收货成功，该笔订单交易完成。");
                                    finish();
                                } else {
                                    makeToast(abs.msg);
                                }
                                mDialog.dismiss();
                            }
                        });

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Unlike the other operations, this sends at once with no confirmation dialog.
     */
    @OnClick(R.id.confirm_cancel_price)
    void confirmCancelPriceClick(View v) {
        mDialog.show();
        // Sends action "refundok" and, as the only operation with a non-empty fourth argument, the
        // text "确认已收款". Status "1" toasts and closes the screen.
        GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, orderSn, "refundok", "确认已收款", new Callback<Abs>() {
            @Override
            public void failure(RetrofitError error) {
                mDialog.dismiss();
                makeToast("网络异常");
            }

            @Override
            public void success(Abs abs, Response response) {
                if (abs.status.equals("1")) {
                    makeToast("操作完成");
                    finish();
                } else {
                    makeToast(abs.msg);
                }
                mDialog.dismiss();
            }
        });
    }


    /**
     * Confirm-then-send flow for the delay receive button, which is GONE in every listed tag case.
     */
    @OnClick(R.id.delay_receive)
    void delayReceiveClick(View v) {
        new AlertDialog.Builder(MineOrderDetailUI.this)
                .setTitle("提示")
                .setMessage("确定延迟收货吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.show();
                        // Sends action "delay"; status "1" toasts and closes, any other status
                        // shows the server's msg.
                        GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, orderSn, "delay", "", new Callback<Abs>() {
                            @Override
                            public void failure(RetrofitError error) {
                                mDialog.dismiss();
                                makeToast("网络异常");
                            }

                            @Override
                            public void success(Abs abs, Response response) {
                                if (abs.status.equals("1")) {
                                    makeToast("申请延迟收货成功");
                                    finish();
                                } else {
                                    makeToast(abs.msg);
                                }
                                mDialog.dismiss();
                            }
                        });

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Asks the server for payment data and, on status "1", opens WebActivity on the resulting URL;
     * this screen stays open, so onResume reloads the detail on return.
     */
    @OnClick(R.id.pay_now)
    void payNowClick(View v) {
        mDialog.show();
        // A different endpoint from orderOperation; it takes only the uid and orderSn.
        GbApi.getGbApi().gotoPay(MyApplication.getUser().uid, orderSn,
                new Callback<AbsObject<PayModel>>() {
                    @Override
                    public void success(AbsObject<PayModel> result, Response response) {
                        // Any other status dismisses the dialog and shows no message.
                        if (result.status.equals("1")) {
                            Intent intent = new Intent(MineOrderDetailUI.this, WebActivity.class);
                            intent.putExtra("key:cntent_name", "支付宝");
                            // The URL is the plain concatenation of url and param with nothing
                            // inserted, so a url ending in "?" and a param "k=v" give one URL
                            // ending in "?k=v".
                            intent.putExtra("key:load_url", result.data.getUrl() + result.data.getParam());
                            startActivity(intent);
                        }
                        mDialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        System.out.println("1");
                        mDialog.dismiss();
                        makeToast("网络异常");
                    }
                });
    }

    /**
     * Reloads the detail each time the screen comes back, so the buttons follow any change made in
     * RefundUI or the payment page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDetailOrder();
    }


}
