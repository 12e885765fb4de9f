/*
 * Energy-exhausted dialog showing the user's current energy, with a button that opens the SDK home
 * page and a close icon.
 */
package com.welrinia.make.money.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cy.ysb.YSBSdk;
import com.welrinia.make.money.R;
import com.welrinia.make.money.modle.UserModle;

/**
 * 精力值已用完：显示当前精力值，可去任务中心完成任务获取精力值，创建即显示
 */
public class EnergyEmptyDialog extends Dialog {

    public EnergyEmptyDialog(final Activity activity, UserModle userModle) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_energy_empty);
        // 答错后取不到用户信息时userModle为null
        String energy = "0";
        // Falls back to "0" when the model or its result is missing; a null energy value inside
        // the result is concatenated as the text "null".
        if (userModle != null && userModle.getResult() != null) {
            energy = userModle.getResult().getEnergyValue();
        }
        ((TextView) findViewById(R.id.tv_energy)).setText("当前精力值：" + energy);
        findViewById(R.id.tv_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is not still showing over the activity when the
                // user returns from the SDK page.
                dismiss();
                YSBSdk.getInstance().openHomePage(activity);
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }
}
