/*
 * Shows a QR code on a share panel and saves an image of that panel to the device's public DCIM
 * folder. A save click is debounced, and on Android M and later the write-storage permission is
 * checked. saveImg runs directly when the permission is already granted, or from
 * onRequestPermissionsResult once the user grants it. saveImg waits one second, renders rlShare
 * into a bitmap with loadBitmapFromView, writes it as a PNG, registers it with MediaStore and
 * broadcasts a media scan for the file.
 */
package com.welrinia.make.money.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrinia.make.money.R;
import com.welrinia.make.money.base.BaseFragment;
import com.welrinia.make.money.util.DurationBlocker;
import com.welrinia.make.money.util.EncodingUtils;
import com.welrinia.make.money.util.MyLog;
import com.welrinia.make.money.util.RDZToast;
import com.welrinia.make.money.util.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public  class InviteFragment extends BaseFragment {
    @BindView(R.id.img_qcode)
    ImageView img_qcode;
    /**
     * Request code that onRequestPermissionsResult matches to find this screen's storage request.
     */
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 305;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    /**
     * Guards the save button; a click is dropped when block() returns true.
     */
    private DurationBlocker blocker = new DurationBlocker(500);

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_invite;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mActivity.setbar(viewTop);
        ViewUtils.setTextView(titleBar,"分享二维码");
        img_back.setVisibility(View.GONE);
        progressbar.setVisibility(View.GONE);

        // The QR bitmap is built once, when the view is created, at 800 by 800 pixels.
        Bitmap qrCodeBitmap = EncodingUtils.createQRCode("https://www.pgyer.com/3BLd", 800, 800, null);
        img_qcode.setImageBitmap(qrCodeBitmap);
    }


    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (blocker.block()) {
                    return;
                }
                // Before M, storage permission is granted at install time, so the image is saved
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                    } else {
                        saveImg();
                    }
                } else {
                    saveImg();
                }
                break;
        }
    }


    // 保存图片
    private void saveImg() {
        // The loading message is dismissed in the finally block below.
        showMsgLoading("保存中...");
        // The one-second delay runs on rlShare's message queue. The task checks getActivity
        // because the fragment may be detached by then.
        rlShare.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }

                // 启用DrawingCache并创建位图
                rlShare.setDrawingCacheEnabled(true);

                // 设置绘图缓存的质量
                rlShare.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                // 设置绘图缓存的背景色
                rlShare.setDrawingCacheBackgroundColor(Color.WHITE);
                Bitmap bitmap = loadBitmapFromView(rlShare);
                rlShare.setDrawingCacheEnabled(false);
                if (bitmap != null) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    byte[] bytes = bos.toByteArray();

                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The file is named with the current time in milliseconds, so saves made at
                    // different milliseconds do not overwrite each other.
                    String fileName = System.currentTimeMillis() + ".png";

                    FileOutputStream fOut = null;
                    File file = new File(dir, fileName);
                    try {
                        fOut = new FileOutputStream(file);
                        fOut.write(bytes, 0, bytes.length);
                        fOut.flush();
                        fOut.close();

                        // insertImage adds the saved file to the MediaStore image collection with
                        // fileName as its title. The scan broadcast then points media apps at the
                        // file written in DCIM.
                        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                                file.getAbsolutePath(), fileName, null);

                        Intent intent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        getActivity().sendBroadcast(intent);

                        if (bitmap != null) {
                            MyLog.i("图片保存地址：" + file.getAbsolutePath());
                            RDZToast.showToast("保存成功!");
                        }
                    } catch (Exception e) {
                        // Any exception while writing, inserting or broadcasting leads here and
                        // shows the failure toast.
                        MyLog.i("保存失败~！");
                        RDZToast.showToast("保存失败!");
                        e.printStackTrace();
                    } finally {
                        // Loading is dismissed and the file closed whether the write succeeds or
                        // throws.
                        dismissLoading();
                        if (fOut != null) {
                            try {
                                fOut.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                } else {
                    MyLog.i("bitmap 为空~！");
                }
            }
        }, 1000);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size: first the background
     * drawable, or white when there is none, then the view itself. The view must be laid out,
     * because a zero width or height makes createBitmap throw. A 1080 by 1200 view gives a bitmap
     * of about 5.2 MB at 4 bytes per pixel.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }
        v.draw(c);
        return screenshot;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE) {
            // An empty grantResults, which the platform delivers when the request is interrupted,
            // counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImg();
            } else {
                RDZToast.showToast("权限被拒绝");
            }
        }
    }

    @Override
    protected void onLazyLoadOnce() {
        // Only the base behaviour runs; this screen loads nothing lazily.
        super.onLazyLoadOnce();
    }
}
