/*
 * Covers editing a seller's shop and the become-seller or supplier form, and reads the results
 * from the test server's JSON tables. Screens are opened through their actionAty from a bare host
 * activity. Child screens, such as the gallery, the HTML editor and the area list, are run by
 * hand: the test opens the intent the screen started, lets the child set its result, and answer()
 * passes that result back through receiveResult. Pictures come from a temporary PNG named in the
 * yjb.pictures property. Each uploaded file's stored name contains the size of server.files just
 * before that upload, and the regex asserts use this to tie each image field to its upload order.
 * Dialogs are read through the latest dialog shown, both for titles and for picker wheels.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalteza.yjb.bean.SellerDetailBean;
import com.jalteza.yjb.mine.AreaAty;
import com.jalteza.yjb.mine.EditAty;
import com.jalteza.yjb.mine.HtmlAty;
import com.jalteza.yjb.mine.ShopsAty;
import com.jalteza.yjb.register.RegisterAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Jobs 27 (edit my shop) and 28 (become a seller or supplier). */
public class SellerTest extends AppCase {

    @Test
    public void sellerEditsHisShop() {
        loginAs("13800000002");
        SellerDetailBean.ResultBean[] shop = {null};
        // Fetches seller 1's details through HttpUtils and hands the result bean to EditAty, the
        // same way the app opens the edit screen.
        HttpUtils.with(RuntimeEnvironment.getApplication()).selectSellerDetail("1", bean -> shop[0] = bean.result);
        await(() -> shop[0] != null);
        Activity host = host();
        EditAty.actionAty(host, shop[0]);
        EditAty edit = open(EditAty.class, started(host));
        assertTrue(text(edit).contains("老码头海鲜"));

        // The picture file must be set before any gallery opens, because pickPicture reads from
        // it.
        pictures();
        // The count before uploading: the head image gets this index, and the grid picture gets
        // files + 1.
        int files = server.files.size();
        click(edit.findViewById(R.id.shopHeadImgLL));
        pickPicture(edit);
        RecyclerView grid = edit.findViewById(R.id.recyclerView);
        // Child 2 of the grid is clicked to add a picture; after that the adapter holds 4 items,
        // and deleting item 0 leaves shop1b.jpg first in shopImgs, followed by the upload.
        click(grid.getChildAt(2).findViewById(R.id.fiv));
        pickPicture(edit);
        assertEquals(4, grid.getAdapter().getItemCount());
        click(grid.getChildAt(0).findViewById(R.id.iv_del));

        click(edit.findViewById(R.id.time));
        // The time dialog is answered twice: the wheels are set to 8 and 30 for opening and to 21
        // and 0 for closing, which gives "08:30-21:00".
        choose(8, 30);
        choose(21, 0);
        assertEquals("08:30-21:00", ((TextView) edit.findViewById(R.id.time)).getText().toString());

        click(edit.findViewById(R.id.body));
        Intent request = started(edit);
        // The HTML editor is opened from the edit screen's request; clicking right sets its
        // result, and answer returns that result to the edit screen.
        HtmlAty html = open(HtmlAty.class, request);
        assertEquals("<p>老码头海鲜 欢迎光临</p>", ((EditText) html.findViewById(R.id.info)).getText().toString());
        ((EditText) html.findViewById(R.id.info)).setText("<p>海鲜现捞</p>");
        click(html.findViewById(R.id.right));
        answer(edit, request, html);

        ((EditText) edit.findViewById(R.id.shopname)).setText("老码头海鲜馆");
        click(edit.findViewById(R.id.right));
        await(edit::isFinishing);
        assertEquals("修改成功", toast());
        // Seller 1 is the first row of the sellers table, and every edited field is checked there.
        JsonObject row = table("sellers").get(0).getAsJsonObject();
        assertEquals("老码头海鲜馆", row.get("shopname").getAsString());
        assertEquals("08:30-21:00", row.get("shopBusinessDate").getAsString());
        assertEquals("<p>海鲜现捞</p>", row.get("shopbody").getAsString());
        // The head image must be a stored upload whose name contains _<files>_pic and which ends
        // in png.
        assertTrue(row.get("shopheadimg").getAsString().matches(".*/files/\\d+_" + files + "_pic.*png"));
        // shopImgs must hold exactly two comma-separated entries: the kept shop1b.jpg, then the
        // grid upload numbered files + 1.
        assertTrue(row.get("shopImgs").getAsString().matches("[^,]*shop1b\\.jpg,[^,]*/files/\\d+_" + (files + 1) + "_pic[^,]*png"));
    }

    @Test
    public void newUserBecomesSellerFromRegister() {
        RegisterAty register = open(RegisterAty.class);
        click(register.findViewById(R.id.shops));
        ShopsAty shops = open(ShopsAty.class, started(register));
        assertTrue(text(shops).contains("成为商家"));
        type(shops, R.id.corporation, "陈法人");
        type(shops, R.id.shop_name, "小陈茶铺");
        // Category wheel value 1 is later saved as shoptypetext 酒店.
        pickCategory(shops, 1);
        pickArea(shops);
        type(shops, R.id.address, "中山路1号");
        type(shops, R.id.tel, "13900000099");
        type(shops, R.id.password, "888888");
        click(shops.findViewById(R.id.code));
        // Waits until the server has issued a code for this phone, then types that code.
        await(() -> server.lastCode("13900000099") != null);
        type(shops, R.id.codeEt, server.lastCode("13900000099"));
        int files = server.files.size();
        upload(shops, R.id.add_img);
        upload(shops, R.id.add_shopHeadImg);
        ((CheckBox) shops.findViewById(R.id.checkbox)).setChecked(true);
        Intent[] protocol = {null};
        await(() -> (protocol[0] = started(shops)) != null);
        assertEquals(server.db.getAsJsonObject("about").get("sellerprotocol").getAsString(), protocol[0].getStringExtra("text"));

        click(shops.findViewById(R.id.btn));
        // The 提交成功 dialog appears once the server has accepted the form.
        await(() -> "提交成功".equals(dialogTitle()));
        JsonArray sellers = table("sellers");
        // The new seller is the last row; this registration saves kind 2 and shopexamine 1.
        JsonObject row = sellers.get(sellers.size() - 1).getAsJsonObject();
        assertEquals("小陈茶铺", row.get("shopname").getAsString());
        assertEquals(2, row.get("kind").getAsInt());
        assertEquals(1, row.get("shopexamine").getAsInt());
        assertEquals("酒店", row.get("shoptypetext").getAsString());
        assertEquals("陈法人", row.get("corporation").getAsString());
        // The area shown on screen is the stored city and area joined with no separator.
        assertEquals(((TextView) shops.findViewById(R.id.area)).getText().toString(),
                row.get("shopcity").getAsString() + row.get("shoparea").getAsString());
        assertTrue(row.get("shopLicense").getAsString().matches(".*/files/\\d+_" + files + "_pic.*png"));
        assertTrue(row.get("shopheadimg").getAsString().matches(".*/files/\\d+_" + (files + 1) + "_pic.*png"));
        JsonArray users = table("users");
        // Registering a seller also adds a user with the form's phone as the last row.
        assertEquals("13900000099", users.get(users.size() - 1).getAsJsonObject().get("phone").getAsString());

        // Cancel on the result dialog closes both the form and the register screen under it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertTrue(shops.isFinishing());
        assertTrue(register.isFinishing());
    }

    @Test
    public void sellerFormStopsAtTheFirstMissingField() {
        // An empty type with status "0" opens the form titled 成为供货商.
        ShopsAty shops = openShops("", "0");
        assertTrue(text(shops).contains("成为供货商"));
        // The row count is taken first; an unchanged count at the end shows that no incomplete
        // form was stored.
        int sellers = table("sellers").size();
        // fill[i] supplies the field whose absence gives missing[i]. After each error that field
        // is filled, so the next click reaches the next message. missing has 11 entries and fill
        // has 10, so the agreement box stays unchecked and the loop ends on 请先同意加盟条约.
        Runnable[] fill = {
                () -> type(shops, R.id.corporation, "林法人"),
                () -> type(shops, R.id.shop_name, "小店"),
                () -> pickCategory(shops, 0),
                () -> pickArea(shops),
                () -> type(shops, R.id.address, "一号"),
                () -> type(shops, R.id.tel, "13900000098"),
                () -> type(shops, R.id.password, "123456"),
                () -> type(shops, R.id.codeEt, "0000"),
                () -> upload(shops, R.id.add_img),
                () -> upload(shops, R.id.add_shopHeadImg),
        };
        String[] missing = {"请输入法人姓名", "请输入店铺名称", "请选择店铺分类", "请选择区域", "请输入详细地址", "请输入手机号",
                "请输入密码", "请输入验证码", "请上传营业执照", "请上传店铺首图", "请先同意加盟条约"};
        for (int i = 0; i < missing.length; i++) {
            click(shops.findViewById(R.id.btn));
            assertEquals(missing[i], dialogTitle());
            // Closes the error dialog before the next field is filled.
            ShadowDialog.getLatestDialog().dismiss();
            if (i < fill.length) fill[i].run();
        }
        settle();
        assertEquals(sellers, table("sellers").size());

        // A seven-digit number fails the phone check on the code button, so the server issues no
        // code for it.
        type(shops, R.id.tel, "1390000");
        click(shops.findViewById(R.id.code));
        assertEquals("请输入正确的手机号", toast());
        settle();
        assertNull(server.lastCode("1390000"));
    }

    @Test
    public void reviewStatesShowTheirDialog() {
        // Type SELLERREGISTER with status "1" shows the pending dialog over the visible bgLL, and
        // cancel finishes the screen.
        ShopsAty pending = openShops("SELLERREGISTER", "1");
        assertEquals("待审核", dialogTitle());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.bgLL).getVisibility());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertTrue(pending.isFinishing());

        ShopsAty passed = openShops("", "2");
        assertEquals("审核通过", dialogTitle());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertTrue(passed.isFinishing());

        // Status "3" is a rejection: its cancel button reads 返回填写, and pressing it hides bgLL but
        // keeps the screen open so the form can be filled again.
        ShopsAty rejected = openShops("", "3");
        assertEquals("审核未通过", dialogTitle());
        TextView cancel = ShadowDialog.getLatestDialog().findViewById(R.id.cancel);
        assertEquals("返回填写", cancel.getText().toString());
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.bgLL).getVisibility());
        click(cancel);
        assertEquals(View.GONE, rejected.findViewById(R.id.bgLL).getVisibility());
        assertFalse(rejected.isFinishing());
    }

    // ---------------------------------------------------------------- helpers (also used by ReferrerTest)

    static void loginAs(String phone) {
        // The login callback sets the flag in the array, and await blocks until it is set.
        boolean[] done = {false};
        HttpUtils.with(RuntimeEnvironment.getApplication()).userLogin(phone, PASSWORD, () -> done[0] = true);
        await(() -> done[0]);
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static JsonArray table(String name) {
        return server.db.getAsJsonArray(name);
    }

    /** Points the gallery stand-in at a small PNG file. */
    static void pictures() {
        // Writes an 8 x 8 RGB image with ImageIO, which is black since no pixel is set;
        // deleteOnExit removes it when the JVM exits, and an IOException is rethrown unchecked so
        // callers need no throws clause.
        try {
            File file = File.createTempFile("pic", ".png");
            file.deleteOnExit();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            System.setProperty("yjb.pictures", file.getPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the gallery the screen asked for, hands its answer back and waits for the upload. */
    static void pickPicture(Activity screen) {
        Intent request = started(screen);
        // The gallery is only created with the request, which is enough for it to set its result;
        // that result is then handed to the screen.
        answer(screen, request, Robolectric.buildActivity(PictureSelectorActivity.class, request).create().get());
        // Idling runs the screen's result handling, which starts the upload and shows a progress
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // Read after idling, so this is the upload's progress dialog; the wait ends when it hides.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
    }

    static void answer(Activity screen, Intent request, Activity child) {
        // Delivers the child's result code and intent to the screen as the answer to the original
        // request.
        ShadowActivity answered = shadowOf(child);
        shadowOf(screen).receiveResult(request, answered.getResultCode(), answered.getResultIntent());
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Uploads the picture through the add button with this id and waits for the upload. */
    private static void upload(ShopsAty shops, int id) {
        pictures();
        click(shops.findViewById(id));
        pickPicture(shops);
    }

    private static void pickCategory(ShopsAty shops, int index) {
        TextView classify = shops.findViewById(R.id.classify);
        // The categories load from the server, so the click is repeated until a dialog is actually
        // showing.
        await(() -> {
            click(classify);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        choose(index);
        // Waits until the chosen category's text appears in the field.
        await(() -> classify.getText().length() > 0);
    }

    /** Picks the current location in AreaAty. */
    private static void pickArea(ShopsAty shops) {
        click(shops.findViewById(R.id.area));
        Intent request = started(shops);
        AreaAty area = open(AreaAty.class, request);
        ListView list = area.findViewById(R.id.listView);
        await(() -> list.getAdapter().getCount() > 0);
        // Row 0 is clicked once the list has loaded; answer then passes the area screen's result
        // back to the form.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        answer(shops, request, area);
    }

    private static ShopsAty openShops(String type, String status) {
        Activity host = host();
        ShopsAty.actionAty(host, type, status);
        return open(ShopsAty.class, started(host));
    }

    /** Sets the wheels of the picker dialog on top and presses its OK button. */
    static void choose(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        List<Button> buttons = new ArrayList<>();
        views(dialog.getWindow().getDecorView(), wheels, buttons);
        // Values go to the wheels in the order the tree walk found them; passing more values than
        // there are wheels throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        // The first button found in tree order is pressed as the OK button.
        click(buttons.get(0));
    }

    /**
     * A depth-first walk that stops at a NumberPicker or a Button, so views inside a picker are
     * never collected.
     */
    private static void views(View view, List<NumberPicker> wheels, List<Button> buttons) {
        if (view instanceof NumberPicker) wheels.add((NumberPicker) view);
        else if (view instanceof Button) buttons.add((Button) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), wheels, buttons);
    }

    static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown or the dialog has no title view.
        TextView title = dialog == null ? null : dialog.findViewById(R.id.title);
        return title == null ? null : title.getText().toString();
    }
}
