/*
 * Decodes the QR code shown on the referral page and checks that it holds the expected share link.
 * The bitmap in shareIv is read into ARGB pixels, turned into black and white, and decoded with
 * ZXing's QRCodeReader. Then the share dialog's WeChat button is checked through the line it logs
 * under ShareAction, and its no button closes the dialog.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalteza.yjb.mine.ShareAty;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Job 31: the referral code page shows the share link as a QR code and shares it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppCase {

    @Test
    public void qrCodeCarriesTheShareLinkAndIsShared() throws Exception {
        login();
        String link = "http://203.0.113.1/share/dist/#/personal?refreeToken=ref-u1";
        ShareAty share = open(ShareAty.class);
        Bitmap code = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.shareIv)).getDrawable()).getBitmap();
        // One int per pixel, read row by row with a stride equal to the width.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns luminance into black and white; decode throws NotFoundException if
        // no code is found.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());

        click(share.findViewById(R.id.share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.wx));
        // The expected log line is the link, then the title, then an empty last field, separated
        // by " | ".
        assertTrue(ShadowLog.getLogsForTag("ShareAction").stream().anyMatch(l -> l.msg.equals("share to WEIXIN: " + link + " | 欢乐狗 | ")));
        click(dialog.findViewById(R.id.no));
        assertFalse(dialog.isShowing());
    }
}
