/*
 * Fills each BGABanner page by loading its string model, an image URL or path, into the page's
 * ImageView with Glide, center-cropped and without Glide's default transition.
 */
package com.jalteza.yjb.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BannerAdp implements BGABanner.Adapter<ImageView,String> {
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
        RequestOptions options =new RequestOptions().dontAnimate().centerCrop();
        Glide.with(itemView.getContext()).load(model).apply(options).into(itemView);
    }
}
