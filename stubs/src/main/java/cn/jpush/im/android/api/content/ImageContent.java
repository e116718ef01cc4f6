// Stand-in for JMessage (cn.jpush.im): an image message's content, kept as a local JPEG file.
package cn.jpush.im.android.api.content;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.enums.ContentType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves the whole bitmap, unscaled, as a JPEG at quality 90 in a temp file whose path becomes the
 * thumbnail path, then reports code 0, or 1 with the reason, on the main thread.
 */
public class ImageContent extends MessageContent {
    private final String localThumbnailPath;

    private ImageContent(String localThumbnailPath) {
        this.localThumbnailPath = localThumbnailPath;
    }

    public String getLocalThumbnailPath() {
        return localThumbnailPath;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }

    // Writes the bitmap to a temp file and reports the content on the main thread (non-zero code on failure).
    public static void createImageContentAsync(Bitmap bitmap, CreateImageContentCallback callback) {
        ImageContent content = null;
        String msg;
        if (bitmap == null) {
            msg = "bitmap is null";
        } else {
            try {
                File file = File.createTempFile("jmsg", ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                content = new ImageContent(file.getAbsolutePath());
                msg = "Success";
            } catch (IOException e) {
                msg = e.toString();
            }
        }
        ImageContent result = content;
        String desc = msg;
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(result != null ? 0 : 1, desc, result));
    }

    public abstract static class CreateImageContentCallback {
        public abstract void gotResult(int responseCode, String responseMessage, ImageContent imageContent);
    }
}
