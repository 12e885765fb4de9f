/*
 * Process-wide entry point that stores a context and a YSBConfig, checks them, and opens the web
 * home page either as an activity or as a fragment. Callers get the single instance from
 * getInstance(), call init() first, and then call openHomePage or getHomePageFragment, both of
 * which run checkInit. The config is held by reference, so refresh calls made on it after init are
 * seen by later checks. checkPermission and requestPermission cover the phone-state and
 * external-storage permissions the hosted pages need.
 */
package com.cy.ysb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.cy.ysb.ui.activity.YSBWebActivity;
import com.cy.ysb.ui.fragment.YSBWebFragment;
import com.cy.ysb.utils.LogUtils;

public class YSBSdk {
    private static YSBSdk mYSBSdk = null;
    private YSBConfig mConfig;
    private Context mContext;
    private boolean mIsInit = false;

    private YSBSdk() {

    }

    /**
     * 获取YSBSdk对象
     *
     * @return YSBSdk
     */
    public static YSBSdk getInstance() {
        // Locking on the class object makes the null check and the creation one step, so
        // concurrent first calls still share one instance. Every call takes the lock, even after
        // creation.
        synchronized (YSBSdk.class) {
            if (mYSBSdk == null) {
                mYSBSdk = new YSBSdk();
            }
        }
        return mYSBSdk;
    }

    /**
     * Sets the flag and stores the values without checking them; a null config is caught later by
     * checkInit, and a null context only suppresses its toasts. Calling init again replaces both.
     */
    public void init(Context context, YSBConfig config) {
        mIsInit = true;
        mContext = context;
        mConfig = config;
    }

    public YSBConfig getConfig() {
        return mConfig;
    }

    public Context getContext() {
        return mContext;
    }

    public void openHomePage(Context context) {
        if (!checkInit()) {
            return;
        }
        // The launch uses the context passed here, not the one stored by init.
        Intent intent = new Intent(context, YSBWebActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取首页的fragment，应对需要将活动首页添加在tabView中
     * 注意：使用该方法请尽量使用全新的fragmentManager，避免此前存在的fragment对本fragment产生影响
     *
     * @return YSBWebFragment
     */
    public YSBWebFragment getHomePageFragment(int imgHeight) {
        checkInit();
        return YSBWebFragment.getInstance(imgHeight);
    }

    /**
     * Checks run in order and stop at the first failure: init called, config present, media id,
     * user id, then the OAID on API 29 and above. Nickname and avatar URL only produce log lines
     * and never fail. For example, a config with a media id, an empty user id and debug on shows
     * the user-id toast and returns false without looking at the OAID.
     */
    private boolean checkInit() {
        if (!mIsInit) {
            LogUtils.e("请先完成初始化后在进行后续操作");
            return false;
        }
        if (mConfig == null) {
            LogUtils.e("请先配置config信息");
            return false;
        }
        if (mConfig.getMediaId() == null) {
            // A toast appears only when init received a context and the debug flag is on; the log
            // line is written either way.
            if (mContext != null && mConfig.isDebug()) {
                Toast.makeText(mContext, "mediaId不能为null", Toast.LENGTH_SHORT).show();
            }
            LogUtils.e("mediaId不能为null");
            return false;
        }
        if ("".equals(mConfig.getMediaId())) {
            if (mContext != null && mConfig.isDebug()) {
                Toast.makeText(mContext, "mediaId不能为空", Toast.LENGTH_SHORT).show();
            }
            LogUtils.e("mediaId不能为空");
            return false;
        }
        if (mConfig.getMediaUserId() == null) {
            if (mContext != null && mConfig.isDebug()) {
                Toast.makeText(mContext, "mediaUserId不能为null", Toast.LENGTH_SHORT).show();
            }
            LogUtils.e("mediaUserId不能为null，若在init时无法获得该参数，请在打开页面时调用QXSSdk.getInstance().getConfig().refreshMediaId()方法");
            return false;
        }
        if ("".equals(mConfig.getMediaUserId())) {
            if (mContext != null && mConfig.isDebug()) {
                Toast.makeText(mContext, "mediaUserId不能为空", Toast.LENGTH_SHORT).show();
            }
            LogUtils.e("mediaUserId不能为空，若在init时无法获得该参数，请在打开页面时调用QXSSdk.getInstance().getConfig().refreshMediaId()方法");
            return false;
        }
        // Below API 29 a null or empty OAID passes.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mConfig.getOAID() == null) {
                if (mContext != null && mConfig.isDebug()) {
                    Toast.makeText(mContext, "oaid不能为null", Toast.LENGTH_SHORT).show();
                }
                LogUtils.e("oaid不能为null，若在init时无法获得该参数，请在打开页面时调用QXSSdk.getInstance().getConfig().refreshOAID()方法");
                return false;
            }
            if ("".equals(mConfig.getOAID())) {
                if (mContext != null && mConfig.isDebug()) {
                    Toast.makeText(mContext, "oaid不能为空", Toast.LENGTH_SHORT).show();
                }
                LogUtils.e("oaid不能为空，若在init时无法获得该参数，请在打开页面时调用QXSSdk.getInstance().getConfig().refreshOAID()方法");
                return false;
            }
        }
        // Null and empty are tested separately but log the same line, and neither changes the
        // result.
        if (mConfig.getMediaUserNickName() == null) {
            LogUtils.e("mediaUserNickName请尽量提供，不提供也不会影响正常功能的使用");
        }
        if ("".equals(mConfig.getMediaUserNickName())) {
            LogUtils.e("mediaUserNickName请尽量提供，不提供也不会影响正常功能的使用");
        }
        if (mConfig.getMediaUserHeadImageUrl() == null) {
            LogUtils.e("mediaUserHeadImageUrl请尽量提供，不提供也不会影响正常功能的使用");
        }
        if ("".equals(mConfig.getMediaUserHeadImageUrl())) {
            LogUtils.e("mediaUserHeadImageUrl请尽量提供，不提供也不会影响正常功能的使用");
        }

        return true;
    }

    /**
     * 使用H5页面，必须提前请求的权限
     */
    public boolean checkPermission() {
        // Without a stored context this reports false, so it reports false before init. Both
        // permissions must be granted for true.
        if (mContext != null) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 请求所需要的权限
     */
    public void requestPermission(Activity activity) {
        // Asks for both permissions in one request with code 101, which arrives in the activity's
        // onRequestPermissionsResult. It uses the given activity rather than the stored context,
        // so it works before init.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 101);
    }
}
