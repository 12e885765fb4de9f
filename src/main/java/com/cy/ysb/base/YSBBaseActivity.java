/*
 * Sets up a subclass-defined screen in onCreate. It applies the layout from getContentView, then
 * runs initView and then initListener, so views exist before listeners attach.
 */
package com.cy.ysb.base;

import android.app.Activity;
import android.os.Bundle;

public abstract class YSBBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定资源
        setContentView(getContentView());

        // 初始化View
        initView();

        // 初始化监听器
        initListener();
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initListener();

}
