/*
 * Collects a phone number and a feedback message and sends them through CommonInterface.faceBacke.
 * A loading indicator shows while the request runs, and the screen closes with a toast on success.
 * A text watcher limits the message to LIMIT characters and keeps the character-count label up to
 * date. An optional job id can be passed in under FACE_BACK_JOB_ID.
 */
package com.welrinia.make.money.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrinia.make.money.R;
import com.welrinia.make.money.base.BaseActivity;
import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.http.MyModelRequestCallback;
import com.welrinia.make.money.modle.BaseModle;
import com.welrinia.make.money.util.MyTextWatcher;
import com.welrinia.make.money.util.RDZToast;
import com.welrinia.make.money.util.ViewUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FaceBackActivity extends BaseActivity {

    /**
     * Intent extra key that initMyView reads the job id from; callers put the id under this name.
     */
    public static final String FACE_BACK_JOB_ID = "face_back_job_id";
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_msg)
    EditText etMsg;
    @BindView(R.id.btn_submit)
    QMUIRoundButton submitBtn;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Stays -1 when the screen is started without the job id extra.
     */
    private int jobId = -1;

    private static final int LIMIT = 140;

    @Override
    public void initMyView() {
        super.initMyView();
        setbar(viewTop);
        ViewUtils.setTextView(titleBar, "意见反馈");
        // MyTextWatcher is given the field and the limit. Its callback shows the count as
        // length/limit, so 12 typed characters appear as 12/140.
        etMsg.addTextChangedListener(new MyTextWatcher(etMsg, LIMIT, this,
                new MyTextWatcher.OnTextChangedListener() {
                    @Override
                    public void textChanged(Editable editable) {
                        ViewUtils.setTextView(tvNum, editable.length() + "/" + LIMIT);
                    }
                }));
        // getIntExtra returns the default -1 when the extra is missing.
        if (getIntent() != null) {
            jobId = getIntent().getIntExtra(FACE_BACK_JOB_ID, -1);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.act_face_back;
    }

    @OnClick({R.id.img_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                // Both inputs are trimmed, so whitespace-only text counts as empty and blocks the
                // submit. The phone check runs first, so only one prompt appears at a time.
                String mobile = editMobile.getText().toString().trim();
                String msg = etMsg.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    RDZToast.showToast("请输入你的手机号!");
                    return;
                }
                if (TextUtils.isEmpty(msg)) {
                    RDZToast.showToast("请输入您的反馈信息!");
                    return;
                }
                submit(msg, mobile);
                break;
        }
    }

    private void submit(String msg, String mobile) {
        // faceBacke takes the mobile before the message, the reverse of this method's own
        // parameter order.
        CommonInterface.faceBacke(mobile, msg, new MyModelRequestCallback<BaseModle>() {
            @Override
            public void onStart() {
                super.onStart();
                // The showLoading call here is paired with dismissLoading in onFinish.
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onMySuccess(BaseModle baseModle) {
                super.onMySuccess(baseModle);
                // The success reply can arrive after the user has already left the screen, so the
                // toast and finish are skipped in that case.
                if (!isFinishing()){
                    RDZToast.showToast("提交成功");
                    finish();
                }
            }
        });

    }
}
