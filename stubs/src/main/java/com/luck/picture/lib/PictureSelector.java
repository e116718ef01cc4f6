// Stand-in for PictureSelector 2.x (com.luck.picture.lib): opens the stand-in gallery (PictureSelectorActivity)
// for a result, reads the picked pictures from that result, and opens the stand-in preview
// (PictureExternalPreviewActivity).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens this package's gallery and preview activities and reads the picked list back from a
 * result; openGallery ignores its mime type here, unlike the library, which uses it to offer only
 * images, videos or audio.
 */
public class PictureSelector {
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    static final String EXTRA_PREVIEW_LIST = "previewSelectList";
    static final String EXTRA_POSITION = "position";

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        return list == null ? new ArrayList<>() : list;
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(activity, PictureExternalPreviewActivity.class);
        intent.putExtra(EXTRA_PREVIEW_LIST, new ArrayList<>(medias));
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }
}
