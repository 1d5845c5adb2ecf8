/*
 * Product data decoded by field name from goodsDetail and getPanicBuy. The three lists arrive
 * wrapped in objects that hold a data array, hence ListData. Sale times are in seconds and are
 * compared with the clock divided by 1000.
 */
package cdv.kaixian.mobilestation.data;

import java.util.ArrayList;

/**
 * 商品详情，也用于限时抢购
 */
public class ProductDetailModel {

    public String contentid;
    public String goods_name;
    public String goods_thumb;
    public String shop_price;
    public String market_price;
    public String goods_desc;
    public String provider_id;
    public String provider_name;
    public String provider_thumb;
    /**
     * 2时显示购买按钮
     */
    public int is_show;
    /**
     * 抢购时间，单位秒
     */
    public long begin_sale_time;
    /**
     * Same unit as begin_sale_time.
     */
    public long end_sale_time;
    public long now_time;
    public int is_on_sale;
    /**
     * 1 未开始，2 抢购中
     */
    public int tag;
    public ListData<Property> nature;
    public ListData<String> goods_images;
    public ListData<goods> recommend;

    /**
     * Mirrors the wrapper object; data stays null when its key is missing.
     */
    public static class ListData<T> {
        public ArrayList<T> data;
    }

    /**
     * 商品属性
     */
    public static class Property {
        public String name;
        public String desc;
    }

    /**
     * 推荐商品
     */
    public static class goods {
        public String contentid;
        public String goods_name;
        public String goods_thumb;
        public String shop_price;
        public String market_price;
    }
}
