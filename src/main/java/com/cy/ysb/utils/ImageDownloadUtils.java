/*
 * Downloads a URL into the app cache directory on a new thread and reports the saved file's path
 * and name through DownloadCallback. The cache directory comes from the context held by the YSBSdk
 * singleton, so the SDK must already have a context when download is called.
 */
package com.cy.ysb.utils;

import android.net.Uri;

import com.cy.ysb.YSBSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloadUtils {

    public interface DownloadCallback {
        void downloadFinish(String filePath, String fileName);
    }

    /**
     * Downloads on a worker thread into the cache dir, then calls back on that worker thread (the
     * callers switch to the UI thread themselves). A failed download only logs, no callback.
     */
    public static void download(final String url, final DownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file name is the URL's last path segment. A missing segment, or one without
                // a dot, is replaced by the current time in milliseconds plus .jpg, so a URL
                // ending in /avatar is saved as something like 1234567890.jpg.
                String name = Uri.parse(url).getLastPathSegment();
                if (name == null || !name.contains(".")) {
                    name = System.currentTimeMillis() + ".jpg";
                }
                // A file of the same name already in the cache directory is overwritten, because
                // FileOutputStream truncates it.
                File file = new File(YSBSdk.getInstance().getContext().getCacheDir(), name);
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Any status outside 200–299 counts as failure: 304 gives 3 and 404 gives 4
                    // here, and both log and return without a callback.
                    if (conn.getResponseCode() / 100 != 2) {
                        LogUtils.e("图片下载失败：HTTP " + conn.getResponseCode());
                        return;
                    }
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("图片下载失败：" + e);
                    return;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Reached only when the copy finished without an exception; the try-with-resources
                // has closed both streams by then.
                callback.downloadFinish(file.getAbsolutePath(), name);
            }
        }).start();
    }
}
