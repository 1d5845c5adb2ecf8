/*
 * Static helpers called from activities, keeping no state between calls. The update prompt
 * compares a server Version with the running build and hands the download to DownloadService. The
 * others read the Wi-Fi MAC address, open the system share chooser and write text into the app's
 * external files directory.
 */
package cn.syrotec.sjweb.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;

import cn.syrotec.sjweb.BuildConfig;
import cn.syrotec.sjweb.entity.Version;
import cn.syrotec.sjweb.service.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    /**
     * 服务器版本比当前版本新时提示更新，确定后由DownloadService下载安装包
     */
    public static void showUpdate(final Activity activity, final Version version) {
        // Nothing is shown when no version came back or its code is not above the running build's;
        // for example, a server code of 12 against a build code of 12 shows no dialog.
        if (version == null || version.getVersionCode() <= BuildConfig.VERSION_CODE) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("最新版本" + version.getVersionName() + "，是否更新？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download starts only from the update button; cancel just closes the
                        // dialog.
                        Intent intent = new Intent(activity, DownloadService.class);
                        intent.putExtra("url", version.getUrl());
                        activity.startService(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 设备的唯一标识：wifi的mac地址
     */
    public static String getLocalMacAddress(Context context) {
        // Looking the service up on the application context ties it to no single activity.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    /**
     * 系统分享
     *
     * @param url   分享的页面地址
     * @param title 标题
     * @param text  分享的内容，为空时分享url
     */
    public static void share(Activity activity, String url, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Only a null text falls back to the url; an empty text is sent as it is.
        intent.putExtra(Intent.EXTRA_TEXT, text != null ? text : url);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * 把内容写入SD卡上本应用目录下的文件
     */
    public static void writeFileToSD(Context context, String content, String fileName) {
        FileOutputStream fos = null;
        try {
            // Writes to the app's external files directory, replacing any existing file of that
            // name, with the content encoded as UTF-8.
            fos = new FileOutputStream(new File(context.getExternalFilesDir(null), fileName));
            fos.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
