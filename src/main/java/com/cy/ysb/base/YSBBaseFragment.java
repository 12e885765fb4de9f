/*
 * Template for SDK fragments: onCreateView inflates the layout from getContentView, then calls
 * initView and, only after it, initListener, so listeners can rely on views set up in initView.
 */
package com.cy.ysb.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class YSBBaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 绑定资源
        View view = inflater.inflate(getContentView(), container, false);

        // 初始化View
        initView(view);

        // 初始化监听器
        initListener();

        return view;
    }

    protected abstract int getContentView();

    protected abstract void initView(View view);

    protected abstract void initListener();

}
