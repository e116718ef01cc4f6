/*
 * Drives the scan flow from MainActivity's scan button to HomeFg and back. The test feeds the
 * scanner camera frames by writing a bitmap to a temporary PNG and naming that file in the
 * yjb.camera system property. After each click on the preview it checks the toast, whether the
 * scanner is finishing and the result intent. The result is then delivered to MainActivity, and
 * HomeFg's log is searched for the scanned text. camera() and removeFrame() share the frame field
 * and the property, so each test ends with the property cleared.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.jalteza.yjb.activity.MainActivity;
import com.jalteza.yjb.home.ZXingAty;
import com.king.zxing.util.CodeUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Job 12: HomeFg's scan button opens ZXingAty, which reads the QR code of the camera frame (the
 * image file named by yjb.camera) and hands its text back to HomeFg.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppCase {
    /**
     * Most recent frame file written by camera(); null until camera() runs in a test.
     */
    private File frame;

    @After
    public void removeFrame() {
        // Cleared first, so the next test opens the scanner with no frame, which is the case that
        // raises the first toast.
        System.clearProperty("yjb.camera");
        if (frame != null) frame.delete();
    }

    /**
     * Writes a lossless PNG (PNG ignores the quality value of 100) and only then sets the
     * property, after the stream has closed, so the scanner reads a complete file.
     */
    private void camera(Bitmap bitmap) throws IOException {
        frame = File.createTempFile("frame", ".png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("yjb.camera", frame.getPath());
    }

    @Test
    public void scanReadsTheQrCodeOfTheCameraFrameAndHandsItToHome() throws IOException {
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.scan));
        Intent intent = started(main);
        assertEquals(ZXingAty.class.getName(), intent.getComponent().getClassName());

        // no frame, then a frame without a code: the scanner stays open with its message
        ZXingAty scan = open(ZXingAty.class, intent);
        // With no frame, the message appears as soon as the scanner opens, before any click.
        assertEquals("无法获取相机画面", toast());
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        camera(blank);
        click(scan.findViewById(R.id.preview));
        assertEquals("未识别到二维码", toast());
        // A frame it cannot read keeps the scanner open for another try instead of returning a
        // result.
        assertFalse(scan.isFinishing());

        camera(CodeUtils.createQRCode("yjb:goods/7", 300, null));
        click(scan.findViewById(R.id.preview));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals("yjb:goods/7", result.getStringExtra("SCAN_RESULT"));

        // Hands the original request intent and the scanner's result back to MainActivity, which
        // is expected to pass the text on to HomeFg.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, result);
        assertTrue(ShadowLog.getLogsForTag("HomeFg").stream().anyMatch(l -> l.msg.endsWith("yjb:goods/7")));
    }
}
