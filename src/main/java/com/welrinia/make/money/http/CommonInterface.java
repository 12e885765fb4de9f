/*
 * Wraps each backend call the app makes in a static method that sets the caller's callback flags
 * for showing progress and errors, builds a fresh PostRequest or GetRequest aimed at an HttpUrl
 * address, fills in its parameters and executes it with that callback. Results come back only
 * through the callback; no method returns data. Most POST calls pass each value through
 * AESUtil.encrypt and send a JSON body, while GET calls put plain values into the query. Shared
 * state lives in MyConfig: "token_id" and "sp_user_id" are read at call time, so they must be
 * stored before the calls that use them, or an encrypted or plain empty string is sent.
 */
package com.welrinia.make.money.http;

import android.text.TextUtils;

import com.welrinia.make.money.modle.AppAwardResult;
import com.welrinia.make.money.modle.AppAwardUserResult;
import com.welrinia.make.money.modle.AppInfoResult;
import com.welrinia.make.money.modle.AppPayResult;
import com.welrinia.make.money.modle.AppPayStatusResult;
import com.welrinia.make.money.modle.AppQustionResult;
import com.welrinia.make.money.modle.AppVersionModle;
import com.welrinia.make.money.modle.BaseModle;
import com.welrinia.make.money.modle.HomeImgModle;
import com.welrinia.make.money.modle.LoginCodeModle;
import com.welrinia.make.money.modle.RankResult;
import com.welrinia.make.money.modle.TakeRecordResult;
import com.welrinia.make.money.modle.UserInfoModle;
import com.welrinia.make.money.modle.UserModle;
import com.welrinia.make.money.util.AESUtil;
import com.welrinia.make.money.util.MyConfig;
import com.sd.lib.http.IPostRequest;
import com.sd.lib.http.impl.GetRequest;
import com.sd.lib.http.impl.PostRequest;

/**
 * Holds no fields, so every call builds and configures its own request and nothing carries over
 * between calls.
 */
public class CommonInterface
{

    /**
     * Falls back to the empty-string default when no token has been stored, so callers get ""
     * rather than a missing value after logout or before login.
     */
    public static String getToken()
    {
        return MyConfig.getInstance().getString("token_id", "");
    }

    /**
     * Reads the same "token_id" key as getToken, and TextUtils.isEmpty treats both null and "" as
     * empty, so either counts as logged out.
     */
    public static boolean isEmptyToken()
    {
        final String token = MyConfig.getInstance().getString("token_id", "");
        return TextUtils.isEmpty(token);
    }

    public static void getLoginCode(String phone, int tyoe, MyModelRequestCallback<LoginCodeModle> callback)
    {
//        1.登录发送短信验证码
//        2.注册发送短信码
        callback.setShowErrorStatus(true);
        // Both flags are on because the user is waiting on this code request and should see
        // progress and any failure.
        callback.setShowNetworkType(true);
        final PostRequest request = new PostRequest();
        // Only tyoe 1 picks the login-code address; any other value, such as 2 or 0, falls through
        // to the registration-code address.
        if(tyoe == 1)
        {
            request.setBaseUrl(HttpUrl.GET_LOGIN_CODE);
        }else
        {
            request.setBaseUrl(HttpUrl.GET_REGISTER_CODE);
        }
        // The phone goes under "account", the same key toLoginCode and toRegisterCode use, and is
        // the only parameter sent.
        request.getParams().put("account", AESUtil.encrypt(phone));
        // Json makes the request send its params as a JSON body; the encrypted strings are the
        // body values.
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }


    /**
     * The verification code goes under "ban1", so the server sees the same keys as in
     * registration and tells the two apart by URL.
     */
    public static void toLoginCode(String phone, String password,String verCode, MyModelRequestCallback<UserInfoModle> callback)
    {
        callback.setShowErrorStatus(true);
        callback.setShowNetworkType(true);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.LOGIN_USER);
        request.getParams().put("account", AESUtil.encrypt(phone));
        request.getParams().put("password", AESUtil.encrypt(password));
        request.getParams().put("ban1", AESUtil.encrypt(verCode));
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }

    /**
     * Result is typed as BaseModle, so registration carries back no user data, unlike
     * toLoginCode's UserInfoModle.
     */
    public static void toRegisterCode(String phone, String password,String verCode, MyModelRequestCallback<BaseModle> callback)
    {
//        1.设备注册
        callback.setShowErrorStatus(true);
        callback.setShowNetworkType(true);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.REGISTER_USER);
        request.getParams().put("account",AESUtil.encrypt(phone));
        request.getParams().put("password",AESUtil.encrypt(password));
        // The verification code is sent under "ban1", as in login.
        request.getParams().put("ban1",AESUtil.encrypt(verCode));
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }


    public static void getUserInfo(MyModelRequestCallback<UserModle> callback)
    {
        // Both flags are off, so a failed profile refresh stays silent.
        callback.setShowNetworkType(false);
        callback.setShowErrorStatus(false);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.GET_USER_INFO);
        // The stored id is read at call time; if "sp_user_id" was never saved, an encrypted empty
        // string is sent as "id".
        String userId = MyConfig.getInstance().getString("sp_user_id", "");
        request.getParams().put("id", AESUtil.encrypt(userId));
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }

    public static void userQuit( MyModelRequestCallback<BaseModle> callback)
    {
        callback.setShowNetworkType(true);
        callback.setShowErrorStatus(false);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.USER_QUIT);
        // The token is read when the request is built, so userQuit must run before the stored
        // token is cleared, or an empty token goes out under "ban1".
        request.getParams().put("ban1", AESUtil.encrypt(getToken()));
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }

    public static void getAppInfo( String apkId,boolean showProgress,MyModelRequestCallback<AppInfoResult> callback)
    {
        callback.setShowNetworkType(showProgress);
        // The one showProgress argument drives both flags, so progress and errors appear together
        // or not at all.
        callback.setShowErrorStatus(showProgress);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.GET_APP_INFO);
        // Always asks for page 1 with 99 entries; there is no way to fetch later pages through
        // this method.
        request.getParams().put("pageNo", AESUtil.encrypt("1"));
        request.getParams().put("pageSize", AESUtil.encrypt("99"));
        // apkId is never sent as a parameter; it is only attached as the request tag, and a null
        // or empty id leaves the tag unset.
        if(!TextUtils.isEmpty(apkId))request.setTag(apkId);
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }

    public static void getAwardList( MyModelRequestCallback<AppAwardResult> callback)
    {
        callback.setShowNetworkType(false);
        callback.setShowErrorStatus(false);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.GET_AWARD_LIST);
        request.getParams().put("pageNo", AESUtil.encrypt("1"));
        // Fixed at the first 30 entries.
        request.getParams().put("pageSize", AESUtil.encrypt("30"));
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }

    public static void getAwardUserInfo(String userId, MyModelRequestCallback<AppAwardUserResult> callback)
    {
        callback.setShowNetworkType(false);
        callback.setShowErrorStatus(false);
        final GetRequest request = new GetRequest();
        request.setBaseUrl(HttpUrl.GET_AWARD_INFO);
        // GET with the caller's user id put into the query as is, not encrypted and not taken from
        // MyConfig.
        request.getParams().put("user_id", userId);
        request.execute(callback);
    }

    public static void getAwardMoney(String userId, MyModelRequestCallback<AppAwardUserResult> callback)
    {
        callback.setShowNetworkType(false);
        // Same address pattern and result type as getAwardUserInfo, but errors are shown here
        // while progress stays hidden.
        callback.setShowErrorStatus(true);
        final GetRequest request = new GetRequest();
        request.setBaseUrl(HttpUrl.GET_AWARD_MONEY);
        request.getParams().put("user_id", userId);
        request.execute(callback);
    }


    public static void getAppRank(int type,int pageNum,int pageSise,MyModelRequestCallback<RankResult> callback)
    {
        callback.setShowNetworkType(false);
        callback.setShowErrorStatus(false);
        final GetRequest request = new GetRequest();
        request.setBaseUrl(HttpUrl.GET_USER_RANK);
        // The ints go into the query unchanged; for example type 1, pageNum 2 and pageSise 20
        // become type=1, pageNo=2, pageSize=20.
        request.getParams().put("type", type);
        request.getParams().put("pageNo", pageNum);
        request.getParams().put("pageSize", pageSise);
        request.execute(callback);
    }

    /**
     * Same paging as getAppRank without a type, and it shares the RankResult model.
     */
    public static void getAppUserList(int pageNum,int pageSise,MyModelRequestCallback<RankResult> callback)
    {
        callback.setShowNetworkType(false);
        callback.setShowErrorStatus(false);
        final GetRequest request = new GetRequest();
        request.setBaseUrl(HttpUrl.GET_USER_LIST);
        request.getParams().put("pageNo", pageNum);
        request.getParams().put("pageSize", pageSise);
        request.execute(callback);
    }

    public static void takeMoneyRecord(int withdrawalType, int pageNo, int pageSize, MyModelRequestCallback<TakeRecordResult> callback)
    {
        callback.setShowNetworkType(false);
        callback.setShowErrorStatus(false);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.TAKE_MONEY_RECORD);
        // Each int is turned into a string with + "" and passed twice to the two-argument encrypt;
        // pageNo 2, for example, becomes encrypt("2", "2").
        request.getParams().put("withdrawalType", AESUtil.encrypt(withdrawalType + "", withdrawalType + ""));
        request.getParams().put("pageNo", AESUtil.encrypt(pageNo + "", pageNo + ""));
        request.getParams().put("pageSize", AESUtil.encrypt(pageSize + "", pageSize + ""));
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }

    public static void getPayStatus( MyModelRequestCallback<AppPayStatusResult> callback)
    {
        callback.setShowNetworkType(true);
        callback.setShowErrorStatus(true);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.GET_PAY_STATUS);
        String userId = MyConfig.getInstance().getString("sp_user_id", "");
        // The user id uses the one-argument encrypt while the paging values below use the
        // two-argument form; the page is fixed at 1 with 10 entries.
        request.getParams().put("userId", AESUtil.encrypt(userId));
        request.getParams().put("pageNo", AESUtil.encrypt("1","1"));
        request.getParams().put("pageSize", AESUtil.encrypt("10","10"));
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }

    /**
     * No parameters are added; the request only names the address and the JSON params type.
     */
    public static void getQustion( MyModelRequestCallback<AppQustionResult> callback)
    {
        callback.setShowNetworkType(true);
        callback.setShowErrorStatus(true);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.GET_QUSTION);
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }

    /**
     * Same shape as getQustion: no parameters, progress and errors both shown.
     */
    public static void getPayCode( MyModelRequestCallback<AppPayResult> callback)
    {
        callback.setShowNetworkType(true);
        callback.setShowErrorStatus(true);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.GET_PAY_CODE);
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }

    public static void askQustion(String userId,String answer, MyModelRequestCallback<UserModle> callback)
    {
        callback.setShowNetworkType(true);
        callback.setShowErrorStatus(false);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.ASK_QUSTION);
        // The id uses the one-argument encrypt and the answer the two-argument form, each under
        // its own key.
        request.getParams().put("id",AESUtil.encrypt(userId));
        request.getParams().put("correctOptions",AESUtil.encrypt(answer,answer));
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }

    public static void exchangeMoney( MyModelRequestCallback<UserModle> callback)
    {
        callback.setShowNetworkType(true);
        callback.setShowErrorStatus(true);
        // The stored user id is sent in the GET query without encryption under "id".
        String userId = MyConfig.getInstance().getString("sp_user_id", "");
        final GetRequest request = new GetRequest();
        request.setBaseUrl(HttpUrl.GET_EXCHANGE_GOLDE);
        request.getParams().put("id",userId);
        request.execute(callback);
    }

    /**
     * Only the three caller values are sent, each through the two-argument encrypt; no user id or
     * token is added here.
     */
    public static void takeMoney(String money,String account,String realName, MyModelRequestCallback<BaseModle> callback)
    {
        callback.setShowNetworkType(true);
        callback.setShowErrorStatus(true);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.TAKE_MONEY);
        request.getParams().put("money",AESUtil.encrypt(money,money));
        request.getParams().put("account",AESUtil.encrypt(account,account));
        request.getParams().put("realName",AESUtil.encrypt(realName,realName));
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }

    /**
     * Both the contact phone and the message body go through the two-argument encrypt.
     */
    public static void faceBacke(String phone,String content, MyModelRequestCallback<BaseModle> callback)
    {
        callback.setShowNetworkType(true);
        callback.setShowErrorStatus(true);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.FACE_BACKE);
        request.getParams().put("phone",AESUtil.encrypt(phone,phone));
        request.getParams().put("complaintContent",AESUtil.encrypt(content,content));
        request.setParamsType(IPostRequest.ParamsType.Json);
        request.execute(callback);
    }

	

    /**
     * Every value below is a fixed literal mixing strings and ints; nothing comes from the caller
     * or MyConfig, and no params type is set, so PostRequest's default applies.
     */
    public static void getAwardTest(MyModelRequestCallback<BaseModle> callback)
    {
        callback.setShowNetworkType(true);
        callback.setShowErrorStatus(true);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.TEST_AWARD);
        request.getParams().put("request_id", "110391345");
        request.getParams().put("media_id", "YOUR_MEDIA_ID");
        request.getParams().put("media_userid", "1");
        request.getParams().put("type", 1);
        request.getParams().put("data_id", 1);
        request.getParams().put("task_id", 1);
        request.getParams().put("reward", "0.00");
        request.getParams().put("media_price", "0.00");
        request.getParams().put("reward_time", 1664714193);
        request.getParams().put("remark", "测试通知");
        request.getParams().put("sign", "YOUR_SIGN");
        request.execute(callback);
    }

    /**
     * No parameters and no params type are set, and both flags are off, so a failed image load is
     * silent.
     */
    public static void getHomeImg( MyModelRequestCallback<HomeImgModle> callback)
    {
        callback.setShowNetworkType(false);
        callback.setShowErrorStatus(false);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.GET_INDEX_IMG);
        request.execute(callback);
    }



    /**
     * Same silent, parameterless shape as getHomeImg.
     */
    public static void getAppVersion( MyModelRequestCallback<AppVersionModle> callback)
    {
        callback.setShowNetworkType(false);
        callback.setShowErrorStatus(false);
        final PostRequest request = new PostRequest();
        request.setBaseUrl(HttpUrl.GET_APP_VERSION);
        request.execute(callback);
    }

}
