/*
 * Loads an image URL into an ImageView through Glide with a circle-crop transform, for round
 * avatars.
 */
package com.welrinia.make.money.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片
 */
public class GlideImgManager {

    // 圆形头像
    public static void LoadHeadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
