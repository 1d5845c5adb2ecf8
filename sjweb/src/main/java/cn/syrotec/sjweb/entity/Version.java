/*
 * Server's latest version: Utils.showUpdate compares versionCode with the build's and passes url
 * to DownloadService.
 */
package cn.syrotec.sjweb.entity;

/**
 * 服务器上的最新版本
 */
public class Version {

    private int versionCode;
    private String versionName;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }
}
