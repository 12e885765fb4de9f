/*
 * Caps the length of the edited text at limit characters and reports every change that stays
 * within the cap to an optional listener.
 */
package com.welrinia.make.money.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框字数限制: 超出 limit 的部分被删掉, 每次变化后通知监听
 */
public class MyTextWatcher implements TextWatcher {
    private final int limit;
    private final OnTextChangedListener listener;

    /**
     * Only limit and listener are kept; the edit text and context arguments are not stored.
     */
    public MyTextWatcher(EditText editText, int limit, Context context, OnTextChangedListener listener) {
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With limit 5, pasting to reach "abcdefg" deletes "fg"; that pass returns without
        // notifying, and the pass for "abcde" notifies.
        if (s.length() > limit) {
            // 删除会再次进入这里, 由那一次通知监听
            s.delete(limit, s.length());
            return;
        }
        if (listener != null) {
            listener.textChanged(s);
        }
    }

    public interface OnTextChangedListener {
        void textChanged(Editable editable);
    }
}
