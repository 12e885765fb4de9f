package com.welrinia.make.money;

import com.sd.lib.http.IRequest;
import com.sd.lib.http.IRequestInterceptor;
import com.sd.lib.http.RequestManager;
import com.welrinia.make.money.http.CommonInterface;

public class Application extends android.app.Application {
    private static Application sApplication;

    // Written by MainFragment from the user info.
    public static int jinLi;
    public static int rightNum;
    public static int level;
    public static int gold;

    /**
     * Null before onCreate.
     */
    public static Application getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        // Every request carries the stored token, the only way the backend knows the user on
        // calls without a user id.
        RequestManager.getInstance().setRequestInterceptor(new IRequestInterceptor() {
            @Override
            public void beforeExecute(IRequest request) {
                request.getHeaders().put("X-Access-Token", CommonInterface.getToken());
            }
        });
    }
}
