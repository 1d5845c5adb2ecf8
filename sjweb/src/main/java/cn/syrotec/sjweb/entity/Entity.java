/*
 * Wraps one response payload of type T, read through getData.
 */
package cn.syrotec.sjweb.entity;

/**
 * 接口返回的外层数据，data为具体内容
 */
public class Entity<T> {

    private T data;

    public T getData() {
        return data;
    }
}
