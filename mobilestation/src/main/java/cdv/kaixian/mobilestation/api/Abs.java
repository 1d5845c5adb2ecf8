/*
 * Generic list reply decoded by field name; isSuccess is false for any status other than "1", null
 * included.
 */
package cdv.kaixian.mobilestation.api;

import java.util.List;

/**
 * 返回列表数据的接口结果，status为"1"时成功
 */
public class Abs<T> {

    public String status;
    public String msg;
    public List<T> data;

    public boolean isSuccess() {
        return "1".equals(status);
    }
}
