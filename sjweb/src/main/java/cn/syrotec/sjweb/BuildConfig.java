package cn.syrotec.sjweb;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cdv.kaixian.mobilestation";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kaizhou";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "4.1.0.2";
  public static final boolean LOG_DEBUG = true;
  public static final int API_URL = R.string.api_url_kaizhou;
  public static final int APP_ID = R.string.id_kaizhou;
  public static final int APP_LOGO = R.mipmap.icon_kaizhou;
  public static final int APP_SHARE = R.string.share_url_kaizhou;
  public static final int CLIENT_ID = R.string.client_id_kaizhou;
  public static final int QQ_SHARE_ID = R.string.qq_id_kaizhou;
  public static final int WX_SHARE_ID = R.string.wx_id_kaizhou;
}
