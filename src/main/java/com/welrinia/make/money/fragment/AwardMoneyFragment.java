/*
 * Shows the reward-pool screen. When onLazyLoadOnce runs or the user pulls to refresh, it requests
 * the user's claim status and the user profile. The profile callback chains to the app-config
 * request, and that request chains to the award list that feeds the scrolling ticker. The click
 * handler reads fields that these callbacks fill (uModle, moneyTotal, topMoney), so withdrawing
 * and claiming do nothing until the profile has arrived. Each callback returns early once
 * getActivity() is null, so a reply that comes after the fragment is detached touches no views.
 */
package com.welrinia.make.money.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrinia.make.money.MainActivity;
import com.welrinia.make.money.R;
import com.welrinia.make.money.activity.TakeMoneyActivity;
import com.welrinia.make.money.base.BaseFragment;
import com.welrinia.make.money.dialog.TwoButtonNotTitleDialog;
import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.http.MyModelRequestCallback;
import com.welrinia.make.money.modle.AppAwardResult;
import com.welrinia.make.money.modle.AppAwardUserResult;
import com.welrinia.make.money.modle.AppGetAward;
import com.welrinia.make.money.modle.AppInfo;
import com.welrinia.make.money.modle.AppInfoResult;
import com.welrinia.make.money.modle.UserModle;
import com.welrinia.make.money.util.MyConfig;
import com.welrinia.make.money.widget.AutoPollAdapter;
import com.welrinia.make.money.widget.AutoPollRecyclerView;
import com.welrinia.make.money.widget.ScrollSpeedLinearLayoutManger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sd.lib.http.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class AwardMoneyFragment extends BaseFragment {

    /**
     * Tag passed with the app-config request and later given to RequestManager.cancelTag in
     * onDestroy.
     */
    public static final String REQ_APP_INFO = "req_app_info";
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rv_auto_poll)
    AutoPollRecyclerView rv_auto_poll;
    @BindView(R.id.btn_get_money)
    QMUIRoundButton btn_get_money;
    @BindView(R.id.tv_get_task)
    TextView tv_get_task;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_gold_num)
    TextView tv_gold_num;
    @BindView(R.id.tv_right_num)
    TextView tv_right_num;
    @BindView(R.id.tvProgress)
    ProgressBar tvProgress;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Balance parsed from the profile; sent as the "money" extra to TakeMoneyActivity.
     */
    private double moneyTotal;
    /**
     * Count of failed app-config requests. Nothing in this class resets it, so the ten-failure
     * limit in getAppInfo covers the fragment's whole life, not a single refresh.
     */
    private int total;
    /**
     * Configured ticker amount. When it is non-empty and not "0", it replaces the amount of every
     * award shown in the ticker.
     */
    private String topMoney;
    private int goldNum = 0;
    /**
     * Set once the ticker has an adapter. Later award lists are ignored, so a refresh never
     * replaces the ticker's entries.
     */
    private boolean isScrollViewSet = false;
    /**
     * Last profile response. It stays null until getUserInfo succeeds, and the withdraw and claim
     * branches skip their work while it is null.
     */
    private UserModle uModle;
    /**
     * True while a profile request is in flight, so overlapping refreshes do not start a second
     * one.
     */
    private boolean isLoadDate = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_award_money;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mActivity.setbar(viewTop);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        // A pull refreshes the claim status and the profile. Only getUserInfo's onFinish stops the
        // spinner, so if a profile request is already running, that earlier request's onFinish
        // stops it.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAwardUserInfo(false);
                getUserInfo();
            }
        });
    }

    /**
     * 设置广告轮播
     */
    private void setScrollView(final List<AppGetAward> list) {
        // An empty or null list returns before isScrollViewSet is set, so a later non-empty list
        // can still start the ticker.
        if (null == list || list.size() == 0) {
            return;
        }
        if (isScrollViewSet) {
            return;
        }
        isScrollViewSet = true;
        //设置广告条目数据
        ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_auto_poll.setLayoutManager(layoutManager);
        AutoPollAdapter auto_adapter = new AutoPollAdapter(getContext(), list);
        rv_auto_poll.setAdapter(auto_adapter);
        rv_auto_poll.start(); //开始轮播
    }


    @OnClick({R.id.tv_take, R.id.btn_get_money, R.id.tv_get_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_task:
                // Only the unfinished label switches MainActivity to page 0. Once getUserInfo sets
                // the finished label, a click does nothing.
                if (tv_get_task.getText().toString().equals("去完成")) {
                    ((MainActivity) getActivity()).setPageIndex(0);
                }
                break;
            case R.id.tv_take:
                if (uModle != null) {
                    //检测是否开通会员
                    if (uModle.getResult().getIsVip() == 0) {
                        shoeNoVipNumDialog();
                        return;
                    }
                    Intent intent = new Intent(getContext(), TakeMoneyActivity.class);
                    // The balance is sent as text: 12.5 becomes "12.5", and a zero balance becomes
                    // "0.0" because moneyTotal is a double.
                    intent.putExtra("money", "" + moneyTotal);
                    startActivity(intent);
                }
                break;
            case R.id.btn_get_money:
                String moneyText = tv_money.getText().toString();
                // tv_money is filled by getAppInfo. Until then, or while its text contains "--",
                // no claim is attempted.
                if (TextUtils.isEmpty(moneyText) || moneyText.contains("--")) {
                    return;
                }
                if (uModle != null) {
                    //检测是否开通会员
                    if (uModle.getResult().getIsVip() == 0) {
                        shoeNoVipNumDialog();
                        return;
                    }
                    showLoading();
                    // The user id is read from MyConfig under "sp_user_id", with "" as the
                    // fallback argument.
                    CommonInterface.getAwardMoney(MyConfig.getInstance().getString("sp_user_id", ""), new MyModelRequestCallback<AppAwardUserResult>() {
                        @Override
                        public void onMySuccess(AppAwardUserResult response) {
                            super.onMySuccess(response);
                            if (getActivity() == null) {
                                return;
                            }
                            if (null != response) {
                                // A non-empty claim time in the reply marks the reward as claimed:
                                // the button is disabled and the getNumber amount is put into the
                                // dialog text.
                                if (!TextUtils.isEmpty(response.getResult().getGetTime())) {
                                    btn_get_money.setText("  已领取  ");
                                    btn_get_money.setClickable(false);
                                    String getNumber = response.getResult().getGetNumber();
                                    final TwoButtonNotTitleDialog dialog = new TwoButtonNotTitleDialog(getActivity());
                                    dialog.setTitle("操作提示");
                                    dialog.hideCancel("确定");
                                    dialog.setContent("恭喜您，领取成功\n获得" + getNumber + "元奖励");
                                    dialog.setOnItemClickListener(new TwoButtonNotTitleDialog.OnItemClickListener() {
                                        @Override
                                        public void OnOkItemClick() {
                                            dialog.hide();
                                        }

                                        @Override
                                        public void OnCancelItemClick() {
                                            dialog.hide();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (getActivity() == null) {
                                return;
                            }
                            // Pairs with the showLoading call made before the claim request.
                            dismissLoading();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        // Both requests are started here; nothing in this class orders their replies.
        getUserInfo();
        getAwardUserInfo(false);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        if (isLoadDate) {
            return;
        }
        isLoadDate = true;
        CommonInterface.getUserInfo(new MyModelRequestCallback<UserModle>() {
            @Override
            public void onMySuccess(UserModle response) {
                super.onMySuccess(response);
                if (getActivity() == null) {
                    return;
                }
                uModle = response;
                // The level is shown after "Lv", for example level 3 gives "Lv3".
                tv_level.setText("Lv" + response.getResult().getLevel());
                // An empty balance or "0" is stored as 0; otherwise the text is parsed, for example
                // "0.5" gives 0.5.
                if (!TextUtils.isEmpty(response.getResult().getBalance()) && !response.getResult().getBalance().equals("0")) {
                    moneyTotal = Double.valueOf(response.getResult().getBalance());
                } else {
                    moneyTotal = 0;
                }
                // Coin text that is empty or starts with "0" shows 0. Otherwise it is parsed as an
                // int, for example "250" gives 250.
                if (!TextUtils.isEmpty(response.getResult().getGoldCoin()) && !response.getResult().getGoldCoin().startsWith("0")) {
                    goldNum = Integer.valueOf(response.getResult().getGoldCoin());
                } else {
                    goldNum = 0;
                }
                tv_gold_num.setText("" + goldNum);
                tv_right_num.setText(String.valueOf(response.getResult().getTodayAskRightNum()));
                // The same right-answer count drives the text and the progress bar. A count of 100
                // or more sets the finished label; 99 leaves the label unchanged.
                tvProgress.setProgress(response.getResult().getTodayAskRightNum());
                if (response.getResult().getTodayAskRightNum() >= 100) {
                    tv_get_task.setText("已完成");
                }
                // The app-config request is chained here, so it runs only after a successful
                // profile load.
                getAppInfo();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (getContext() == null) {
                    return;
                }
                // Clearing the flag here lets the next refresh start a new profile request.
                isLoadDate = false;
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void getAppInfo() {
        CommonInterface.getAppInfo(REQ_APP_INFO, false, new MyModelRequestCallback<AppInfoResult>() {
            @Override
            public void onMySuccess(AppInfoResult response) {
                super.onMySuccess(response);
                if (getActivity() == null) {
                    return;
                }
                List<AppInfo> records = response.getResult().getRecords();
                for (AppInfo info : records) {
                    // Each record is matched by exact name. Three names are read: yesterday's pool
                    // total (shown with a yuan suffix), the ticker amount (kept in topMoney), and
                    // the VIP-button flag, which is true only when the value equals "是".
                    if (info.getName().equals("昨日奖金池总金额")) {
                        tv_money.setText(info.getConfigure() + "元");
                    }
                    if (info.getName().equals("奖金池顶部喇叭轮播金额")) {
                        topMoney = info.getConfigure();
                    }
                    //是否显示开通会员按钮
                    if (info.getName().equals("是否显示开通会员按钮")) {
                        if (info.getConfigure().equals("是")) {
                            isShoeVipBtn = true;
                        } else {
                            isShoeVipBtn = false;
                        }
                    }
                }
                // The award list is fetched only after topMoney is set, because getAwardList
                // copies topMoney into the ticker entries.
                getAwardList();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (getActivity() == null) {
                    return;
                }
                // Worked count: errors 1 to 9 each schedule a retry 5 seconds later, and the 10th
                // error stops retrying.
                total++;
                if (total >= 10) {
                    return;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the fragment may be detached during the 5-second
                        // wait.
                        if (getActivity() == null) {
                            return;
                        }
                        getAppInfo();
                    }
                }, 5 * 1000);
            }
        });
    }

    private void getAwardList() {
        CommonInterface.getAwardList(new MyModelRequestCallback<AppAwardResult>() {
            @Override
            public void onMySuccess(AppAwardResult response) {
                super.onMySuccess(response);
                if (getActivity() == null) {
                    return;
                }
                List<AppGetAward> newList = new ArrayList<>();
                for (AppGetAward award : response.getResult().getRecords()) {
                    // Only awards with a non-empty claim time go into the ticker. With topMoney
                    // "8", every kept award shows 8; with topMoney "" or "0", each award keeps its
                    // own amount.
                    if (!TextUtils.isEmpty(award.getGetTime())) {
                        if (!TextUtils.isEmpty(topMoney) && !topMoney.equals("0")) {
                            award.setGetNumber(topMoney);
                        }
                        newList.add(award);
                    }
                }
                // The ticker is built only on the first non-empty list, so this list is ignored
                // once isScrollViewSet is true.
                setScrollView(newList);
            }
        });
    }

    /**
     * 获取用户领奖信息
     */
    private void getAwardUserInfo(final boolean showDialog) {
        // showDialog controls only the loading indicator and whether the button is updated; every
        // call in this class passes false.
        CommonInterface.getAwardUserInfo(MyConfig.getInstance().getString("sp_user_id", ""), new MyModelRequestCallback<AppAwardUserResult>() {

            @Override
            public void onStart() {
                super.onStart();
                if (showDialog) {
                    showLoading();
                }
            }

            @Override
            public void onMySuccess(AppAwardUserResult response) {
                super.onMySuccess(response);
                if (getActivity() == null) {
                    return;
                }
                // A null result disables the button with the no-reward label, whatever showDialog
                // is. Otherwise, when showDialog is false, the claim time chooses between the
                // claimed label and the claimable label.
                if (null != response.getResult()) {
                    if (!showDialog) {
                        if (response.getResult() != null && !TextUtils.isEmpty(response.getResult().getGetTime())) {
                            btn_get_money.setClickable(false);
                            btn_get_money.setText("  已领取  ");
                        } else {
                            btn_get_money.setClickable(true);
                            btn_get_money.setText("领取奖励");
                        }
                    }
                } else {
                    btn_get_money.setClickable(false);
                    btn_get_money.setText("暂无奖励");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (getActivity() == null) {
                    return;
                }
                // Runs even when showDialog was false and no loading indicator was shown.
                dismissLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy drops pending app-config requests under this tag.
        RequestManager.getInstance().cancelTag(REQ_APP_INFO);
        super.onDestroy();
    }
}
