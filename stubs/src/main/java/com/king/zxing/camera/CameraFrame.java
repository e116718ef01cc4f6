// Stand-in for the camera of the QR scanner (com.king.zxing.camera): the current camera frame is the image
// file named by the system property yjb.camera, or no frame (null) when it is unset or unreadable.
package com.king.zxing.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CameraFrame {

    public static Bitmap capture() {
        String path = System.getProperty("yjb.camera");
        if (path == null || path.isEmpty()) return null;
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
