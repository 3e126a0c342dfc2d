/*
 * Static wrappers over Glide that tie each request to the given context's lifecycle and put the
 * result into the ImageView. Each call replaces any earlier load pending on that view.
 */
package com.lanvatra.xuanfenzhang.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Description：Glide 图片加载封装
 */
public class ImageLoader {

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, int placeholderRes, ImageView imageView) {
        // The placeholder shows while the request is in flight.
        Glide.with(context).load(url).placeholder(placeholderRes).into(imageView);
    }

    public static void load(Context context, String url, int placeholderRes, int errorRes, ImageView imageView) {
        // The error drawable shows when the url fails to load.
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        // circleCropTransform center-crops the image and masks it to a circle.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
