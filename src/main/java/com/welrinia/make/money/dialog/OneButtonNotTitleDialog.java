/*
 * A variant of the two-button dialog that starts with only the 确定 button visible.
 */
package com.welrinia.make.money.dialog;

import android.content.Context;

/**
 * 只有一个确定按钮的提示对话框（可用setButton加回取消按钮），创建即显示
 */
public class OneButtonNotTitleDialog extends TwoButtonNotTitleDialog {

    public OneButtonNotTitleDialog(Context context) {
        super(context);
        hideCancel("确定");
    }
}
