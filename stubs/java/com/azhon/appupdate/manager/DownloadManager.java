// Stand-in for AppUpdate's (com.azhon.appupdate) DownloadManager: asks in a dialog, downloads the APK with
// HttpURLConnection on a worker thread, reports to the OnDownloadListener on the main thread, then opens
// the install page.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static DownloadManager manager;

    private Context context;
    private String apkUrl;
    private String apkName;
    private String apkVersionName;
    private String apkDescription;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    /**
     * The dialog is shown on this context, so pass the current activity.
     */
    public static DownloadManager getInstance(Context context) {
        if (manager == null) manager = new DownloadManager();
        manager.context = context;
        return manager;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    // Accepted, not used by this plain stand-in (no notification, the caller compares versions).
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        return this;
    }

    /**
     * The code is dropped, so download() shows the dialog on every call, whereas AppUpdate shows
     * it only when this code is higher than the installed app's version code.
     */
    public DownloadManager setApkVersionCode(int apkVersionCode) {
        return this;
    }

    /**
     * Shows the update dialog; 升级 starts the download. A forced update has no 取消 and cannot be dismissed.
     */
    public void download() {
        final boolean forced = configuration.isForcedUpgrade();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(apkVersionName)
                .setMessage(apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buttonClick(OnButtonClickListener.UPDATE);
                        startDownload();
                    }
                });
        if (!forced) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    buttonClick(OnButtonClickListener.CANCEL);
                }
            });
        }
        builder.show();
    }

    private void buttonClick(int id) {
        if (configuration.getButtonClickListener() != null) configuration.getButtonClickListener().onButtonClick(id);
    }

    private void startDownload() {
        final Context context = this.context;
        final String apkUrl = this.apkUrl;
        final boolean jumpInstallPage = configuration.isJumpInstallPage();
        final OnDownloadListener listener = configuration.getOnDownloadListener() != null
                ? configuration.getOnDownloadListener() : new OnDownloadListener() {
            public void start() {
            }

            public void downloading(int max, int progress) {
            }

            public void done(File apk) {
            }

            public void cancel() {
            }

            public void error(Exception e) {
            }
        };
        File dir = context.getExternalFilesDir(null);
        final File apk = new File(dir != null ? dir : context.getFilesDir(), apkName);
        final Handler handler = new Handler(Looper.getMainLooper());
        listener.start();
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                int code = conn.getResponseCode();
                if (code < 200 || code >= 300) throw new IOException("HTTP " + code + " " + apkUrl);
                final int max = conn.getContentLength();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    int progress = 0;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        progress += n;
                        final int current = progress;
                        handler.post(() -> listener.downloading(max, current));
                    }
                } finally {
                    conn.disconnect();
                }
                handler.post(() -> {
                    listener.done(apk);
                    if (jumpInstallPage) install(context, apk);
                });
            } catch (Exception e) {
                Log.e(TAG, "download failed: " + apkUrl, e);
                handler.post(() -> listener.error(e));
            }
        }, "apk-download").start();
    }

    private static void install(Context context, File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "install failed: " + apk, e);
        }
    }
}
