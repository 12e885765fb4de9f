/*
 * Static helpers that gather device and user facts for the SDK: identifiers, root and emulator
 * checks, network type, build info, a task-centre URL check, and saving a bitmap to the gallery.
 * Device values come from Build or from system services of the context held by the YSBSdk
 * singleton, and user values come from its config. getIMEI and the config getters fall back to an
 * empty string when the value or the config is missing.
 */
package com.cy.ysb.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.cy.ysb.YSBConfig;
import com.cy.ysb.YSBSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * Device facts from the context given to YSBSdk.init, user facts from its config.
 */
public class YSBUtils {

    /**
     * Every context-based helper goes through the singleton, so these helpers only work after
     * YSBSdk has been given a context.
     */
    private static Context context() {
        return YSBSdk.getInstance().getContext();
    }

    private static YSBConfig config() {
        return YSBSdk.getInstance().getConfig();
    }

    /**
     * Any exception, not only a missing permission, yields an empty string, and so does a null
     * device id.
     */
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // 无 READ_PHONE_STATE 权限（或 Android 10 起无权读取）
            return "";
        }
    }

    /**
     * A random UUID, made on first use and kept in SharedPreferences.
     */
    public static String getUUID() {
        // The id lives in the private "ysb_sdk" preferences, so it survives restarts but is lost
        // when app data is cleared.
        SharedPreferences sp = context().getSharedPreferences("ysb_sdk", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // value, so a call made right after returns the same id.
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getOAID() {
        // The empty-string fallback only covers a missing config; otherwise the value is passed
        // through as the config returns it.
        return config() == null ? "" : config().getOAID();
    }

    public static String getMediaId() {
        return config() == null ? "" : config().getMediaId();
    }

    public static String getMediaUserId() {
        return config() == null ? "" : config().getMediaUserId();
    }

    public static String getMediaUserNickName() {
        return config() == null ? "" : config().getMediaUserNickName();
    }

    public static String getMediaUserHeadImageUrl() {
        return config() == null ? "" : config().getMediaUserHeadImageUrl();
    }

    /**
     * Rooted when an su binary is in one of the usual places.
     */
    public static boolean isRoot() {
        // Only whether the file exists is checked; nothing is executed, and the first path found
        // returns true.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmulator() {
        // Any single matching marker counts as an emulator; for example, a HARDWARE of ranchu
        // alone returns true. The BRAND and DEVICE check needs both values to start with generic.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String currentNet() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 任务中心自己的页面：只有它们在带 qxs 接口的 WebView 里打开
     */
    public static boolean isTaskCentrePage(String url) {
        Uri uri = Uri.parse(url);
        // Both the scheme and the exact host must match, so http or a subdomain is rejected. A URL
        // with no scheme or host gives false, because the literal is on the left of equals.
        return "https".equals(uri.getScheme()) && "sdk.reward-task.example".equals(uri.getHost());
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSystemVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Writes the bitmap into the public Pictures folder under fileName and lets the media scanner
     * know. A null bitmap (file that did not decode) saves nothing.
     */
    public static void saveImageToGallery(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            LogUtils.e("图片解析失败，未保存");
            return;
        }
        // Creates the Pictures folder if it is absent; any failure to write then surfaces as the
        // exception logged below.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The format follows the name's extension: .png in any case gives PNG, and everything
            // else gives JPEG. Quality 100 only matters for JPEG.
            bitmap.compress(fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            LogUtils.e("图片保存失败：" + e);
            return;
        }
        // The scan runs after the stream is closed, so the full file is indexed; null MIME types
        // let the scanner infer the type from the extension.
        MediaScannerConnection.scanFile(context(), new String[]{file.getAbsolutePath()}, null, null);
    }
}
