/*
 * Retrofit description of the mall server: goods, cart, login, orders and payment. Every method is
 * asynchronous and hands its decoded reply to the Callback; list replies come as Abs and single
 * results as AbsObject, whose status callers check against "1". The uid arguments come from the
 * signed-in User, so callers need one. createOrder expects goods such as "7:2,9:1" for two items,
 * the form ConfirmOrderUI builds.
 */
package cdv.kaixian.mobilestation.api;

import cdv.kaixian.mobilestation.data.MineOrderDetailedModel;
import cdv.kaixian.mobilestation.data.PayModel;
import cdv.kaixian.mobilestation.data.ProductDetailModel;
import cdv.kaixian.mobilestation.data.User;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 商城接口
 */
public interface GbApi {

    /**
     * Base for every path below; the adapters prefix relative image paths with the same host.
     */
    String ENDPOINT = "http://mall.example:8090";

    /**
     * 限时抢购的商品
     */
    @GET("/api/goods/panicbuy")
    void getPanicBuy(Callback<AbsObject<ProductDetailModel>> callback);

    /**
     * 商品详情
     */
    @GET("/api/goods/detail")
    void goodsDetail(@Query("contentid") String productId, Callback<AbsObject<ProductDetailModel>> callback);

    /**
     * 加入购物车
     */
    @FormUrlEncoded
    @POST("/api/cart/add")
    void addShopCart(@Field("uid") String uid, @Field("contentid") String contentid, @Field("count") int count, Callback<Abs<String>> callback);

    /**
     * 会员登录
     */
    @FormUrlEncoded
    @POST("/api/member/login")
    void login(@Field("username") String username, @Field("password") String password, Callback<AbsObject<User>> callback);

    /**
     * 提交订单，goods为"商品id:数量"，多个以逗号分隔；返回订单号
     */
    @FormUrlEncoded
    @POST("/api/order/create")
    void createOrder(@Field("uid") String uid, @Field("goods") String goods, Callback<AbsObject<String>> callback);

    /**
     * 订单详情
     */
    @GET("/api/order/detail")
    void getOrderDetail(@Query("uid") String uid, @Query("order_sn") String orderSn, Callback<AbsObject<MineOrderDetailedModel>> callback);

    /**
     * 订单操作：cancel、return、del、remind、confirm、refundok、delay、refund
     */
    @FormUrlEncoded
    @POST("/api/order/operation")
    void orderOperation(@Field("uid") String uid, @Field("order_sn") String orderSn, @Field("action") String action, @Field("note") String note, Callback<Abs> callback);

    /**
     * 订单的支付地址
     */
    @FormUrlEncoded
    @POST("/api/order/pay")
    void gotoPay(@Field("uid") String uid, @Field("order_sn") String orderSn, Callback<AbsObject<PayModel>> callback);

    /**
     * Returns one proxy shared by all screens.
     */
    static GbApi getGbApi() {
        return Holder.API;
    }

    class Holder {
        /**
         * Built on the first use of Holder, that is, the first getGbApi() call.
         */
        private static final GbApi API = new RestAdapter.Builder().setEndpoint(ENDPOINT).build().create(GbApi.class);
    }
}
