// Stand-in for PictureSelector 2.x (com.luck.picture.lib): shows one picture of a list full screen (the one
// at the given position); a tap closes it.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureExternalPreviewActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        List<LocalMedia> list = (List<LocalMedia>) getIntent().getSerializableExtra(PictureSelector.EXTRA_PREVIEW_LIST);
        int position = getIntent().getIntExtra(PictureSelector.EXTRA_POSITION, 0);
        if (list != null && position >= 0 && position < list.size()) {
            Glide.with(this).load(list.get(position).getPath()).into(image);
        }
    }
}
