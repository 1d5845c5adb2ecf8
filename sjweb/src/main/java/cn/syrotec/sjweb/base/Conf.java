/*
 * Re-exposes the build's per-flavor resource ids and an install key as constants, so callers read
 * them from one class.
 */
package cn.syrotec.sjweb.base;

import cn.syrotec.sjweb.BuildConfig;

public class Conf {

    public static final String APP_INSTALL = "INSTALL";
    public static final int APP_ID = BuildConfig.APP_ID;
    public static final int CLIENT_ID = BuildConfig.CLIENT_ID;
    public static final int APP_LOGO = BuildConfig.APP_LOGO;
    public static final int API_URL = BuildConfig.API_URL;

}
