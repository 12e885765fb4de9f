/*
 * Screen that fetches a payment URL from the server and shows it two ways: as an 800×800 QR code
 * image and as a page in an X5 web view. initMyView sets the title and prepares the web view, then
 * starts the request. The success callback hides the progress bar and fills both views. The back
 * arrow closes the screen.
 */
package com.welrinia.make.money.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrinia.make.money.R;
import com.welrinia.make.money.base.BaseActivity;
import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.http.MyModelRequestCallback;
import com.welrinia.make.money.modle.AppPayResult;
import com.welrinia.make.money.util.EncodingUtils;
import com.welrinia.make.money.util.ViewUtils;
import com.welrinia.make.money.widget.X5WebViewWrapper;
import com.tencent.smtt.sdk.WebView;

//开通正式版
public class PayCodeActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.img_qcode)
    ImageView img_qcode;
    @BindView(R.id.webX5ViewWrapper)
    X5WebViewWrapper webX5ViewWrapper;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @Override
    protected int provideContentViewId() {
        return R.layout.act_pay_code;
    }

    @Override
    public void initMyView() {
        super.initMyView();

        setbar(viewTop);
        ViewUtils.setTextView(titleBar, "开通正式版");

        initWebview();
        getPayCode();
    }

    /**
     * Turns on window hardware acceleration, then registers a listener whose callbacks are empty.
     */
    private void initWebview() {
        initHardwareAccelerate();
        webX5ViewWrapper.setMyX5WebViewListner(new X5WebViewWrapper.MyX5WebViewListner() {
            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    private void initHardwareAccelerate() {
        //硬件加速
        try {
            // Build.VERSION.SDK is a string, so it is parsed here. Any exception is swallowed, and
            // the flag is then not set.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception ignored) {
        }
    }

    //获取支付二维码
    private void getPayCode() {

        CommonInterface.getPayCode(new MyModelRequestCallback<AppPayResult>() {
            @Override
            public void onMySuccess(AppPayResult results) {
                super.onMySuccess(results);
                // Views are left untouched once the activity is finishing.
                if (PayCodeActivity.this.isFinishing()) {
                    return;
                }
                progressbar.setVisibility(View.GONE);
                // The same URL is encoded into the QR bitmap and loaded in the web view.
                Bitmap qrCodeBitmap = EncodingUtils.createQRCode(results.getResult().getUrl(), 800, 800, null);
                img_qcode.setImageBitmap(qrCodeBitmap);

                webX5ViewWrapper.loadUrl(results.getResult().getUrl());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // dismissLoading is skipped when the activity is finishing.
                if (PayCodeActivity.this.isFinishing()) {
                    return;
                }
                dismissLoading();
            }
        });

    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // Only the back arrow is bound here, so any other id does nothing.
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
}
