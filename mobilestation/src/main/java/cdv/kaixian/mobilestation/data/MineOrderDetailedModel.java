/*
 * Order detail decoded by field name, so each snake_case field matches a JSON key. main_msg holds
 * the order header; goods feeds MineOrderDetailAdapter, which treats a missing list as empty.
 */
package cdv.kaixian.mobilestation.data;

import java.util.List;

/**
 * 订单详情
 */
public class MineOrderDetailedModel {

    public MainMsg main_msg;
    /**
     * Null when the reply has no goods key.
     */
    public List<Goods> goods;

    public static class MainMsg {
        public String order_sn;
        /**
         * 订单状态码，决定显示的操作按钮
         */
        public String order_tag;
        public String order_des;
        public String buyer_name;
        public String buyer_tel;
        public String buyer_address;
        public String business_name;
        public String business_tel;
        /**
         * Kept as text exactly as sent; nothing here parses it.
         */
        public String add_time;
        public String money_paid;
        public String des_name;
        public String shipping_name;
        public String des_content;
        public String invoice_number;
        public String delivery_str;
        public String delivery_time;
    }

    public static class Goods {
        public String contentid;
        public String goods_name;
        public String goods_price;
        public String goods_number;
        public String goods_thumb;
    }
}
