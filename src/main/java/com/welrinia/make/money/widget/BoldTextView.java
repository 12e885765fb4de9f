/*
 * TextView whose paint draws fake-bold strokes, so any font, including Chinese glyphs with no bold
 * face, looks bold.
 */
package com.welrinia.make.money.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 粗体TextView（fake bold，中文也能加粗）
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        // Passes the platform textViewStyle as the default style, so the two-argument constructor
        // keeps normal TextView styling.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
    }
}
