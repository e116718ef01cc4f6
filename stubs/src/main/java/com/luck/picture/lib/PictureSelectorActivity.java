// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the gallery/camera of the device. It has no
// screen: it picks the files listed in the system property yjb.pictures (comma-separated paths), at most
// maxSelectNum of them, and returns them at once (RESULT_OK), or RESULT_CANCELED when there are none.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(PictureSelector.EXTRA_MAX_SELECT_NUM, 9);
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (String path : System.getProperty("yjb.pictures", "").split(",")) {
            if (path.trim().isEmpty() || list.size() >= max) continue;
            LocalMedia media = new LocalMedia();
            media.setPath(path.trim());
            media.setCompressPath(path.trim());
            media.setPictureType("image/jpeg");
            list.add(media);
        }
        if (list.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, list));
        }
        finish();
    }
}
