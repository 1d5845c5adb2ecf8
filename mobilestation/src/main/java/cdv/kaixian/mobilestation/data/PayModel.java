/*
 * Read-only result of gotoPay: the pay page address and its parameters, set only by decoding.
 */
package cdv.kaixian.mobilestation.data;

/**
 * 支付页面的地址和参数
 */
public class PayModel {

    private String url;
    private String param;

    public String getUrl() {
        return url;
    }

    public String getParam() {
        return param;
    }
}
