/*
 * Callback pair for a request: complete receives the result, onError any failure.
 */
package cn.syrotec.sjweb.net;

public interface ResultListener<T> {

    /**
     * 请求结束
     *
     * @param result 网络请求结果
     */
    void complete(T result);

    /**
     * 请求过程中出现异常
     *
     * @param e 异常信息
     */
    void onError(Throwable e);
}
