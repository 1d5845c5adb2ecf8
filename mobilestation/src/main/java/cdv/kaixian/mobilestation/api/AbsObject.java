/*
 * Single-object reply with no helper; callers compare status with "1" themselves.
 */
package cdv.kaixian.mobilestation.api;

/**
 * 返回单个对象的接口结果，status为"1"时成功
 */
public class AbsObject<T> {

    public String status;
    public String code;
    public String msg;
    public String url;
    public T data;
}
