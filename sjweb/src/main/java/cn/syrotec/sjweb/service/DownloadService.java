/*
 * Downloads an APK from the URL in the start intent, shows progress in an ongoing notification,
 * and launches the system installer when done. onStartCommand reads the url and starts a
 * DownloadTask. Its onPreExecute creates the notification, and doInBackground streams the file
 * into app-private storage while publishing percentages. onProgressUpdate refreshes the
 * notification, and onPostExecute starts the install intent or, on failure, removes the
 * notification. The service fields holding the notification manager, builder and last progress are
 * shared with the task and are set in onPreExecute before any update uses them.
 */
package cn.syrotec.sjweb.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.support.v7.app.NotificationCompat;

import cn.syrotec.sjweb.BuildConfig;
import cn.syrotec.sjweb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends Service {

    private String url = "";
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private Notification notification;
    /**
     * Notification id shared by the first post and every update, so each update replaces the same
     * entry.
     */
    private int TYPE_NORMAL = 0;
    /**
     * Last percentage shown; used to skip rebuilding the notification when the value has not
     * changed.
     */
    private int progress = 0;
    private DownloadTask downloadTask;

    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the service after killing it, since the
        // default return from super is sticky; then no download starts.
        if (intent != null) {
            url = intent.getStringExtra("url");
            initDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void initDownload() {
        downloadTask = new DownloadTask();
        downloadTask.execute(url);
    }

    class DownloadTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 获取通知管理器对象
            notificationManager = (NotificationManager) getBaseContext().getSystemService(NOTIFICATION_SERVICE);
            builder = new NotificationCompat.Builder(getBaseContext());
            // 设置通知栏标题
            builder.setContentTitle("更新中...0%");
            builder.setShowWhen(false);
            builder.setAutoCancel(false);//禁止自动取消
            builder.setOngoing(true);
            builder.setProgress(100, 0, false);
            // 设置通知栏图标
            builder.setSmallIcon(BuildConfig.APP_LOGO);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), BuildConfig.APP_LOGO));
            //发送通知
            notification = builder.build();
            notificationManager.notify(TYPE_NORMAL, notification);
        }

        @Override
        protected String doInBackground(String... strings) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // Opens the target file in the app's files directory under the same name
                // onPostExecute later looks up; an existing file is overwritten.
                fos = openFileOutput("sj_" + BuildConfig.FLAVOR + ".apk", Context.MODE_WORLD_READABLE);
                URL url = new URL(strings[0]);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                is = urlConnection.getInputStream();
                // The content length is -1 when the server sends none.
                long file_length = urlConnection.getContentLength();//获取到文件的大小
                int len = 0;
                int total_length = 0;
                byte[] data = new byte[1024];
                int value = 0;
                while ((len = is.read(data)) != -1) {
                    total_length += len;
                    // Percentage of bytes read so far; for example, 1024 of 2048 bytes gives
                    // (1024/2048.0)*100 = 50.
                    value = (int) ((total_length / (float) file_length) * 100);
                    //更新进度，服务器没给出文件大小时不更新
                    if (file_length > 0) {
                        publishProgress(value);
                    }
                    fos.write(data, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // "-1" tells onPostExecute the download failed; "0" means success.
                return "-1";
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return "-1";
                    }
                }
            }
            return "0";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Reads are 1 KB each, so the same percent repeats many times; only a change rebuilds
            // and reposts the notification.
            if (progress != values[0]) {
                builder.setContentTitle("更新中..." + values[0] + "%");
                builder.setProgress(100, values[0], false);
                notification = builder.build();
                notificationManager.notify(TYPE_NORMAL, notification);
            }
            progress = values[0];
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equals("0")) {
                Uri uri;
                // From Android N on, file URIs cannot be shared with other apps, so the file is
                // exposed through the FileProvider with a read grant; older versions use a plain
                // file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //获取下载到的文件
                    File file = new File(getFilesDir(), "sj_" + BuildConfig.FLAVOR + ".apk");
                    uri = FileProvider.getUriForFile(getBaseContext(), getApplicationContext().getResources().getString(R.string.app_fileprovider), file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // NEW_TASK is required to start an activity from a Service context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    startActivity(intent);
                } else {
                    File file = new File(getFilesDir(), "sj_" + BuildConfig.FLAVOR + ".apk");
                    //给Intent添加各个参数
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");//设置文件类型和打开方式
                    startActivity(intent);
                }
                // The progress notification is removed whether or not installation starts.
                notificationManager.cancelAll();
            } else {
                //异常停止
                notificationManager.cancelAll();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadTask != null) {
            // Interrupting the task makes onCancelled run instead of onPostExecute, so no
            // installer is launched.
            downloadTask.cancel(true);
        }
        stopSelf();
    }
}
