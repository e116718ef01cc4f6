/*
 * Opens one picture full screen. actionAty stores the path in the Intent's "path" extra, and
 * initView reads it back and loads it into the image with ImageLoaderUtils.
 */
package com.jalteza.yjb.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.yjb.R;
import com.jalteza.yjb.utils.ImageLoaderUtils;

/**
 * Shows one picture full screen; a tap closes it.
 */
public class PicView extends BaseAty {

    public static void actionAty(Context context, String path) {
        Intent intent = new Intent(context, PicView.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pic_view;
    }

    @Override
    protected void initView() {
        ImageView img = findViewById(R.id.img);
        // The key must match the one actionAty writes; without that extra the loader gets a null
        // path.
        ImageLoaderUtils.Image(context, getIntent().getStringExtra("path"), img);
        img.setOnClickListener(v -> finish());
    }
}
