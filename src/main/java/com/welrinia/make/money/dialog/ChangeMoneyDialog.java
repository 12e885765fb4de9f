/*
 * Asks whether to exchange the given coins for money. Without a listener set afterwards, either
 * button just dismisses the dialog.
 */
package com.welrinia.make.money.dialog;

import android.app.Activity;

/**
 * 金币兑换确认对话框，创建即显示
 */
public class ChangeMoneyDialog extends TwoButtonNotTitleDialog {

    public ChangeMoneyDialog(Activity activity, String money, String coins) {
        super(activity);
        setTitle("金币兑换");
        setContent("是否将" + coins + "金币兑换为" + money + "元?");
        setButton("兑换", "取消");
    }
}
