/*
 * Lists the goods of one order detail: name, price times quantity and a thumbnail. Every call
 * reads model.goods again, so replacing that list and refreshing the adapter changes what is
 * shown.
 */
package cdv.kaixian.mobilestation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cdv.kaixian.mobilestation.MyApplication;
import cdv.kaixian.mobilestation.R;
import cdv.kaixian.mobilestation.data.MineOrderDetailedModel;

/**
 * 订单详情里的商品
 */
public class MineOrderDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private MineOrderDetailedModel model;

    public MineOrderDetailAdapter(Context context, MineOrderDetailedModel model) {
        this.model = model;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A reply without goods counts as empty, so getItem and getView are never called for any
        // position.
        return model.goods == null ? 0 : model.goods.size();
    }

    @Override
    public Object getItem(int position) {
        return model.goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_order_goods, parent, false);
        }
        // The price line shows the values as sent, not computed: goods_price "12.50" and
        // goods_number "3" read as ￥12.50 x3.
        MineOrderDetailedModel.Goods goods = model.goods.get(position);
        ((TextView) convertView.findViewById(R.id.order_goods_name)).setText(goods.goods_name);
        ((TextView) convertView.findViewById(R.id.order_goods_price)).setText("￥" + goods.goods_price + " x" + goods.goods_number);
        // goods_thumb is relative to the mall server, hence the same host prefix as
        // GbApi.ENDPOINT.
        MyApplication.mbitmapUtils.display((ImageView) convertView.findViewById(R.id.order_goods_image), "http://mall.example:8090" + goods.goods_thumb);
        return convertView;
    }
}
