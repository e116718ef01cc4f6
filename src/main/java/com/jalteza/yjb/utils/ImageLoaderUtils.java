/*
 * Thin wrappers over Glide that load a URL into an ImageView, either plain or circle-cropped; each
 * request is tied to the given context's lifecycle through Glide.with.
 */
package com.jalteza.yjb.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderUtils {

    public static void Image(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    // Round (circle-cropped) image, for heads.
    public static void RoundImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }
}
