/*
 * A started service that downloads an APK from the downurl extra into the disk cache and then
 * opens the system installer for it. onStartCommand checks the extra, takes the file name from the
 * last URL path segment, and runs download and then install on a new thread. Each start stops
 * itself with its own startId when that work ends. A failed download deletes the partial file and
 * shows a toast.
 */
package com.prileno.shared.utils;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description: 后台下载新版本apk到缓存目录,完成后打开安装界面并停止服务
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing extra stops this start at once.
        final String downUrl = intent == null ? null : intent.getStringExtra("downurl");
        if (!StringUtils.hasLength(downUrl)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The text after the last slash: a URL ending in /v2/app.apk gives app.apk.
        String apkName = downUrl.substring(downUrl.lastIndexOf('/') + 1);
        final File apkFile = FileUtils.getDiskCacheDir(this, apkName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (download(downUrl, apkFile))
                    install(apkFile);
                else
                    ToastUtils.showToast("下载失败,请稍后重试");
                // stopSelf(startId) stops the service only if no newer start has arrived, so
                // overlapping downloads can finish.
                stopSelf(startId);
            }
        }).start();
        // When the process is killed, the system does not restart the service to repeat the
        // download.
        return START_NOT_STICKY;
    }

    private boolean download(String downUrl, File apkFile) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(downUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 is turned into an exception, so it takes the same
            // delete-and-fail path.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apkFile);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Both streams close even after a mid-transfer error, before the outer catch
                // deletes the file.
                out.close();
                in.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // 未下完的文件会被当作已下载的安装包,删掉
            apkFile.delete();
            return false;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    private void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from a Service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.prileno.shared.FileProvider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
