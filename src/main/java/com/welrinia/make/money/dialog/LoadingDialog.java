/*
 * Untitled progress dialog whose text is fixed at construction; only the back key can cancel it,
 * and only when cancelable is true.
 */
package com.welrinia.make.money.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.welrinia.make.money.R;

/**
 * 加载对话框：转圈加提示文字，由调用方show/dismiss
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean cancelable, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        setCancelable(cancelable);
        // Set explicitly, so touching outside never closes it, even when back is allowed to cancel
        // it.
        setCanceledOnTouchOutside(false);
    }
}
