/*
 * Shows the signed-in user's profile page: level, phone, avatar, cash balance, gold coins and
 * energy value, plus a grid of fixed withdrawal amounts. The data comes from two requests.
 * getUserInfo loads the account, and getAppInfo loads server configuration records. Both run on
 * the first lazy load, on swipe-to-refresh, and in onResume after the user returns from the
 * withdrawal screen. setUserInfo keeps the latest UserModle in uModle, and the coin-exchange,
 * withdraw and energy buttons do nothing until that first response has arrived. The fragment
 * registers with EventBus in initView, then unregisters and cancels the tagged config request in
 * onDestroy.
 */
package com.welrinia.make.money.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrinia.make.money.MainActivity;
import com.welrinia.make.money.R;
import com.welrinia.make.money.activity.AboutActivity;
import com.welrinia.make.money.activity.FaceBackActivity;
import com.welrinia.make.money.activity.LoginPwdActivity;
import com.welrinia.make.money.activity.TakeMoneyActivity;
import com.welrinia.make.money.adapter.AppExchangeAdapter;
import com.welrinia.make.money.base.BaseFragment;
import com.welrinia.make.money.dialog.ChangeMoneyDialog;
import com.welrinia.make.money.dialog.TwoButtonNotTitleDialog;
import com.welrinia.make.money.event.WxAuthEvent;
import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.http.MyModelRequestCallback;
import com.welrinia.make.money.modle.AppExchangeModle;
import com.welrinia.make.money.modle.AppInfo;
import com.welrinia.make.money.modle.AppInfoResult;
import com.welrinia.make.money.modle.BaseModle;
import com.welrinia.make.money.modle.UserModle;
import com.welrinia.make.money.util.GlideImgManager;
import com.welrinia.make.money.util.MyConfig;
import com.welrinia.make.money.util.MyLog;
import com.welrinia.make.money.util.RDZToast;
import com.welrinia.make.money.util.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy.ysb.YSBConfig;
import com.cy.ysb.YSBSdk;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sd.lib.http.RequestManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 我的
 */
public class MeFragment extends BaseFragment {
    /**
     * Pull-to-refresh container; its spinner is stopped in getUserInfo's onFinish, not in the
     * refresh listener.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_get_task)
    TextView tv_get_task;
    /**
     * Shows the integer part of the cash balance, so the task counts as finished at 100.
     */
    @BindView(R.id.tvProgress)
    ProgressBar tvProgress;
    /**
     * Its text is read back in the withdraw branch, and text containing "--" is treated as not yet
     * loaded.
     */
    @BindView(R.id.tv_money_total)
    TextView tv_money_total;
    /**
     * Its text is read back as the gold coin count in the exchange branch and parsed with
     * Integer.valueOf.
     */
    @BindView(R.id.tv_jinbi_total)
    TextView tv_jinbi_total;
    @BindView(R.id.civ_user_avatar)
    QMUIRadiusImageView avatar;
    @BindView(R.id.tv_current_money)
    TextView tv_current_money;
    @BindView(R.id.tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.rcv_num)
    RecyclerView rcvNum;
    /**
     * Grid adapter over the withdrawal amounts; item clicks change the selection flags on the
     * objects in xchangeList.
     */
    private AppExchangeAdapter exchangeAdapter;
    /**
     * Holds the twelve fixed withdrawal amounts, from 1 to 500 yuan, each with a numeric money
     * string and a display name.
     */
    private List<AppExchangeModle> xchangeList = new ArrayList<>();
    /**
     * Index of the selected amount in xchangeList. It starts at 0 to match modle1, which is
     * created already selected.
     */
    private int exchangePos = 0;
    /**
     * Set when TakeMoneyActivity is opened, so that onResume reloads the balance after a
     * withdrawal.
     */
    private boolean getNewData = false;
    /**
     * Gold-to-cash ratio from the config records. It stays null until getAppInfo succeeds, and the
     * exchange branch parses it with Double.valueOf.
     */
    private  String exchangeRate;
    @Override
    protected int provideContentViewId() {
        return R.layout.frag_me;
    }

    /**
     * Binds the refresh listener, builds the amount grid and registers with EventBus. It runs
     * before onLazyLoadOnce triggers the first data load.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        // 注册注解，接收Eventbus
        EventBus.getDefault().register(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        // A swipe reloads both the account and the config. getUserInfo's guard stops overlapping
        // user requests.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getUserInfo();
                getAppInfo(false);
            }
        });

        // Four columns, so the twelve amounts lay out as three rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        rcvNum.setLayoutManager(manager);
        exchangeAdapter = new AppExchangeAdapter(getActivity());
        rcvNum.setAdapter(exchangeAdapter);
        // Preselected so the initial highlight matches exchangePos 0.
        AppExchangeModle modle1 = new AppExchangeModle();
        modle1.setMoney("1");
        modle1.setName("1元");
        modle1.setSel(true);
        AppExchangeModle modle2 = new AppExchangeModle();
        modle2.setMoney("2");
        modle2.setName("2元");

        AppExchangeModle modle3 = new AppExchangeModle();
        modle3.setMoney("3");
        modle3.setName("3元");

        AppExchangeModle modle4 = new AppExchangeModle();
        modle4.setMoney("5");
        modle4.setName("5元");

        AppExchangeModle modle5 = new AppExchangeModle();
        modle5.setMoney("10");
        modle5.setName("10元");

        AppExchangeModle modle6 = new AppExchangeModle();
        modle6.setMoney("20");
        modle6.setName("20元");

        AppExchangeModle modle7 = new AppExchangeModle();
        modle7.setMoney("50");
        modle7.setName("50元");

        AppExchangeModle modle8 = new AppExchangeModle();
        modle8.setMoney("80");
        modle8.setName("80元");

        AppExchangeModle modle9 = new AppExchangeModle();
        modle9.setMoney("100");
        modle9.setName("100元");

        AppExchangeModle modle10 = new AppExchangeModle();
        modle10.setMoney("200");
        modle10.setName("200元");

        AppExchangeModle modle11 = new AppExchangeModle();
        modle11.setMoney("300");
        modle11.setName("300元");

        AppExchangeModle modle12 = new AppExchangeModle();
        modle12.setMoney("500");
        modle12.setName("500元");

        xchangeList.add(modle1);
        xchangeList.add(modle2);
        xchangeList.add(modle3);
        xchangeList.add(modle4);
        xchangeList.add(modle5);
        xchangeList.add(modle6);
        xchangeList.add(modle7);
        xchangeList.add(modle8);
        xchangeList.add(modle9);
        xchangeList.add(modle10);
        xchangeList.add(modle11);
        xchangeList.add(modle12);
        exchangeAdapter.setNewData(xchangeList);
        exchangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so exactly one amount stays
                // highlighted. Tapping position 4 selects "10".
                for (AppExchangeModle modle : xchangeList
                ) {
                    modle.setSel(false);
                }
                exchangePos = position;
                xchangeList.get(position).setSel(true);
                exchangeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Set when the WEIXIN authorization starts and cleared in onResume, which also dismisses any
     * loading indicator left showing.
     */
    boolean isClickBand = false;
    /**
     * Makes sure only the first non-empty code from WxAuthEvent is stored in opend_id; later
     * events are ignored.
     */
    boolean isGet = false;

    /**
     * Delivered on the main thread, so it can dismiss the loading indicator directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bandWxEvent(WxAuthEvent event) {
        if (!TextUtils.isEmpty(event.getCode()) && !isGet) {
            opend_id = event.getCode();
            isGet = true;
        }
        dismissLoading();
    }


    /**
     * One handler for every tappable row and button; each id selects a branch of the switch.
     */
    @OnClick({R.id.tv_get_task, R.id.btn_take_money, R.id.rl_change, R.id.rl_about, R.id.rl_help,
            R.id.ll_band, R.id.tv_change_money, R.id.rl_out, R.id.tv_take_jinli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change:
                // Sends getAwardTest; the result is left to the base callback's handling.
                CommonInterface.getAwardTest(new MyModelRequestCallback<BaseModle>() {
                    @Override
                    public void onMySuccess(BaseModle result) {
                        super.onMySuccess(result);
                    }
                });
                break;
            case R.id.rl_about:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.rl_help:
                startActivity(new Intent(getContext(), FaceBackActivity.class));
                break;
            case R.id.ll_band:
                // Binding only starts while no openid is known. Once bandWx or bandWxEvent sets
                // opend_id, tapping does nothing.
                if (TextUtils.isEmpty(opend_id)) {
                    bandWx();
                }
                break;
            case R.id.tv_change_money:
                // The gold count comes from the displayed text, so an empty label or a "--"
                // placeholder aborts before any checks.
                String jinbi = tv_jinbi_total.getText().toString();
                if (TextUtils.isEmpty(jinbi) || jinbi.contains("--")) return;
                if (uModle != null) {
                    // Non-VIP users (isVip 0) get the VIP dialog instead of an exchange.
                    if (uModle.getResult().getIsVip() == 0) {
                        shoeNoVipNumDialog();
                        return;
                    }
                    if (TextUtils.isEmpty(jinbi) || jinbi.equals("0")) {
                        RDZToast.showToast("您的金币不足！");
                        return;
                    }
                    // If the ratio has not loaded yet, the config is fetched and the tap ends
                    // here. The user must tap again, and getAppInfo's onFinish removes the loading
                    // indicator.
                    if (TextUtils.isEmpty(exchangeRate)) {
                        showLoading();
                        getAppInfo(true);
                        return;
                    }
                    // Example: 500 coins with a ratio of "0.01" gives 5.0, which is formatted as
                    // "5".
                    double money = Integer.valueOf(jinbi) * Double.valueOf(exchangeRate);

                    //格式化保留两位小数
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);
                    String moneyStr = nf.format(money);

                    MyLog.i("转换金额：" + money);
                    final ChangeMoneyDialog changeMoneyDialog = new ChangeMoneyDialog(getActivity(), moneyStr,jinbi);
                    changeMoneyDialog.setOnItemClickListener(new ChangeMoneyDialog.OnItemClickListener() {


                        @Override
                        public void OnOkItemClick() {
                            MyLog.i("去兑换~！");
                            changeMoneyDialog.hide();
                            // On success, the returned UserModle replaces the on-screen balance
                            // and coin values through setUserInfo.
                            CommonInterface.exchangeMoney(new MyModelRequestCallback<UserModle>() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    showMsgLoading("请求中...");
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    dismissLoading();
                                }

                                @Override
                                public void onMySuccess(UserModle result) {
                                    super.onMySuccess(result);
                                    // Skips UI updates if the fragment was detached while the
                                    // request was in flight.
                                    if (getActivity() == null) return;
                                    setUserInfo(result);
                                }
                            });

                        }

                        @Override
                        public void OnCancelItemClick() {
                            changeMoneyDialog.hide();
                        }
                    });
                }
                break;

            case R.id.btn_take_money:
                // Same loaded-or-not check as the exchange branch, applied to the displayed cash
                // balance.
                String totalStr = tv_money_total.getText().toString();
                if (TextUtils.isEmpty(totalStr) || totalStr.contains("--")) return;
                if (uModle != null) {
                    if (uModle.getResult().getIsVip() == 0) {
                        shoeNoVipNumDialog();
                        return;
                    }
                    // Looks up the selected amount. Example: with exchangePos 4 the value is 10,
                    // and a balance of 12.5 passes the check.
                    int selMoney = Integer.valueOf(xchangeList.get(exchangePos).getMoney());
                    // moneyTotal is unboxed here. It was set by setUserInfo, which runs whenever
                    // uModle is non-null.
                    if (moneyTotal >= selMoney) {
                        getNewData = true;
                        Intent intent = new Intent(getContext(), TakeMoneyActivity.class);
                        // Passes the full balance, the stored payout account number and name, and
                        // the selected amount to the withdrawal screen.
                        intent.putExtra("money", "" + moneyTotal);
                        intent.putExtra("num", uModle.getResult().getAliNum());
                        intent.putExtra("name", uModle.getResult().getAliName());
                        intent.putExtra("sel_money", exchangeAdapter.getData().get(exchangePos).getMoney());
                        startActivity(intent);
                    } else {
                        RDZToast.showToast("金额不足！");
                    }
                }
                break;

            // Configures the task SDK with the current user before opening its home page, so the
            // page opens under this account.
            case R.id.tv_take_jinli:
                if (uModle != null) {
                    if (uModle.getResult().getIsVip() == 0) {
                        shoeNoVipNumDialog();
                        return;
                    }
                    setAdInfo(uModle);
                    YSBSdk.getInstance().openHomePage(getActivity());
                }
                break;
            // Asks for confirmation. On OK it sends the quit request and hides the dialog straight
            // away, without waiting for the reply.
            case R.id.rl_out:
                final TwoButtonNotTitleDialog dialog = new TwoButtonNotTitleDialog(getActivity());
                dialog.setTitle("操作提示");
                dialog.setContent("确定退出登录?");
                dialog.setOnItemClickListener(new TwoButtonNotTitleDialog.OnItemClickListener() {
                    @Override
                    public void OnOkItemClick() {
                        CommonInterface.userQuit(new MyModelRequestCallback<BaseModle>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showMsgLoading("正在退出..");
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Runs from onFinish rather than onMySuccess, so the local
                                // sign-out is tied to the request finishing, not to a success
                                // result.
                                exitApp();
                                dismissLoading();
                            }
                        });
                        dialog.hide();
                    }

                    @Override
                    public void OnCancelItemClick() {
                        dialog.hide();
                    }
                });
                break;
            // Only acts while the label reads "去完成" (go complete); setUserInfo changes it to "已完成"
            // (done) once the balance reaches 100.
            case R.id.tv_get_task:
                if (tv_get_task.getText().toString().equals("去完成")) {
                    // Assumes the host activity is MainActivity; index 0 switches to its first
                    // page.
                    MainActivity activity = (MainActivity) getActivity();
                    activity.setPageIndex(0);
                }
                break;
        }
    }

    /**
     * Signs out locally by blanking the stored token_id, opening the password login screen and
     * finishing the host activity.
     */
    private void exitApp() {
        //清除本地登录凭证并回到登录页
        MyConfig.getInstance().setString("token_id", "");
        startActivity(new Intent(getActivity(), LoginPwdActivity.class));
        getActivity().finish();

    }

    /**
     * Latest successful user response. It stays null until the first getUserInfo success, which is
     * why the VIP-checked branches do nothing before then.
     */
    private UserModle uModle;

    /**
     * First-time load when the fragment becomes visible; later reloads come from refresh and
     * onResume.
     */
    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        getUserInfo();
        getAppInfo(false);
    }

    /**
     * Request-in-flight guard for getUserInfo. It is set before the call and cleared in onFinish.
     */
    private boolean isLoadDate = false;

    /**
     * Loads the account and feeds it to both setUserInfo and setAdInfo. A second call while one is
     * pending returns at once.
     */
    public void getUserInfo() {
        if (isLoadDate) return;

        isLoadDate = true;
        CommonInterface.getUserInfo(new MyModelRequestCallback<UserModle>() {
            @Override
            public void onMySuccess(UserModle result) {
                super.onMySuccess(result);
                if (getActivity() == null) return;
                setUserInfo(result);
                setAdInfo(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The guard and spinner are only reset while the fragment still has a context.
                if (getContext() == null) return;
                isLoadDate = false;
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Cash balance parsed from the server string. It is null until setUserInfo runs and 0.0 when
     * the balance is empty or "0".
     */
    private Double moneyTotal;
    private int goldNum = 0;
    private int jlNum = 0;

    /**
     * Copies one user response into the fields and views. It also keeps the response in uModle for
     * the click handler.
     */
    private void setUserInfo(UserModle result) {
        uModle = result;
        tv_level.setText("Lv" + result.getResult().getLevel());
        tv_name.setText(result.getResult().getPhone());
        GlideImgManager.LoadHeadImage(getContext(), result.getResult().getAvatar(), avatar);

        //现金
        if(!TextUtils.isEmpty(result.getResult().getBalance())&& !result.getResult().getBalance().equals("0")){
            moneyTotal = Double.valueOf(result.getResult().getBalance());
            //格式化保留两位小数
            NumberFormat nf = NumberFormat.getNumberInstance();
            //保留两位小数
            nf.setMaximumFractionDigits(2);
            String moneyStr = nf.format(moneyTotal);
            tv_money_total.setText(moneyStr);

        }else {
            moneyTotal = 0.0;
            tv_money_total.setText("0");

        }
        // Shows the unformatted Double, so 37.856 appears as "37.856" and zero as "0.0".
        tv_current_money.setText(moneyTotal + "");
        // Truncates to an int, so 37.856 gives progress 37. The 100 threshold matches the task
        // label change below.
        tvProgress.setProgress(moneyTotal.intValue());
        if (moneyTotal >= 100) {
            tv_get_task.setText("已完成");
        }
        //金币数
        if(!TextUtils.isEmpty(result.getResult().getGoldCoin())&& !result.getResult().getGoldCoin().startsWith("0")){
            goldNum = Integer.valueOf(result.getResult().getGoldCoin());
            tv_jinbi_total.setText(result.getResult().getGoldCoin());
        }else {
            goldNum = 0;
            tv_jinbi_total.setText("0");
        }

        //精力值
        if(!TextUtils.isEmpty(result.getResult().getEnergyValue())&& !result.getResult().getEnergyValue().startsWith("0")){
            jlNum = Integer.valueOf(result.getResult().getEnergyValue());
            tv_jl_num.setText("精力值：" + result.getResult().getEnergyValue());
        }else {
            jlNum = 0;
            tv_jl_num.setText("精力值：0");
        }

    }

    @BindView(R.id.tv_jl_num)
    TextView tv_jl_num;
    @BindView(R.id.tv_take_jinli)
    TextView tv_take_jinli;

    /**
     * Tag for the config request, so onDestroy can cancel it if it is still pending.
     */
    public static final String REQ_ME_APP_INFO = "req_me_app_info";

    //获取app配置参数
    private void getAppInfo(final boolean isExChange) {

        // Scans the returned config records by their exact name and applies each one it
        // recognises. Unrecognised names are skipped.
        CommonInterface.getAppInfo(REQ_ME_APP_INFO, false, new MyModelRequestCallback<AppInfoResult>() {
            @Override
            public void onMySuccess(AppInfoResult result) {
                super.onMySuccess(result);
                if (getActivity() == null) return;

                for (AppInfo info : result.getResult().getRecords()  // 获取参数成功
                ) {
                    // 金币转金额描述 is the exchange description shown in tv_tag1; 金币转金额比例 is the ratio
                    // used by the exchange branch.
                    if (info.getName().equals("金币转金额描述")) {
                        tv_tag1.setText(info.getConfigure());
                    }
                    if (info.getName().equals("金币转金额比例")) {
                        exchangeRate = info.getConfigure();

                        MyLog.i("TAG 来了比例：" + exchangeRate);
                    }

                    // The energy button is visible only when this record's value is exactly "是"
                    // (yes); any other value hides it.
                    if(info.getName().equals("是否开启精力值按钮")){
                        if(info.getConfigure().equals("是")){
                            tv_take_jinli.setVisibility(View.VISIBLE);
                        }else{
                            tv_take_jinli.setVisibility(View.GONE);
                        }
                    }
                    // Same "是" test, stored in isShoeVipBtn for the VIP prompt.
                    if(info.getName().equals("是否显示开通会员按钮")){
                        if(info.getConfigure().equals("是")){
                            isShoeVipBtn = true;
                        }else{
                            isShoeVipBtn = false;
                        }
                    }

                }


            }

            // Removes the loading indicator shown by the exchange branch when it had to fetch the
            // ratio first.
            @Override
            public void onFinish() {
                super.onFinish();
                if (getActivity() == null) return;
                dismissLoading();
            }
        });
    }


    /**
     * Runs each time the fragment resumes, for example after returning from the authorization or
     * withdrawal screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Returning from the authorization screen ends any loading state, even when no result
        // callback has fired.
        if (isClickBand) {
            isClickBand = false;
            dismissLoading();
        }

        // One-shot reload after TakeMoneyActivity, so the balance shown reflects the withdrawal.
        if (getNewData) {
            getNewData = false;
            getUserInfo();
            getAppInfo(false);
        }
    }

    private String wxName;
    /**
     * WEIXIN openid or auth code. It is filled by bandWx or bandWxEvent, and the bind row stops
     * responding once it is non-empty.
     */
    private String opend_id;

    /**
     * Requests WEIXIN user info through UMShareAPI. Every outcome ends by dismissing the loading
     * indicator on the UI thread.
     */
    private void bandWx() {
        isClickBand = true;
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(),
                SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                        // Reads the "name" and "openid" entries and saves both to MyConfig as
                        // open_id and wx_name.
                        final String name = data.get("name");
                        opend_id = data.get("openid");
                        MyLog.i("微信绑定成功opend_id:" + opend_id);

                        MyConfig.getInstance().setString("open_id", opend_id);
                        MyConfig.getInstance().setString("wx_name", name);
                        // UI updates are posted with runOnUiThread so they run on the main thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                tv_name.setText("微信账号："+name);

                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        MyLog.i("授权错误:" + t.getMessage());
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        });
                    }
                });
    }

    /**
     * Cancels the pending config request and unregisters from EventBus; this undoes the
     * registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance().cancelTag(REQ_ME_APP_INFO);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds the task SDK config from this device's Android ID and the user's id, nickname and
     * avatar, then initializes the SDK. It runs on every user load and again before the energy
     * page opens.
     */
    private void setAdInfo(UserModle result) {
        String oaid = SystemUtil.getAndroidId(getActivity());
        YSBConfig config = new YSBConfig.Builder()
                .setDebug(true)
                .setNavigationTitle("完成任务获取精力值")  //导航栏文字
                .setMediaId("YOUR_MEDIA_ID")
                .setOaid(oaid)
                .setNavigationMode(YSBConfig.FLOAT_NAVIGATION_MODE)  //导航栏模式
                .build();
        // The user fields are attached after build(), so each call pushes the latest account into
        // the new config before init.
        config.refreshMediaUserId(result.getResult().getId());
        config.refreshMediaUserNickName(result.getResult().getNikename());
        config.refreshMediaUserHeadImageUrl(result.getResult().getAvatar());

        YSBSdk.getInstance().init(getActivity(), config);
    }
}
