/*
 * Shows an about screen with a title, the installed version name and three contact values from a
 * remote configuration list. It also has two rows that open the service agreement and privacy
 * policy pages in MyWebActivity. initMyView fills in the fixed text first and then starts the
 * request. The request's callback writes into the three tag views later, once the reply arrives.
 * Clicks on the back view and the two rows all reach onViewClicked through the annotation binding.
 */
package com.welrinia.make.money.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrinia.make.money.Application;
import com.welrinia.make.money.R;
import com.welrinia.make.money.base.BaseActivity;
import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.http.MyModelRequestCallback;
import com.welrinia.make.money.modle.AppInfo;
import com.welrinia.make.money.modle.AppInfoResult;
import com.welrinia.make.money.util.ViewUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.tv_tag2)
    TextView tv_tag2;
    @BindView(R.id.tv_tag3)
    TextView tv_tag3;

    @Override
    public void initMyView() {
        super.initMyView();
        setbar(viewTop);
        ViewUtils.setTextView(titleBar, "关于我们");
        ViewUtils.setTextView(tvVersion, getVersionName());
        getAppInfo();
    }

    /**
     * Requests the configuration records with the key "ee34". On success, each record's name is
     * compared with three fixed labels, and a matching record's configure value is written to
     * tv_tag1, tv_tag2 or tv_tag3. If a label appears in more than one record, the last one in the
     * list wins. A label with no record leaves its view as the layout set it.
     */
    private void  getAppInfo(){
        CommonInterface.getAppInfo("ee34",false, new MyModelRequestCallback<AppInfoResult>() {
            @Override
            public void onMySuccess(AppInfoResult result) {
                super.onMySuccess(result);
                // The reply can arrive after the screen has been closed, so the view writes are
                // skipped once the activity is finishing.
                if (!isFinishing()){
                    for (AppInfo appInfo : result.getResult().getRecords()) {
                        if (appInfo.getName().equals("商务合作微信名称")) {
                            tv_tag1.setText(appInfo.getConfigure());
                        }

                        if (appInfo.getName().equals("邮箱")) {
                            tv_tag2.setText(appInfo.getConfigure());
                        }
                        if (appInfo.getName().equals("商务合作微信号码")) {
                            tv_tag3.setText(appInfo.getConfigure());
                        }
                    }
                }
            }
        });
    }



    /**
     * 返回App的版本名，取不到时返回空串
     *
     */
    public static String getVersionName() {
        // Reads the package through the application-wide context, so this static method works
        // without an activity instance. Flag 0 asks for no extra package details beyond the basic
        // info that holds versionName.
        PackageManager manager = Application.getApplication().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(Application.getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null ? info.versionName : "";
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.act_about;
    }

    @OnClick({R.id.img_back, R.id.ll_fw, R.id.ll_ys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // MyWebActivity reads the page title and address from the "web_title" and "web_url"
            // extras. The service and privacy cases differ only in those two values.
            case R.id.ll_fw:
                Intent intent=new Intent(this,MyWebActivity.class);
                intent.putExtra("web_title","服务协议");
                intent.putExtra("web_url","http://site.example/dt/h5/userAgreement.html");
                startActivity(intent);
                break;
            case R.id.ll_ys:
                Intent intent1=new Intent(this,MyWebActivity.class);
                intent1.putExtra("web_title","隐私政策");
                intent1.putExtra("web_url","http://site.example/dt/h5/privacyPolicy.html");
                startActivity(intent1);
                break;
        }
    }
}
