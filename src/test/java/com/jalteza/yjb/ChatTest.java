/*
 * Checks the chat screen for one conversation. A message from the seller is seeded and the user
 * logged in, then IMAty is opened for that seller. The test sends a blank and then a real text,
 * picks a picture by feeding the picture selector's result back in, and opens that picture in
 * PicView. Finally a message from a third party must not add a row.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.jpush.im.android.api.model.Conversation;

import com.jalteza.yjb.msg.IMAty;
import com.jalteza.yjb.view.PicView;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ChatTest extends AppCase {
    private static final String SELLER = "13900000021";

    @Test
    public void sendTextAndPictureAndSeeThem() throws Exception {
        // Seeds the one incoming row the chat is expected to open with.
        MessageTest.say(SELLER, PHONE, 1);
        login();
        settle();
        // as the goods page does before it opens the chat
        Conversation.createSingleConversation(SELLER);
        ActivityController<IMAty> screen = Robolectric.buildActivity(IMAty.class,
                new Intent(RuntimeEnvironment.getApplication(), IMAty.class).putExtra("name", SELLER)).setup();
        IMAty chat = screen.get();
        RecyclerView rv = chat.findViewById(R.id.jg_details_recy);
        // The screen shows the seller's name and the seeded message text.
        assertTrue(text(chat).contains(SELLER + "\n"));
        assertTrue(text(chat).contains("m0\n"));

        EditText edit = chat.findViewById(R.id.jg_details_edit);
        // Whitespace-only input is rejected with a toast, and the row count stays at one.
        edit.setText("  ");
        click(chat.findViewById(R.id.send));
        assertEquals("内容不能为空", toast());
        assertEquals(1, rv.getAdapter().getItemCount());
        edit.setText("你好");
        click(chat.findViewById(R.id.send));
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(text(chat).contains("你好\n"));
        // A successful send clears the input box.
        assertEquals("", edit.getText().toString());

        // An 8x8 PNG is written to a temp file, and its path is given through the yjb.pictures
        // property for the picker to return.
        File pic = File.createTempFile("pic", ".png");
        pic.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", pic);
        System.setProperty("yjb.pictures", pic.getPath());
        click(chat.findViewById(R.id.jg_details_img));
        Intent gallery = started(chat);
        // The picker is built from the Intent the chat started, and its result is handed back to
        // the chat as a gallery return would be.
        ShadowActivity picked = shadowOf(Robolectric.buildActivity(PictureSelectorActivity.class, gallery).create().get());
        shadowOf(chat).receiveResult(gallery, picked.getResultCode(), picked.getResultIntent());
        await(() -> rv.getAdapter().getItemCount() == 3);
        // The third row, at index 2, is the picture message.
        View img = rv.getChildAt(2).findViewById(R.id.item_jg_details_img);
        assertEquals(View.VISIBLE, img.getVisibility());
        click(img);
        Intent view = started(chat);
        assertEquals(PicView.class.getName(), view.getComponent().getClassName());
        PicView shown = open(PicView.class, view);
        ImageView big = shown.findViewById(R.id.img);
        await(() -> big.getDrawable() != null);
        click(big);
        assertTrue(shown.isFinishing());

        // a message in another conversation adds no row here
        MessageTest.say("13900000022", PHONE, 1);
        // Both the adapter count and the laid-out rows stay at three.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(3, rv.getChildCount());
        screen.destroy();
    }
}
