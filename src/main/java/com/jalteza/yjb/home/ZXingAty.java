/*
 * Scans a QR code from one still camera frame. scan grabs the frame from CameraFrame, shows it in
 * preview and hands it to decode, which runs ZXing's QRCodeReader. If no frame is available or
 * nothing decodes, scan toasts and the screen stays open. A tap on the preview then tries again.
 */
package com.jalteza.yjb.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.yjb.R;
import com.jalteza.yjb.utils.ToastUtil;
import com.king.zxing.camera.CameraFrame;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫一扫：识别相机画面中的二维码，以 RESULT_OK 返回 "SCAN_RESULT"
 */
public class ZXingAty extends BaseAty {
    private ImageView preview;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zxing_aty;
    }

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.title);
        preview = findViewById(R.id.preview);
        setText(title, "扫一扫");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // A tap on the preview scans the camera frame again.
        preview.setOnClickListener(v -> scan());
        scan();
    }

    /**
     * Each attempt reads a single frame. On failure the last frame stays visible so the user can
     * aim and tap again.
     */
    private void scan() {
        Bitmap frame = CameraFrame.capture();
        if (frame == null) {
            ToastUtil.toast("无法获取相机画面");
            return;
        }
        preview.setImageBitmap(frame);
        String text = decode(frame);
        if (text == null) {
            ToastUtil.toast("未识别到二维码");
            return;
        }
        // Back never sets a result, so the caller then sees RESULT_CANCELED and no text.
        setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        finish();
    }

    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // The array holds one ARGB int per pixel, so a 640x480 frame gives 307200 entries. The
        // stride passed to getPixels equals width because the array has no padding.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new HashMap<>();
        // TRY_HARDER makes the reader spend more time for a better chance on small or blurry
        // codes. CHARACTER_SET makes it read the decoded bytes as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (Exception e) {
            // Any failure becomes null, whether no code was found, a checksum failed or the format
            // was unreadable. scan reports every such null as 未识别到二维码.
            return null;
        }
    }
}
