/*
 * Read-only data: private fields with getters and no setters or constructor.
 */
package cn.syrotec.sjweb.entity;

/**
 * 开机图：图片地址和点击后打开的页面
 */
public class Welcome {

    private String logo;
    private String url;

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
