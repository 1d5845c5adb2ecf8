/*
 * Shows the signed-in user's orders in a list: one row per order, with an inner list of that
 * order's goods. The order's tag picks which action buttons the row shows. Each action either
 * opens another screen or sends GbApi.orderOperation with an action keyword, and on a status of
 * "1" it calls mContext.loadOrders(). ordersList and adapters are kept as parallel lists that the
 * constructor and refresh fill in the same order, and getView pairs them by index. The selection
 * image writes to fields on the owning MineOrderUI and then posts an EventBus event.
 */
package cdv.kaixian.mobilestation.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cdv.kaixian.mobilestation.MyApplication;
import cdv.kaixian.mobilestation.R;
import cdv.kaixian.mobilestation.api.Abs;
import cdv.kaixian.mobilestation.api.AbsObject;
import cdv.kaixian.mobilestation.api.GbApi;
import cdv.kaixian.mobilestation.data.MineOrderResult;
import cdv.kaixian.mobilestation.data.PayModel;
import cdv.kaixian.mobilestation.ui.MineOrderUI;
import cdv.kaixian.mobilestation.ui.RefundUI;
import cdv.kaixian.mobilestation.ui.WebActivity;
import cdv.kaixian.mobilestation.util.Preference;
import cdv.kaixian.mobilestation.view.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Relies on MineOrderUI as its context, not a plain Context, because the row actions call its
 * loadOrders method and change its isDeleteFlag, selectedMerchantCount and CheckedStatus members.
 */
public class MineOrderAdapterOne extends BaseAdapter {

    /**
     * The constructor and refresh replace this with the caller's list rather than copying it, so
     * later changes to that list show here. If the list grows, though, adapters has no entry for
     * the new orders until refresh runs.
     */
    private List<MineOrderResult> ordersList = new ArrayList<>();
    /**
     * Holds one goods adapter per order, at the same index as in ordersList. getView reads it with
     * adapters.get(position), so the two sizes must match.
     */
    private List<MineOrderAdapterTwo> adapters = new ArrayList<>();
    private MineOrderUI mContext;
    /**
     * A single loading dialog is shared by every row. Each network action shows it before the call
     * and dismisses it in both success and failure.
     */
    private LoadingDialog mDialog;
    /**
     * Created lazily by getPreference; stays null until that is first called.
     */
    private Preference mPreference;


    /**
     * Builds every goods adapter up front, so getView never creates one. A null list throws
     * NullPointerException in the for-each loop.
     */
    public MineOrderAdapterOne(MineOrderUI context, List<MineOrderResult> ordersList) {
        mContext = context;
        this.ordersList = ordersList;
        mDialog = new LoadingDialog(mContext);
        for (MineOrderResult m : ordersList) {
            MineOrderAdapterTwo two = new MineOrderAdapterTwo(mContext, m, m.getGoods());
            adapters.add(two);
        }
    }

    /**
     * Swaps in the new orders and rebuilds the goods adapters in the same order before calling
     * notifyDataSetChanged. The list then asks for rows again only after the two lists match. With
     * an empty list both become empty and getCount returns 0.
     */
    public void refresh(List<MineOrderResult> ordersList) {
        this.ordersList = ordersList;
        adapters.clear();
        for (MineOrderResult m : ordersList) {
            MineOrderAdapterTwo two = new MineOrderAdapterTwo(mContext, m, m.getGoods());
            adapters.add(two);
        }
        // Makes the attached ListView call getCount and getView again with the new data.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ordersList.size();
    }

    @Override
    public Object getItem(int position) {
        return ordersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids are not stable across refresh: after the list
        // changes, the same id can point to another order.
        return position;
    }

    /**
     * Fills one order row. It reuses the holder stored on a recycled view, writes the text fields,
     * attaches and sizes the goods list, sets button visibility from the order tag, and attaches
     * fresh click listeners.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflates with a null parent, so the layout_ attributes on the row's root in XML are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.listitem_mine_order_one, null);
            holder = new ViewHolder(convertView);

            // The tag keeps the holder, so a recycled view skips inflating and binding again.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The switch below compares this string. A null tag would make the switch throw
        // NullPointerException, and any value not listed falls to default.
        String statu = ordersList.get(position).getOrder_tag();//订单状态


        holder.mMerChantName.setText(ordersList.get(position).getBusiness_name());
        // Builds the goods count text from the order's amount; for example, an amount of 3 gives
        // "当前合计商品3件".
        holder.mMerchantNumber.setText("当前合计商品" + ordersList.get(position).getGoods_amount() + "件");
        // Puts money_paid between a fixed prefix and suffix with no formatting, so a value of 25.5
        // shows as "商品总价￥:25.5元".
        holder.mMerchantPrice.setText("商品总价￥:" + ordersList.get(position).getMoney_paid() + "元");
        holder.morder_statu.setText(ordersList.get(position).getOrder_des());
        // The check image follows the order's isChecked, as row views are recycled.
        holder.mChooseImg.setBackgroundResource(ordersList.get(position).isChecked ? R.drawable.cart_select : R.drawable.cart_normal);
        // The order this row shows. A confirmation dialog acts on it even if the list reloads
        // while the dialog is open.
        final String orderSn = ordersList.get(position).getOrder_sn();

        // Uses the goods adapter at the same index, which depends on refresh or the constructor
        // having built adapters from this same ordersList.
        holder.mMerChantList.setAdapter(adapters.get(position));

        // Must run after setAdapter, because the height method reads the adapter back from the
        // list and returns early when there is none.
        setListViewHeightBasedOnChildren(holder.mMerChantList);//计算ListView高度
        // Disables the inner goods list.
        holder.mMerChantList.setEnabled(false);


        // Every listed case sets all eleven views, so a recycled row never keeps buttons from the
        // order it showed before. The mapping is: 0001 shows pay and cancel order; 0002, 0005 and
        // 0009 show delete; 0003 shows remind; 0004 shows cancel product and confirm receive; 0008
        // shows confirm cancel price; 0010 shows mYituihuoView; 0013 and 0014 show cancel price;
        // 0006, 0007, 0011 and 0012 hide the whole bottom layout.
        switch (statu) {
            case "0001":
                holder.mBottomLayout.setVisibility(View.VISIBLE);
                holder.mPayNowView.setVisibility(View.VISIBLE);
                holder.mCancelOrderView.setVisibility(View.VISIBLE);
                holder.mCancelProductView.setVisibility(View.GONE);
                holder.mCancelPriceView.setVisibility(View.GONE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.GONE);
                holder.mConfirmCancelPriceView.setVisibility(View.GONE);
                holder.mDeletView.setVisibility(View.GONE);
                holder.mRemindfahuoView.setVisibility(View.GONE);
                holder.mYituihuoView.setVisibility(View.GONE);
                break;

            case "0002":
                holder.mBottomLayout.setVisibility(View.VISIBLE);
                holder.mPayNowView.setVisibility(View.GONE);
                holder.mCancelOrderView.setVisibility(View.GONE);
                holder.mCancelProductView.setVisibility(View.GONE);
                holder.mCancelPriceView.setVisibility(View.GONE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.GONE);
                holder.mConfirmCancelPriceView.setVisibility(View.GONE);
                holder.mDeletView.setVisibility(View.VISIBLE);
                holder.mRemindfahuoView.setVisibility(View.GONE);
                holder.mYituihuoView.setVisibility(View.GONE);
                break;

            case "0003":
                holder.mBottomLayout.setVisibility(View.VISIBLE);
                holder.mPayNowView.setVisibility(View.GONE);
                holder.mCancelOrderView.setVisibility(View.GONE);
                holder.mCancelProductView.setVisibility(View.GONE);
                holder.mCancelPriceView.setVisibility(View.GONE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.GONE);
                holder.mConfirmCancelPriceView.setVisibility(View.GONE);
                holder.mDeletView.setVisibility(View.GONE);
                holder.mRemindfahuoView.setVisibility(View.VISIBLE);
                holder.mYituihuoView.setVisibility(View.GONE);
                break;
            case "0004":
                holder.mBottomLayout.setVisibility(View.VISIBLE);
                holder.mPayNowView.setVisibility(View.GONE);
                holder.mCancelOrderView.setVisibility(View.GONE);
                holder.mCancelProductView.setVisibility(View.VISIBLE);
                holder.mCancelPriceView.setVisibility(View.GONE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.VISIBLE);
                holder.mConfirmCancelPriceView.setVisibility(View.GONE);
                holder.mDeletView.setVisibility(View.GONE);
                holder.mRemindfahuoView.setVisibility(View.GONE);
                holder.mYituihuoView.setVisibility(View.GONE);
                break;
            case "0005":
                holder.mBottomLayout.setVisibility(View.VISIBLE);
                holder.mPayNowView.setVisibility(View.GONE);
                holder.mCancelOrderView.setVisibility(View.GONE);
                holder.mCancelProductView.setVisibility(View.GONE);
                holder.mCancelPriceView.setVisibility(View.GONE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.GONE);
                holder.mConfirmCancelPriceView.setVisibility(View.GONE);
                holder.mDeletView.setVisibility(View.VISIBLE);
                holder.mRemindfahuoView.setVisibility(View.GONE);
                holder.mYituihuoView.setVisibility(View.GONE);
                break;
            case "0006":
                holder.mBottomLayout.setVisibility(View.GONE);
                holder.mPayNowView.setVisibility(View.GONE);
                holder.mCancelOrderView.setVisibility(View.GONE);
                holder.mCancelProductView.setVisibility(View.GONE);
                holder.mCancelPriceView.setVisibility(View.GONE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.GONE);
                holder.mConfirmCancelPriceView.setVisibility(View.GONE);
                holder.mDeletView.setVisibility(View.GONE);
                holder.mRemindfahuoView.setVisibility(View.GONE);
                holder.mYituihuoView.setVisibility(View.GONE);
                break;
            case "0007":
                holder.mBottomLayout.setVisibility(View.GONE);
                holder.mPayNowView.setVisibility(View.GONE);
                holder.mCancelOrderView.setVisibility(View.GONE);
                holder.mCancelProductView.setVisibility(View.GONE);
                holder.mCancelPriceView.setVisibility(View.GONE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.GONE);
                holder.mConfirmCancelPriceView.setVisibility(View.GONE);
                holder.mDeletView.setVisibility(View.GONE);
                holder.mRemindfahuoView.setVisibility(View.GONE);
                holder.mYituihuoView.setVisibility(View.GONE);
                break;
            case "0008":
                holder.mBottomLayout.setVisibility(View.VISIBLE);
                holder.mPayNowView.setVisibility(View.GONE);
                holder.mCancelOrderView.setVisibility(View.GONE);
                holder.mCancelProductView.setVisibility(View.GONE);
                holder.mCancelPriceView.setVisibility(View.GONE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.GONE);
                holder.mConfirmCancelPriceView.setVisibility(View.VISIBLE);
                holder.mDeletView.setVisibility(View.GONE);
                holder.mRemindfahuoView.setVisibility(View.GONE);
                holder.mYituihuoView.setVisibility(View.GONE);
                break;
            case "0009":
                holder.mBottomLayout.setVisibility(View.VISIBLE);
                holder.mPayNowView.setVisibility(View.GONE);
                holder.mCancelOrderView.setVisibility(View.GONE);
                holder.mCancelProductView.setVisibility(View.GONE);
                holder.mCancelPriceView.setVisibility(View.GONE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.GONE);
                holder.mConfirmCancelPriceView.setVisibility(View.GONE);
                holder.mDeletView.setVisibility(View.VISIBLE);
                holder.mRemindfahuoView.setVisibility(View.GONE);
                holder.mYituihuoView.setVisibility(View.GONE);
                break;
            case "0010":

                holder.mBottomLayout.setVisibility(View.VISIBLE);
                holder.mPayNowView.setVisibility(View.GONE);
                holder.mCancelOrderView.setVisibility(View.GONE);
                holder.mCancelProductView.setVisibility(View.GONE);
                holder.mCancelPriceView.setVisibility(View.GONE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.GONE);
                holder.mConfirmCancelPriceView.setVisibility(View.GONE);
                holder.mDeletView.setVisibility(View.GONE);
                holder.mRemindfahuoView.setVisibility(View.GONE);
                holder.mYituihuoView.setVisibility(View.VISIBLE);
                break;
            case "0011":
                holder.mBottomLayout.setVisibility(View.GONE);
                holder.mPayNowView.setVisibility(View.GONE);
                holder.mCancelOrderView.setVisibility(View.GONE);
                holder.mCancelProductView.setVisibility(View.GONE);
                holder.mCancelPriceView.setVisibility(View.GONE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.GONE);
                holder.mConfirmCancelPriceView.setVisibility(View.GONE);
                holder.mDeletView.setVisibility(View.GONE);
                holder.mRemindfahuoView.setVisibility(View.GONE);
                holder.mYituihuoView.setVisibility(View.GONE);
                break;
            case "0012":
                holder.mBottomLayout.setVisibility(View.GONE);
                holder.mPayNowView.setVisibility(View.GONE);
                holder.mCancelOrderView.setVisibility(View.GONE);
                holder.mCancelProductView.setVisibility(View.GONE);
                holder.mCancelPriceView.setVisibility(View.GONE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.GONE);
                holder.mConfirmCancelPriceView.setVisibility(View.GONE);
                holder.mDeletView.setVisibility(View.GONE);
                holder.mRemindfahuoView.setVisibility(View.GONE);
                holder.mYituihuoView.setVisibility(View.GONE);
                break;
            case "0013":
                holder.mBottomLayout.setVisibility(View.VISIBLE);
                holder.mPayNowView.setVisibility(View.GONE);
                holder.mCancelOrderView.setVisibility(View.GONE);
                holder.mCancelProductView.setVisibility(View.GONE);
                holder.mCancelPriceView.setVisibility(View.VISIBLE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.GONE);
                holder.mConfirmCancelPriceView.setVisibility(View.GONE);
                holder.mDeletView.setVisibility(View.GONE);
                holder.mRemindfahuoView.setVisibility(View.GONE);
                holder.mYituihuoView.setVisibility(View.GONE);
                break;
            case "0014":
                holder.mBottomLayout.setVisibility(View.VISIBLE);
                holder.mPayNowView.setVisibility(View.GONE);
                holder.mCancelOrderView.setVisibility(View.GONE);
                holder.mCancelProductView.setVisibility(View.GONE);
                holder.mCancelPriceView.setVisibility(View.VISIBLE);
                holder.mDelayReceiveView.setVisibility(View.GONE);
                holder.mConfirmReceiveView.setVisibility(View.GONE);
                holder.mConfirmCancelPriceView.setVisibility(View.GONE);
                holder.mDeletView.setVisibility(View.GONE);
                holder.mRemindfahuoView.setVisibility(View.GONE);
                holder.mYituihuoView.setVisibility(View.GONE);
                break;
            // An unknown tag only hides mBottomLayout. The buttons keep whatever visibility the
            // recycled row had, but they cannot be seen while their parent is gone.
            default:
                holder.mBottomLayout.setVisibility(View.GONE);
                break;
        }

        /**
         * 延迟收货
         */

        holder.mDelayReceiveView.setOnClickListener(new View.OnClickListener() {
            // Listeners are set again on every getView so the captured position belongs to the row
            // now using this recycled view. The dialog acts on the orderSn captured when the row
            // was bound. No case in the switch above sets this delay button to VISIBLE.
            @Override
            public void onClick(View v) {
                // A new confirmation dialog is built on each click. Nothing is sent unless the
                // positive button is pressed.
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定延迟收货吗？")
                        .setPositiveButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Shows the shared loading dialog before the request, so
                                        // the user cannot start the same action twice while it
                                        // runs.
                                        mDialog.show();
                                        // Sends the action keyword "delay" with an empty remark
                                        // for the captured order.
                                        GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, orderSn, "delay", "", new Callback<Abs>() {
                                            @Override
                                            public void success(Abs abs, Response response) {
                                                // Only a status of exactly "1" counts as success
                                                // here. Any other status shows the server's msg text
                                                // instead.
                                                if (abs.status.equals("1")) {
                                                    Toast.makeText(mContext, "申请延迟收货成功。", Toast.LENGTH_LONG).show();
                                                    // Reloads the orders through the activity so this
                                                    // row is redrawn with its new tag.
                                                    mContext.loadOrders();
                                                } else {
                                                    Toast.makeText(mContext, abs.msg, Toast.LENGTH_LONG).show();
                                                }
                                                // Dismisses the dialog after either branch, so it
                                                // closes whatever status came back.
                                                mDialog.dismiss();
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                // A transport failure dismisses the dialog first and
                                                // then shows a generic network message; the orders
                                                // are not reloaded.
                                                mDialog.dismiss();
                                                Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
            }
        });

        /**
         确认退款
         */
        holder.mConfirmCancelPriceView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike most actions, this one sends the request at once with no confirmation
                // dialog.
                mDialog.show();
                // Reads the order from ordersList at click time by position rather than from
                // orderSn. It sends "refundok" with a non-empty remark, where every other
                // orderOperation call here sends an empty one.
                GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, ordersList.get(position).getOrder_sn(), "refundok", "确认已收款", new Callback<Abs>() {
                    @Override
                    public void failure(RetrofitError error) {
                        mDialog.dismiss();
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void success(Abs abs, Response response) {
                        // On success shows a short completion message and reloads the orders;
                        // otherwise shows the server's msg.
                        if (abs.status.equals("1")) {
                            Toast.makeText(mContext, "操作完成", Toast.LENGTH_LONG).show();
                            mContext.loadOrders();
                        } else {
                            Toast.makeText(mContext, abs.msg, Toast.LENGTH_LONG).show();
                        }
                        mDialog.dismiss();
                    }
                });
            }
        });


        /**
         退款
         */
        holder.mCancelPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = "确认退款";
                // Makes no network call: it opens RefundUI with the order number and a message
                // string.
                Intent it = new Intent(mContext, RefundUI.class);
                // The extra key "orlder_id" is passed exactly as written. Any screen reading it
                // must use the same spelling.
                it.putExtra("orlder_id", ordersList.get(position).getOrder_sn());
                it.putExtra("msg", msg);
                mContext.startActivity(it);
            }
        });

        /**
         * 退货
         */
        holder.mCancelProductView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same RefundUI as the refund button; the two differ only in the msg
                // extra.
                String msg = "确认退货";
                Intent it = new Intent(mContext, RefundUI.class);
                it.putExtra("orlder_id", ordersList.get(position).getOrder_sn());
                it.putExtra("msg", msg);
                mContext.startActivity(it);
            }
        });

        holder.mCancelOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定撤销订单吗？")
                        .setPositiveButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        mDialog.show();
                                        // Sends "cancel" with an empty remark for the order bound
                                        // to this row.
                                        GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, orderSn, "cancel", "", new Callback<Abs>() {
                                            @Override
                                            public void failure(RetrofitError error) {
                                                mDialog.dismiss();
                                                Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();
                                            }

                                            @Override
                                            public void success(Abs abs, Response response) {
                                                if (abs.status.equals("1")) {
                                                    Toast.makeText(mContext, "撤销订单成功", Toast.LENGTH_LONG).show();
                                                    // On success reloads the list. The order's new tag
                                                    // then decides the row's buttons on the next
                                                    // getView.
                                                    mContext.loadOrders();
                                                } else {
                                                    Toast.makeText(mContext, abs.msg, Toast.LENGTH_LONG).show();
                                                }
                                                mDialog.dismiss();
                                            }
                                        });
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
            }
        });

        /**
         删除订单
         */

        holder.mDeletView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定删除订单吗？")
                        .setPositiveButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        mDialog.show();
                                        // Sends "del" with an empty remark.
                                        GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, orderSn, "del", "", new Callback<Abs>() {
                                            @Override
                                            public void failure(RetrofitError error) {
                                                mDialog.dismiss();
                                                Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();
                                            }

                                            @Override
                                            public void success(Abs abs, Response response) {
                                                if (abs.status.equals("1")) {
                                                    Toast.makeText(mContext, "删除订单成功", Toast.LENGTH_LONG).show();
                                                    // Sets the activity's delete flag before loadOrders,
                                                    // so the flag is already true when the reload runs.
                                                    // A failed or rejected delete leaves the flag
                                                    // unchanged.
                                                    mContext.isDeleteFlag = true;
                                                    mContext.loadOrders();
                                                } else {
                                                    Toast.makeText(mContext, abs.msg, Toast.LENGTH_LONG).show();
                                                }
                                                mDialog.dismiss();
                                            }
                                        });
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();

            }
        });


        /**
         确认收货
         */
        holder.mConfirmReceiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定收货吗？")
                        .setPositiveButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        mDialog.show();
                                        // Sends "confirm" with an empty remark.
                                        GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, orderSn, "confirm", "", new Callback<Abs>() {
                                            @Override
                                            public void success(Abs abs, Response response) {

                                                if (abs.status.equals("1")) {
                                                    Toast.makeText(mContext, "确认收货成功，该笔订单交易完成。", Toast.LENGTH_LONG).show();
                                                    mContext.loadOrders();
                                                } else {
                                                    Toast.makeText(mContext, abs.msg, Toast.LENGTH_LONG).show();
                                                }
                                                mDialog.dismiss();
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                mDialog.dismiss();
                                                Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();

            }
        });


        /**
         已退货
         */
        holder.mYituihuoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定已经退货了吗？")
                        .setPositiveButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        mDialog.show();
                                        // Sends "return" with an empty remark.
                                        GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, orderSn, "return", "", new Callback<Abs>() {
                                            @Override
                                            public void failure(RetrofitError error) {
                                                mDialog.dismiss();
                                                Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();
                                            }

                                            @Override
                                            public void success(Abs abs, Response response) {
                                                // On success this action shows no message and only
                                                // reloads the orders. A rejected status still shows
                                                // the server's msg.
                                                if (abs.status.equals("1")) {
                                                    mContext.loadOrders();
                                                } else {
                                                    Toast.makeText(mContext, abs.msg, Toast.LENGTH_LONG).show();
                                                }
                                                mDialog.dismiss();
                                            }
                                        });
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
            }
        });

        /**
         催货
         */
        holder.mRemindfahuoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation uses its own title and text, but the flow after the positive
                // button is the same as for the other confirmed actions.
                new AlertDialog.Builder(mContext)
                        .setTitle("催货")
                        .setMessage("快点发货啊！")
                        .setPositiveButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int which) {

                                        mDialog.show();
                                        // Sends "remind" with an empty remark.
                                        GbApi.getGbApi().orderOperation(MyApplication.getUser().uid, orderSn, "remind", "", new Callback<Abs>() {
                                            @Override
                                            public void failure(RetrofitError error) {
                                                mDialog.dismiss();
                                                Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();
                                            }


                                            @Override
                                            public void success(Abs abs, Response response) {
                                                if (abs.status.equals("1")) {

                                                    Toast.makeText(mContext, "催货成功，静等发货", Toast.LENGTH_LONG).show();
                                                    mContext.loadOrders();
                                                } else {
                                                    Toast.makeText(mContext, abs.msg, Toast.LENGTH_LONG).show();
                                                }
                                                mDialog.dismiss();
                                            }
                                        });
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
            }
        });


        /**
         去支付
         */
        holder.mPayNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay button also skips the confirmation dialog. It shows the loading dialog
                // and asks the server for payment data through gotoPay instead of orderOperation.
                mDialog.show();
                // Reads the order number from ordersList at click time by position.
                GbApi.getGbApi().gotoPay(MyApplication.getUser().uid, ordersList.get(position).getOrder_sn(), new Callback<AbsObject<PayModel>>() {
                    @Override
                    public void success(AbsObject<PayModel> result, Response response) {

                        // Any status other than "1" shows the server's msg, and the loading
                        // dialog closes either way.
                        if (result.status.equals("1")) {

                            // Opens the payment page in WebActivity inside the app, passing a
                            // title and the address to load.
                            Intent intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("key:cntent_name", "支付宝");
                            // Joins url and param with nothing between them; for example, a url of
                            // "A" and a param of "B" load "AB". Any separator must already be in
                            // one of the two values.
                            intent.putExtra("key:load_url", (result.data.getUrl() + result.data.getParam()));
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, result.msg, Toast.LENGTH_LONG).show();
                        }

                        mDialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        System.out.println("1");
                        // Dismisses before the toast, the same as the other failure handlers.
                        mDialog.dismiss();
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();

                    }
                });
            }
        });


        /**
         * 选择商品选中状态
         */
        final ViewHolder finalHolder = holder;
        holder.mChooseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the order's checked state and keeps the activity's state in step.
                // Checking adds 1 to selectedMerchantCount and adds the order number to
                // CheckedStatus; unchecking reverses both. For example, with two orders checked,
                // unchecking one brings the count from 2 to 1.
                if (ordersList.get(position).isChecked) {
                    ordersList.get(position).isChecked = false;
                    mContext.selectedMerchantCount--;
                    mContext.CheckedStatus.remove(ordersList.get(position).getOrder_sn());
                    finalHolder.mChooseImg.setBackgroundResource(R.drawable.cart_normal);
                } else {
                    ordersList.get(position).isChecked = true;
                    mContext.selectedMerchantCount++;
                    mContext.CheckedStatus.add(ordersList.get(position).getOrder_sn());
                    finalHolder.mChooseImg.setBackgroundResource(R.drawable.cart_select);
                }
                // Posts a change event on the default EventBus after every toggle, so subscribers
                // see the updated count and CheckedStatus.
                EventBus.getDefault().post(new Preference.ChangeEvent("mineorderUIchanged"));
            }
        });
        // Returns the view whether it was new or recycled; the caller places it in the list.
        return convertView;
    }

    /**
     * 动态改变listview高度，根据每个item的高度计算总高度
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter the list keeps its current height.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        // Measures every item that getCount reports, one at a time, and adds up their heights.
        for (int i = 0; i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 计算所有子项的高度和
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, three rows of 120 px with a 2
        // px divider give 360 + 2 × 2 = 364 px.
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 获取Preference实例
     */
    public Preference getPreference() {
        // Creates the Preference on the first call and returns the same instance on later calls.
        if (mPreference == null) {
            mPreference = Preference.newInstance(mContext);
        }
        return mPreference;
    }


    /**
     * Holds the row's views for reuse with a recycled view. The fields are package-private because
     * the binder class assigns them directly.
     */
    class ViewHolder {
        @Bind(R.id.textview_merchant_name)
        TextView mMerChantName;
        @Bind(R.id.textview_goods_number)
        TextView mMerchantNumber;
        @Bind(R.id.textview_goods_price)
        TextView mMerchantPrice;
        @Bind(R.id.listview_goods)
        ListView mMerChantList;
        @Bind(R.id.imgview_merchant_choose)
        ImageView mChooseImg;
        @Bind(R.id.imgview_merchant)
        ImageView mMerChantImg;
        @Bind(R.id.pay_now)
        Button mPayNowView;
        @Bind(R.id.delay_receive)
        Button mDelayReceiveView;
        @Bind(R.id.cancel_order)
        Button mCancelOrderView;
        @Bind(R.id.cancel_product)
        Button mCancelProductView;
        @Bind(R.id.cancel_price)
        Button mCancelPriceView;
        @Bind(R.id.confirm_receive)
        Button mConfirmReceiveView;
        @Bind(R.id.confirm_cancel_price)
        Button mConfirmCancelPriceView;
        @Bind(R.id.order_statu)
        TextView morder_statu;

        @Bind(R.id.del_order)
        Button mDeletView;

        @Bind(R.id.remind_fahuo)
        Button mRemindfahuoView;

        @Bind(R.id.yituihuo)
        Button mYituihuoView;

        @Bind(R.id.bottom_layout)
        LinearLayout mBottomLayout;

        /**
         * Binding here fills every field from the row view. Each id must exist in
         * listitem_mine_order_one, or the binder throws as soon as the first row is created.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
