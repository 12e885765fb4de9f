/*
 * Base prompt dialog: it inflates its layout, wires both buttons and shows itself in the
 * constructor, and callers or subclasses then fill the title, content and buttons through the
 * setters. Clicks go to an optional OnItemClickListener, which then becomes responsible for
 * dismissing; without one, either button simply dismisses the dialog.
 */
package com.welrinia.make.money.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welrinia.make.money.R;

/**
 * 提示对话框：标题（可选）、内容、确定/取消两个按钮，创建即显示
 */
public class TwoButtonNotTitleDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvOk;
    private TextView tvCancel;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnOkItemClick();

        void OnCancelItemClick();
    }

    public TwoButtonNotTitleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_button);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // show runs before subclass constructors set their texts, so those texts are changed on an
        // already visible dialog.
        show();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle, so the text goes into the layout's title view instead of the
        // window title that FEATURE_NO_TITLE removed.
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setButton(String ok, String cancel) {
        tvOk.setText(ok);
        tvCancel.setText(cancel);
        // Also brings back the cancel button if hideCancel removed it.
        tvCancel.setVisibility(View.VISIBLE);
    }

    /**
     * 只留确定按钮
     */
    public void hideCancel(String ok) {
        tvOk.setText(ok);
        tvCancel.setVisibility(View.GONE);
    }

    /**
     * 关闭对话框（真正移除窗口）
     */
    @Override
    public void hide() {
        // Dialog.hide would only make the window invisible; routing it to dismiss removes the
        // window.
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Once a listener is set, neither button dismisses on its own, so the listener must call
        // dismiss or hide.
        if (onItemClickListener == null) {
            dismiss();
        } else if (v == tvOk) {
            onItemClickListener.OnOkItemClick();
        } else {
            onItemClickListener.OnCancelItemClick();
        }
    }
}
