/*
 * Wraps one Retrofit instance that turns ApiService's JSON responses into RxJava observables.
 * getInstance builds the client lazily, and its constructor creates the ApiService proxy before
 * any request method can run. Each getter maps the server's Entity wrapper to its data, runs the
 * call on the io scheduler and delivers results to the observer on the Android main thread.
 */
package cn.syrotec.sjweb.net;

import cn.syrotec.sjweb.entity.Entity;
import cn.syrotec.sjweb.entity.Version;
import cn.syrotec.sjweb.entity.Welcome;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Base URL for every relative path in ApiService; Retrofit requires it to end with a slash.
     */
    public static final String API_URL = "http://api.example/api/";
    // 请求客户端单例
    private static ApiClient apiClient;
    // Retrofit创建的网络请求对象
    private ApiService service;
    // 定义全局变量，只会创建一次
    private Retrofit retrofit;

    private void initRetrofit() {
        // Gson parses response bodies, and the RxJava2 adapter lets service methods return
        // Observable instead of Call.
        retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(API_URL)
                .build();
        service = retrofit.create(ApiService.class);
    }

    /**
     * 内部的结果处理，如果输入泛型是Entitity则只返回data数据，需要自己加判断
     *
     * @param <T>
     */
    private class ResultFunction<T> implements Function<Entity<T>, T> {
        @Override
        public T apply(Entity<T> tEntity) throws Exception {
            // The wrapper's other fields are dropped here; if this returns null, RxJava emits an
            // error to the observer instead of a value.
            return tEntity.getData();
        }
    }

    /**
     * 单例模式创建请求客户端对象
     */
    public static synchronized ApiClient getInstance() {
        // Synchronized on the class, so concurrent first calls still build only one client and one
        // Retrofit.
        if (apiClient == null) {
            apiClient = new ApiClient();
        }
        return apiClient;
    }

    private ApiClient() {
        initRetrofit();
    }

    // retrofit 创建网络请求对象
    public <T> T createReq(Class<T> reqServer) {
        // Lets callers use other Retrofit interfaces with the same base URL and converters.
        return retrofit.create(reqServer);
    }

    /**
     * observable指定被观察的事件,io线程中执行，observer为观察者，在主线程中执行
     *
     * @param observable 被观察对象
     * @param observer   观察者
     * @param <T>        传入泛型
     */
    private <T> void subscribeOnobserveOn(Observable observable, Observer<T> observer) {
        // subscribeOn puts the network call on an io thread, and observeOn moves the observer's
        // callbacks to the main thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 获取开机图数据
     *
     * @param siteID         站点id
     * @param resultObserver 观察者回调接口
     */
    public void getBootPic(String siteID, ResultObserver<Welcome> resultObserver) {
        Observable<Welcome> bootPic = service.getBootPic(siteID).map(new ResultFunction<Welcome>());
        subscribeOnobserveOn(bootPic, resultObserver);
    }

    /**
     * 获取版本信息
     *
     * @param client         客户端id
     * @param resultObserver 观察者回调接口
     */
    public void getVersion(String client, ResultObserver<Version> resultObserver) {
        Observable<Version> version = service.getVersion(client).map(new ResultFunction<Version>());
        subscribeOnobserveOn(version, resultObserver);
    }

    /**
     * 上传app下载的信息
     *
     * @param machineId    被安装设备的唯一标识
     * @param type         业务类型
     * @param userType     数据用户类型
     * @param phoneModel   手机型号
     * @param platformType 手机平台类型
     * @param resultObserver 观察者回调接口
     */
    public void setDownPv(String machineId, String type, String userType, String phoneModel, String platformType, ResultObserver<Entity> resultObserver) {
        // Unlike the getters, there is no mapping here: the observer receives the whole Entity
        // wrapper.
        subscribeOnobserveOn(service.setDownPv(machineId, type, userType, phoneModel, platformType), resultObserver);
    }

}
