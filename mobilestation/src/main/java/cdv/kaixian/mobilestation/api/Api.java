/*
 * Retrofit description of the content server calls; each call runs in the background and reports
 * to its Callback.
 */
package cdv.kaixian.mobilestation.api;

import cdv.kaixian.mobilestation.data.MenuButton;
import cdv.kaixian.mobilestation.data.Rolling;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * 内容接口
 */
public interface Api {

    String ENDPOINT = "http://content.example:8089";

    /**
     * 首页九宫格按钮
     */
    @FormUrlEncoded
    @POST("/api/menu")
    void postMenu(@Field("client") int client, Callback<Abs<MenuButton>> callback);

    /**
     * 轮换内容：2 图片轮换，3 滚动新闻，4 活动
     */
    @FormUrlEncoded
    @POST("/api/rolling")
    void postRolling(@Field("position") int position, @Field("clientType") int clientType, Callback<Abs<Rolling>> callback);

    /**
     * Returns one proxy shared by every caller.
     */
    static Api get() {
        return Holder.API;
    }

    /**
     * Holder's static field is built when get() first touches the class, so the RestAdapter is
     * created lazily and only once.
     */
    class Holder {
        private static final Api API = new RestAdapter.Builder().setEndpoint(ENDPOINT).build().create(Api.class);
    }
}
