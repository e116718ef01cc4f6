/*
 * Opens the PictureSelector gallery with one of two crop settings and delivers the picked images
 * to a callback. photo and small both start the picker with request code 188, which
 * onActivityResult looks for. The activity must pass its own onActivityResult to this object, and
 * setPicResult must be called first or the result is dropped.
 */
package com.jalteza.yjb.dialog;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jalteza.yjb.R;
import com.jalteza.yjb.callback.SuccessBack;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 *  图片选择器
 */

public class PicSelect {

    private SuccessBack<List<LocalMedia>> back;

    /**
     * Square crop (1:1) with thumbnails at 160 by 160 and a minimumCompressSize of 100. It allows
     * 1 to 9 images and offers the camera.
     */
    public void photo(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(false)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .minimumCompressSize(100)
                .forResult(188);
    }

    /**
     * Same as photo except for a 16:9 crop, 100 by 100 thumbnails and a minimumCompressSize of 30.
     */
    public void small(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(false)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(100, 100)
                .withAspectRatio(16, 9)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .minimumCompressSize(30)
                .forResult(188);
    }

    public void setPicResult(SuccessBack<List<LocalMedia>> back) {
        this.back = back;
    }


    /**
     * Ignores results that are not RESULT_OK, such as a cancel, and any request code other than
     * 188, so results from other screens pass through unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.e("----", "onActivityResult: " + media.getCompressPath());
                    }
                    // With no callback set, the selection is only logged.
                    if (back != null) {
                        back.call(localMedia);
                    }
                    break;
            }
        }
    }

}
