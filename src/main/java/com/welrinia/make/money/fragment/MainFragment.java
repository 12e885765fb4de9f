/*
 * Drives the home screen of a two-option quiz: it loads a question, submits the tapped option, and
 * shows the user's level, correct total, today's count and coins, plus an auto-scrolling member
 * list and an optional bottom image. Each onResume starts three independent requests: user info
 * (which on success chains into the app config fetch), the current question, and the member list;
 * pull-to-refresh repeats them. The answer limits read isVip, today_total_num and jlNum, which
 * only setUserInfo writes, so they reflect the last user response received. A version check runs
 * once per view creation and hands any newer build to the appupdate library.
 */
package com.welrinia.make.money.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrinia.make.money.Application;
import com.welrinia.make.money.MainActivity;
import com.welrinia.make.money.R;
import com.welrinia.make.money.activity.RankListActivity;
import com.welrinia.make.money.activity.TakeMoneyActivity;
import com.welrinia.make.money.adapter.HomeAskListAdapter;
import com.welrinia.make.money.base.BaseFragment;
import com.welrinia.make.money.dialog.EnergyEmptyDialog;
import com.welrinia.make.money.dialog.OneButtonNotTitleDialog;
import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.http.HttpUrl;
import com.welrinia.make.money.http.MyModelRequestCallback;
import com.welrinia.make.money.modle.AppInfo;
import com.welrinia.make.money.modle.AppInfoResult;
import com.welrinia.make.money.modle.AppQustionResult;
import com.welrinia.make.money.modle.AppVersionModle;
import com.welrinia.make.money.modle.AskSelModle;
import com.welrinia.make.money.modle.HomeImgModle;
import com.welrinia.make.money.modle.HomeQustionModle;
import com.welrinia.make.money.modle.RankModle;
import com.welrinia.make.money.modle.RankResult;
import com.welrinia.make.money.modle.UserModle;
import com.welrinia.make.money.util.HtmlUtil;
import com.welrinia.make.money.util.MyConfig;
import com.welrinia.make.money.util.MyLog;
import com.welrinia.make.money.util.MyPackageUtil;
import com.welrinia.make.money.util.MyTTS;
import com.welrinia.make.money.util.RDZToast;
import com.welrinia.make.money.util.ViewUtils;
import com.welrinia.make.money.widget.AutoPollRecyclerView;
import com.welrinia.make.money.widget.HomeAutoPollAdapter;
import com.welrinia.make.money.widget.ScrollSpeedLinearLayoutManger;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * 首页
 * */
public class MainFragment extends BaseFragment {

    @BindView(R.id.view_top)
    View viewTop;//状态栏高度
    @BindView(R.id.rcv_ask)
    RecyclerView rcvAsk;//问题选项列表
    @BindView(R.id.rv_auto_poll)
    AutoPollRecyclerView rv_auto_poll;//滚动自动轮播
    @BindView(R.id.tv_level)
    TextView tv_level;//等级
    @BindView(R.id.tv_right_num)
    TextView tv_right_num;//答对数
    @BindView(R.id.tv_total)
    TextView tv_total;//今日答题数
    @BindView(R.id.tv_gold_num)
    TextView tv_gold_num;//金币数量
    @BindView(R.id.tv_title)
    TextView tv_title;//题目标题
    @BindView(R.id.switch1)
    ImageView switch1;//语音播放开关
    @BindView(R.id.img_btm)
    ImageView img_btm;//底部图片
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新
    @BindView(R.id.rl_loading)//加载布局
    RelativeLayout rlLoading;

    /**
     * Last user response applied by setUserInfo; null until getUserInfo or a correct answer
     * succeeds, and the withdraw button ignores taps while it is null.
     */
    private UserModle uModle;
    /**
     * Any non-zero isVip from the server sets this; non-VIPs are capped by today's count, VIPs by
     * energy.
     */
    private boolean isVip = false;
    private boolean speakEnabled;//显示语音播放
    private int right_total_num;//正确题目总数
    private int today_total_num;//今天答题总数
    private int goldNum = 0;//金币数
    /**
     * Energy parsed from the server string; a value starting with "0" is stored as 0, which blocks
     * VIP answering.
     */
    private int jlNum = 0;//精力（次数）
    /**
     * Filled from the app config entry "是否开启精力值按钮"; it picks which dialog appears when a VIP runs
     * out of energy.
     */
    private boolean isOpendJl = false;//是否开启精力值
    List<Date> selectDates = new ArrayList<>();

    private MyTTS myTTS;
    /**
     * Balance parsed as a double; it is passed as a string extra to the withdraw screen.
     */
    private double moneyTotal;

    /*列表适配器*/
    private HomeAskListAdapter listAdapter;
    /**
     * Question on screen; its id is sent with each answer, and pull-to-refresh only refetches a
     * question while this is still null.
     */
    private HomeQustionModle qustionModle;

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_main;
    }

    /*
     * 初始化布局
     * */
    @Override
    public void initView(View view) {
        super.initView(view);
        mActivity.setbar(viewTop);
        myTTS = new MyTTS(getActivity());

        //设置刷新控件
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        // The refresh spinner is cleared only in getUserInfo's onFinish, so if a user request is
        // already in flight, this pull returns early and the spinner stops when that earlier
        // request ends.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfo();
                if (qustionModle == null) {
                    getQusiton();
                }
                getUserList();
            }
        });

        //列表
        rcvAsk.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        listAdapter = new HomeAskListAdapter(getContext());
        listAdapter.openLoadAnimation(4);
        rcvAsk.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // TextUtils.isEmpty only treats null or zero-length text as empty, so the " "
                // placeholder rows pass this check; only rows whose option text came back null or
                // "" fall through to the log.
                if (!TextUtils.isEmpty(listAdapter.getData().get(position).getTitle())) {
                    //未开通vip有答题次数限制
                    if (!isVip && today_total_num >= 4) {
                        shoeNoVipNumDialog();
                        //已开通vip但精力值不足
                    } else if (isVip && jlNum <= 0) {
                        if (isOpendJl) {
                            new EnergyEmptyDialog(getActivity(), uModle);
                        } else {
                            // Both buttons of this notice only hide it; no request is made from
                            // either.
                            OneButtonNotTitleDialog dialog = new OneButtonNotTitleDialog(getActivity());
                            dialog.setTitle("温馨提示!");
                            dialog.setContent("您的精力值不足!\n请联系管理员！");
                            dialog.setOnItemClickListener(new OneButtonNotTitleDialog.OnItemClickListener() {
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
                    } else {
                        //提交答案
                        if (qustionModle != null) {
                            // Marking the row before the request lets the adapter show the choice
                            // while the answer is checked; getQusiton resets it to -1 when the
                            // next question arrives.
                            listAdapter.setSelInex(position);
                            // The option's text, not its id, is sent as the answer, so the row
                            // titles must stay exactly as the server gave them.
                            askQustion(qustionModle.getId(), listAdapter.getData().get(position).getTitle());
                        }
                    }
                } else {
                    MyLog.i("点击了000000000000");
                }
            }
        });
        // Two placeholder rows with ids "1" and "2" and a single-space title keep the list two
        // rows tall before the first question loads; getQusiton replaces them with rows using the
        // same ids.
        List<AskSelModle> list = new ArrayList<>();
        AskSelModle modle = new AskSelModle();
        modle.setId("1");
        modle.setTitle(" ");
        list.add(modle);
        AskSelModle modle1 = new AskSelModle();
        modle1.setId("2");
        modle1.setTitle(" ");
        list.add(modle1);
        listAdapter.setNewData(list);
        // -1 means no row selected, the same value getQusiton sets for each new question.
        listAdapter.setSelInex(-1);

        //获取是否播放音频
        speakEnabled = MyConfig.getInstance().getBoolean("sp_speek", true);
        switch1.setSelected(speakEnabled);

        // Runs from initView only, so the update check happens once per view creation rather than
        // on every resume.
        getAppVersion();
    }

    /*
     * 设置答对数量文案
     * */
    private void setNumView() {
        // Reads the counter fields, so it must run after setUserInfo has updated them.
        tv_right_num.setText("累计答对：" + right_total_num);
        tv_total.setText("" + today_total_num);
        tv_gold_num.setText("" + goldNum);
        MyLog.i("精力值:" + jlNum);
    }

    /**
     * Only delegates; all loading is done from onResume.
     */
    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
    }


    @OnClick({
            R.id.tv_take,
            R.id.rl_rank,
            R.id.rl_jjc,
            R.id.switch1,
            R.id.rl_top
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_take:
                // Uses getIsVip from the last response, the same source as isVip; with no response
                // yet the tap does nothing.
                if (uModle != null) {
                    if (uModle.getResult().getIsVip() != 0) {
                        Intent intent = new Intent(getContext(), TakeMoneyActivity.class);
                        // The double is concatenated as text, e.g. 12.5 gives "12.5" and a zero
                        // balance gives "0.0".
                        intent.putExtra("money", moneyTotal + "");
                        startActivity(intent);
                    } else {
                        shoeNoVipNumDialog();
                    }
                }
                break;
            case R.id.rl_rank:
                startActivity(new Intent(getContext(), RankListActivity.class));
                break;
            case R.id.rl_jjc:
                ((MainActivity) getActivity()).setPageIndex(2);
                break;
            case R.id.switch1:
                //设置语音播放
                speakEnabled = !speakEnabled;
                switch1.setSelected(speakEnabled);
                MyConfig.getInstance().setBoolean("sp_speek", speakEnabled);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a question already on screen is replaced by a fresh one each
        // time the fragment comes back.
        getUserInfo();
        getQusiton();
        getUserList();
    }

    /*
     * 获取会员列表
     * */
    private void getUserList() {
        // Asks for page 1 with 100 records and keeps only members whose vipTime is non-empty; with
        // null records nothing happens.
        CommonInterface.getAppUserList(1, 100, new MyModelRequestCallback<RankResult>() {
            @Override
            public void onMySuccess(RankResult bean) {
                super.onMySuccess(bean);
                if (getContext() == null) {
                    return;
                }
                if (bean.getResult().getRecords() != null) {
                    List<RankModle> list = new ArrayList<>();
                    for (RankModle modle : bean.getResult().getRecords()) {
                        if (!TextUtils.isEmpty(modle.getVipTime())) {
                            list.add(modle);
                        }
                    }
                    setScrollView(list);
                }
            }
        });
    }

    //设置轮播View
    private boolean isScrollViewSet = false;

    /**
     * Builds the ticker at most once per fragment instance; later lists from resumes or refreshes
     * are dropped. An empty list returns before the flag is set, so a later non-empty list can
     * still build it.
     */
    private void setScrollView(List<RankModle> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (isScrollViewSet) {
            return;
        }
        MyLog.i("会员个数：" + list.size());
        isScrollViewSet = true;
        //创建布局管理
        ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_auto_poll.setLayoutManager(layoutManager);
        //创建适配器
        HomeAutoPollAdapter adapter = new HomeAutoPollAdapter(getContext(), list);
        rv_auto_poll.setAdapter(adapter);
        //开始轮播
        rv_auto_poll.start();
    }

    /*
     * 提交问题答案
     * */
    private void askQustion(String id, String answer) {
        // Loading is shown in onStart and dismissed in onFinish, so the overlay covers the whole
        // submit round trip.
        CommonInterface.askQustion(id, answer, new MyModelRequestCallback<UserModle>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onMySuccess(UserModle userModle) {
                super.onMySuccess(userModle);
                if (getActivity() == null) {
                    return;
                }
                // Success means the answer was right; the response carries the updated user, which
                // is applied before the next question is requested.
                RDZToast.showToast("回答正确");
                setUserInfo(userModle);
                getQusiton();
            }

            @Override
            public void onMyErrorStatus(int code, String msg) {
                super.onMyErrorStatus(code, msg);
                if (getActivity() == null) {
                    return;
                }
                // Only code 500 is handled here; other error codes are left to the base callback.
                if (code == 500) {
                    // A wrong answer also consumes the question: the user model from getActModel
                    // is applied when present and a new question is loaded.
                    if (!TextUtils.isEmpty(msg) && msg.contains("答案错误")) {
                        UserModle userModle = getActModel();
                        if (userModle != null) {
                            setUserInfo(userModle);
                        }
                        getQusiton();
                    } else if (!TextUtils.isEmpty(msg) && msg.contains("精力值不满10点")) {
                        UserModle userModle = getActModel();
                        if (userModle != null) {
                            setUserInfo(userModle);
                        }
                        if (isOpendJl) {
                            new EnergyEmptyDialog(getActivity(), userModle);
                        }
                    }

                    // This check is separate from the two above, so a "答案错误" message updates the
                    // user, reloads the question and then still shows msg as a toast; only
                    // messages containing "为空" get the fixed toast and a reload instead.
                    if (!TextUtils.isEmpty(msg) && msg.contains("为空")) {
                        RDZToast.showToast("题目已刷新，请答下一题");
                        // Loading is shown again because the new getQusiton request dismisses it
                        // in its own onFinish.
                        showLoading();
                        getQusiton();
                    } else {
                        RDZToast.showToast(msg);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (getActivity() == null) {
                    return;
                }
                dismissLoading();
            }
        });
    }

    /*
     * 获取问题
     * */
    private void getQusiton() {
        CommonInterface.getQustion(new MyModelRequestCallback<AppQustionResult>() {
            @Override
            public void onMySuccess(AppQustionResult result) {
                super.onMySuccess(result);
                if (getActivity() == null) {
                    return;
                }
                // Clears the previous selection before the rows are rebuilt so no row stays
                // highlighted on the new question.
                listAdapter.setSelInex(-1);
                qustionModle = result.getResult();
                tv_title.setText(result.getResult().getProblem());
                // The first-load overlay is hidden only after a question arrives; a failed request
                // leaves it visible.
                rlLoading.setVisibility(View.GONE);
                // Rows keep ids "1" and "2" and take option1 and option2 as titles; these titles
                // become the submitted answer text.
                List<AskSelModle> list = new ArrayList<>();
                AskSelModle modle1 = new AskSelModle();
                modle1.setId("1");
                modle1.setTitle(result.getResult().getOption1());
                list.add(modle1);
                AskSelModle modle2 = new AskSelModle();
                modle2.setId("2");
                modle2.setTitle(result.getResult().getOption2());
                list.add(modle2);
                listAdapter.setNewData(list);
                //播放问题的语音（可设置关闭）
                if (speakEnabled) {
                    myTTS.speak(result.getResult().getProblem());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (getActivity() == null) {
                    return;
                }
                // Runs in onFinish, so the overlay from askQustion is dismissed whether the fetch
                // succeeded or not.
                dismissLoading();
            }
        });
    }

    /*
     * 是否正在获取用户信息
     * */
    private boolean isLoadDate = false;

    public void getUserInfo() {
        if (isLoadDate) {
            return;
        }
        isLoadDate = true;
        CommonInterface.getUserInfo(new MyModelRequestCallback<UserModle>() {
            @Override
            public void onMySuccess(UserModle userModle) {
                super.onMySuccess(userModle);
                if (getActivity() == null) {
                    return;
                }
                setUserInfo(userModle);
                // The config fetch is chained here, so flags such as isOpendJl only refresh after
                // a successful user fetch.
                getAppInfo();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (getContext() == null) {
                    return;
                }
                isLoadDate = false;
                // Stops the pull-to-refresh spinner, even for resume-triggered fetches where it
                // was not spinning.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /*
     * 设置用户信息
     * */
    private void setUserInfo(UserModle userModle) {
        // Expects a non-null model with a non-null result; every counter field and the Application
        // mirrors are overwritten from it.
        this.uModle = userModle;

        //等级
        tv_level.setText("Lv" + userModle.getResult().getLevel());
        // An empty or "0" balance gives 0; otherwise the text is parsed, e.g. "12.50" gives 12.5,
        // and non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(userModle.getResult().getBalance()) || userModle.getResult().getBalance().equals("0")) {
            moneyTotal = 0;
        } else {
            moneyTotal = Double.valueOf(userModle.getResult().getBalance());
        }

        // Any text starting with "0" counts as zero coins, so "0" and "05" both give 0; "120"
        // gives 120, while decimal text such as "1.5" throws NumberFormatException.
        if (TextUtils.isEmpty(userModle.getResult().getGoldCoin()) || userModle.getResult().getGoldCoin().startsWith("0")) {
            goldNum = 0;
        } else {
            goldNum = Integer.valueOf(userModle.getResult().getGoldCoin());
        }

        // Same rule as coins: "15" gives 15 energy, and "0" or empty gives 0.
        if (TextUtils.isEmpty(userModle.getResult().getEnergyValue()) || userModle.getResult().getEnergyValue().startsWith("0")) {
            jlNum = 0;
        } else {
            jlNum = Integer.valueOf(userModle.getResult().getEnergyValue());
        }

        // Any non-zero flag counts as VIP, e.g. 1 or 2 both give true.
        isVip = userModle.getResult().getIsVip() == 0 ? false : true;
        right_total_num = userModle.getResult().getAskTotal();
        today_total_num = userModle.getResult().getTodayAskNum();

        // Mirrors the values into static Application fields; rightNum receives today's answer
        // count, not the cumulative correct total shown on screen.
        Application.jinLi = jlNum;
        Application.rightNum = today_total_num;
        Application.level = userModle.getResult().getLevel();
        Application.gold = goldNum;
        setNumView();
    }

    /*
     * 获取app信息
     * */
    private void getAppInfo() {
        // The loop below matches records by their display names; names other than the three
        // checked are ignored, and if a name repeats, the last record wins.
        CommonInterface.getAppInfo("is_opend_jl", false, new MyModelRequestCallback<AppInfoResult>() {
            @Override
            public void onMySuccess(AppInfoResult bean) {
                super.onMySuccess(bean);
                if (getActivity() == null) {
                    return;
                }
                for (AppInfo info : bean.getResult().getRecords()) {
                    if (TextUtils.isEmpty(info.getName())) {
                        continue;
                    }
                    //是否启用精力值进行答题
                    if (info.getName().equals("是否开启精力值按钮")) {
                        // A missing configure value turns the energy feature off; only the exact
                        // text "是" turns it on.
                        if (!TextUtils.isEmpty(info.getConfigure()) && info.getConfigure().equals("是")) {
                            isOpendJl = true;
                        } else {
                            isOpendJl = false;
                        }
                    }


                    //是否显示vip会员
                    if (!TextUtils.isEmpty(info.getConfigure()) && info.getName().equals("是否显示开通会员按钮")) {
                        if (info.getConfigure().equals("是")) {
                            isShoeVipBtn = true;
                        } else {
                            isShoeVipBtn = false;
                        }
                    }

                    //是否显示底部图片
                    if (!TextUtils.isEmpty(info.getConfigure()) && info.getName().equals("是否显示首页底部图片")) {
                        if (info.getConfigure().equals("是")) {
                            getHomeImg();
                        } else {
                            img_btm.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /*
     * 获取首页底部图片
     * */
    private void getHomeImg() {
        CommonInterface.getHomeImg(new MyModelRequestCallback<HomeImgModle>() {
            @Override
            public void onMySuccess(HomeImgModle bean) {
                super.onMySuccess(bean);
                if (getActivity() == null) {
                    return;
                }

                // No result or no upload path hides the image, so a previously shown image
                // disappears.
                if (bean.getResult() == null || TextUtils.isEmpty(bean.getResult().getUploadPath())) {
                    img_btm.setVisibility(View.GONE);
                    return;
                }
                img_btm.setVisibility(View.VISIBLE);
                //设置圆角
                int radiu = ViewUtils.dp2px(13f);


                String imgUrl;
                // Paths starting with "http" (which also covers https) are used as given; others
                // are joined to the host, e.g. "img/a.png" becomes HOST +
                // "sys/common/static/img/a.png".
                if (bean.getResult().getUploadPath().startsWith("http")) {
                    imgUrl = bean.getResult().getUploadPath();
                } else {
                    imgUrl = HttpUrl.HOST + "sys/common/static/" + bean.getResult().getUploadPath();
                }
                MyLog.i("图片地址：" + imgUrl);
                MultiTransformation<Bitmap> multi = new MultiTransformation<>(
                        new RoundedCorners(radiu)//四个角都为圆角
                );
                // Glide applies 13dp rounded corners with no animation and delivers the result to
                // a SimpleTarget instead of loading straight into the view.
                RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load(imgUrl);
                requestBuilder.apply(RequestOptions.bitmapTransform(multi).dontAnimate()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The image can arrive after the fragment detaches, so the view is left
                        // untouched in that case.
                        if (getActivity() == null) {
                            return;
                        }
                        // The cast assumes a bitmap result; a non-bitmap drawable such as Glide's
                        // GIF drawable would throw ClassCastException here.
                        BitmapDrawable bd = (BitmapDrawable) resource;

                        Bitmap bitmap = bd.getBitmap();
                        img_btm.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    // 升级系统
    private void getAppVersion() {
        CommonInterface.getAppVersion(new MyModelRequestCallback<AppVersionModle>() {
            @Override
            public void onMySuccess(AppVersionModle bean) {
                super.onMySuccess(bean);
                if (getActivity() == null) {
                    return;
                }
                // Any of a missing result, empty package URL or empty version number ends the
                // check without prompting.
                if (bean.getResult() == null) {
                    return;
                }

                if (TextUtils.isEmpty(bean.getResult().getApkPackageUrl())) {
                    return;
                }


                if (TextUtils.isEmpty(bean.getResult().getVersionNum())) {
                    return;
                }


                // Both versions are compared as integers, e.g. server "12" against local 11
                // triggers the update, and equal or lower does nothing; non-numeric server text
                // throws NumberFormatException.
                if (Integer.valueOf(bean.getResult().getVersionNum()) > Integer.valueOf(MyPackageUtil.getVersionCode())) {
                    /** 是否强制安装 **/
                    final int isForced = bean.getResult().getIsForced();

                    final UpdateConfiguration configuration = new UpdateConfiguration()
                            //输出错误日志
                            .setEnableLog(true)
                            //下载完成后自动跳转安装页面
                            .setJumpInstallPage(true)
                            //设置对话框背景图片
                            .setDialogImage(R.mipmap.icon_update)
                            //设置对话框按钮的颜色
                            .setDialogButtonColor(ContextCompat.getColor(getActivity(), R.color.main_color))
                            //设置对话框强制更新时进度条和文字的颜色
                            .setDialogButtonTextColor(Color.WHITE)
                            //设置是否显示通知栏进度
                            .setShowNotification(true)
                            //设置强制更新
                            .setForcedUpgrade(isForced == 1)
                            //设置对话框按钮的点击事件监听
                            .setButtonClickListener(new OnButtonClickListener() {
                                @Override
                                public void onButtonClick(int id) {
                                }
                            })
                            //设置下载过程的监听
                            .setOnDownloadListener(new OnDownloadListener() {

                                @Override
                                public void start() {

                                }

                                // Progress is only logged; install after completion is left to
                                // setJumpInstallPage.
                                @Override
                                public void downloading(int max, int progress) {
                                    MyLog.i("下载进度max：" + max + ",progress:" + progress);
                                }

                                /**
                                 * 下载失败
                                 */
                                @Override
                                public void error(Exception e) {
                                    // Failures are logged only; the fragment shows nothing and
                                    // does not retry.
                                    MyLog.i("下载是失败" + e.getMessage());
                                    e.printStackTrace();
                                }

                                @Override
                                public void done(File apk) {

                                }

                                @Override
                                public void cancel() {

                                }
                            });


                    String editContent;
                    // A null description becomes the app name followed by "新版本"; otherwise HTML
                    // tags are stripped, so an empty but non-null description stays empty.
                    if (bean.getResult().getEditContent() == null) {
                        editContent = getResources().getString(R.string.app_name) + "新版本";
                    } else {
                        editContent = HtmlUtil.delHTMLTag(bean.getResult().getEditContent(), false);
                    }
                    String apkVersionName;
                    // The version number doubles as the display name when no name is given, e.g.
                    // "12" shows as "12".
                    if (TextUtils.isEmpty(bean.getResult().getVersionName())) {
                        apkVersionName = bean.getResult().getVersionNum();
                    } else {
                        apkVersionName = bean.getResult().getVersionName();
                    }

                    String downUrl;
                    // Same rule as the bottom image: absolute URLs are used as-is, and relative
                    // paths are joined to HttpUrl.HOST under "sys/common/static/".
                    if (bean.getResult().getApkPackageUrl().startsWith("http")) {
                        downUrl = bean.getResult().getApkPackageUrl();
                    } else {
                        downUrl = HttpUrl.HOST + "sys/common/static/" + bean.getResult().getApkPackageUrl();
                    }
                    MyLog.i("下载地址：" + downUrl);
                    // The APK is saved under the app name plus ".apk", and the version code is
                    // parsed again from the same string checked above; download() hands the whole
                    // flow, including the dialog, to the library.
                    DownloadManager.getInstance(getActivity())
                            .setApkName(getResources().getString(R.string.app_name) + ".apk")
                            //下载地址
                            .setApkUrl(downUrl)
                            //通知图标
                            .setSmallIcon(R.mipmap.ic_launcher)
                            //是否提示最新版本//如果配置了更新配置 UpdateConfiguration
                            .setShowNewerToast(false)
                            .setConfiguration(configuration)
                            //版本号
                            .setApkVersionCode(Integer.valueOf(bean.getResult().getVersionNum()))
                            //版本名称
                            .setApkVersionName(apkVersionName)
                            .setApkDescription(editContent)
                            .download();
                }
            }
        });
    }

}
