/*
 * Declares three Retrofit endpoints relative to ApiClient's base URL; each returns an Observable
 * of the server's Entity wrapper, which ApiClient unwraps or passes through.
 */
package cn.syrotec.sjweb.net;

import cn.syrotec.sjweb.entity.Entity;
import cn.syrotec.sjweb.entity.Version;
import cn.syrotec.sjweb.entity.Welcome;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Query parameters are appended to the URL of the GET requests; setDownPv instead sends its five
 * fields as a form-encoded POST body, which FormUrlEncoded requires for Field parameters.
 */
public interface ApiService {

    /**
     * 获取开机图
     *
     * @param siteID 站点id
     */
    @GET("app/bootPic")
    Observable<Entity<Welcome>> getBootPic(@Query("siteID") String siteID);

    /**
     * 获取版本
     *
     * @param client 客户端id
     */
    @GET("app/androidVersion")
    Observable<Entity<Version>> getVersion(@Query("client") String client);

    /**
     * 上传app下载信息
     *
     * @param machineId    被安装设备的唯一标识
     * @param type         业务类型
     * @param userType     数据用户类型
     * @param phoneModel   手机型号
     * @param platformType 手机平台类型
     */
    @FormUrlEncoded
    @POST("app/downPv")
    Observable<Entity> setDownPv(@Field("machineId") String machineId, @Field("type") String type, @Field("userType") String userType, @Field("phoneModel") String phoneModel, @Field("platformType") String platformType);
}
