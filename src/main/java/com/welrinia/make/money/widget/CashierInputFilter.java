/*
 * Input filter for money amounts. It builds the text the edit would produce and accepts the edit
 * only if that text is digits with an optional dot and at most two decimals.
 */
package com.welrinia.make.money.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只允许数字和一个小数点，不能以小数点开头，最多两位小数
 */
public class CashierInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the full resulting text: the part before the edit, the new characters, then the
        // part after the replaced range.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // The whole pattern is optional, so an empty field is allowed; "1." and "12.34" pass,
        // while ".5" and "12.345" fail.
        if (result.matches("(\\d+(\\.\\d{0,2})?)?")) {
            return null;
        }
        // 拒绝本次修改：保留原来被替换的内容
        return dest.subSequence(dstart, dend);
    }
}
