/*
 * Robolectric tests of the spec dialog of goods 5, checked against the server's cart. open() taps
 * the cart or buy button and keeps the newest dialog in the field dialog. shown(), choose(),
 * number() and plus() all read that field, so open() must run first. The tests check the price and
 * stock shown for a chosen label, how the quantity is capped by stock, and what reaches the cart
 * or the order intent.
 */
package com.jalteza.yjb.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalteza.mifeng.zsutils.view.NumberButton;
import com.jalteza.mifeng.zsutils.view.SKUViewGroup;
import com.jalteza.yjb.AppCase;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.GoodsDetailBean;
import com.jalteza.yjb.shopping.OrderAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The spec dialog (LableDialog, LableAdp, NumberButton) of goods 5: 红/蓝 x L/XL, stocks 38, 3, 8, 13. */
public class SpecTest extends AppCase {

    private Dialog dialog;

    /**
     * Same steps as GoodsTest.goods: opens the details and waits for 综合评分 so the loaded data is
     * drawn.
     */
    private static ShopsDetailsAty goods(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopsDetailsAty.class).putExtra("goodsId", id);
        ShopsDetailsAty aty = open(ShopsDetailsAty.class, intent);
        await(() -> text(aty).contains("综合评分"));
        return aty;
    }

    private void open(ShopsDetailsAty aty, int button) {
        click(aty.findViewById(button));
        // The spec dialog is taken to be the newest dialog shown, so nothing else may open a
        // dialog between the tap and this line.
        dialog = ShadowDialog.getLatestDialog();
        settle();
    }

    private String shown() {
        return text(dialog.getWindow().getDecorView());
    }

    /** The option chip of the dialog with this text. */
    private void choose(String value) {
        click(chip(dialog.getWindow().getDecorView(), value));
    }

    /**
     * Depth-first search in child order. The first TextView under an SKUViewGroup whose text
     * equals value wins, and null is returned when none matches.
     */
    private static View chip(View view, String value) {
        if (view instanceof TextView && view.getParent() instanceof SKUViewGroup && ((TextView) view).getText().toString().equals(value))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = chip(((ViewGroup) view).getChildAt(i), value);
                if (found != null) return found;
            }
        return null;
    }

    private NumberButton number() {
        return dialog.findViewById(R.id.number_button);
    }

    private void plus(int times) {
        // Child 2 of the NumberButton is the + button; child 0 is the - button tapped in
        // buyNowOpensTheOrderForTheChosenLabel.
        for (int i = 0; i < times; i++) click(number().getChildAt(2));
    }

    /**
     * Returns user 1's cart row for a label id, or null when the user has no row for it.
     */
    private static JsonObject cartLine(int labelId) {
        for (JsonElement e : server.db.getAsJsonArray("carts"))
            if (e.getAsJsonObject().get("userid").getAsInt() == 1 && e.getAsJsonObject().get("labelid").getAsInt() == labelId)
                return e.getAsJsonObject();
        return null;
    }

    @Test
    public void choosingSpecsSetsPriceAndStockAndAddsToTheCart() {
        login();
        ShopsDetailsAty aty = goods(5);
        open(aty, R.id.shopping_cart);
        // Before any choice, the dialog shows the lowest label price and the stock of all labels
        // together: 38 + 3 + 8 + 13 = 62.
        assertTrue(shown().contains("¥112.00\n库存62件"));

        choose("蓝");
        click(dialog.findViewById(R.id.ok));
        // With only one group chosen, OK is refused with 请先选择规格.
        assertEquals("请先选择规格", toast());
        choose("XL");
        // 蓝 with XL is the label with 13 in stock at ¥142.00. 红 with XL has 3 at ¥122.00 (label id
        // 52), and 蓝 with L has 8 (label id 53).
        assertTrue(shown(), shown().contains("¥142.00\n库存13件"));
        // The quantity starts at 1, so four taps give 5.
        plus(4);
        assertEquals(5, number().getNumber());
        // a label with less stock than the quantity brings the quantity down to its stock
        choose("红");
        assertTrue(shown(), shown().contains("¥122.00\n库存3件"));
        assertEquals(3, number().getNumber());
        // At the stock limit, + keeps 3 and names the stock in a toast.
        plus(1);
        assertEquals("当前库存:3", toast());
        assertEquals(3, number().getNumber());

        click(dialog.findViewById(R.id.ok));
        await(() -> "添加成功".equals(toast()));
        // The cart row for label 52 (红 XL) holds the 3 chosen, and a successful add closes the
        // dialog.
        assertEquals(3, cartLine(52).get("goodsnum").getAsInt());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void buyNowOpensTheOrderForTheChosenLabel() {
        login();
        ShopsDetailsAty aty = goods(5);
        open(aty, R.id.buy);
        choose("蓝");
        choose("L");
        assertTrue(shown().contains("库存8件"));
        // "-" stops at 1
        click(number().getChildAt(0));
        assertEquals(1, number().getNumber());
        plus(1);
        click(dialog.findViewById(R.id.ok));
        Intent order = started(aty);
        assertEquals(OrderAty.class.getName(), order.getComponent().getClassName());
        // The order screen gets label 53 (蓝 L) and quantity 2: the - tap left 1, and one + tap
        // added another.
        assertEquals(53, ((GoodsDetailBean.ResultBean.LabelBean) order.getSerializableExtra("labelBean")).id);
        assertEquals(2, order.getIntExtra("goodsNum", 0));
        assertEquals("商品", order.getStringExtra("from"));
        // Buying now leaves the cart untouched.
        assertNull(cartLine(53));
    }

    @Test
    public void specRules() {
        // a tap on a chosen value takes it back, and the selection is incomplete again
        login();
        ShopsDetailsAty aty = goods(5);
        open(aty, R.id.shopping_cart);
        choose("红");
        choose("L");
        choose("L");
        click(dialog.findViewById(R.id.ok));
        assertEquals("请先选择规格", toast());

        // no stock at all: no dialog
        for (JsonElement g : server.db.getAsJsonArray("goods"))
            if (g.getAsJsonObject().get("id").getAsInt() == 6)
                for (JsonElement l : g.getAsJsonObject().getAsJsonArray("label")) l.getAsJsonObject().addProperty("stock", 0);
        // Every label of goods 6 had its stock set to 0 in server.db above, before its details
        // load.
        ShopsDetailsAty sold = goods(6);
        Dialog before = ShadowDialog.getLatestDialog();
        click(sold.findViewById(R.id.shopping_cart));
        assertEquals("暂无库存", toast());
        // The latest dialog is still the earlier one, so the cart tap opened no dialog.
        assertEquals(before, ShadowDialog.getLatestDialog());

        // a label with no stock left is not taken, though the others have stock
        for (JsonElement g : server.db.getAsJsonArray("goods"))
            if (g.getAsJsonObject().get("id").getAsInt() == 5)
                g.getAsJsonObject().getAsJsonArray("label").get(1).getAsJsonObject().addProperty("stock", 0);
        // Label 1 of goods 5, set to stock 0 above, is 红 XL. The cart size is taken before the
        // attempt so the check after settle() shows that no row was added.
        int lines = server.db.getAsJsonArray("carts").size();
        open(goods(5), R.id.shopping_cart);
        choose("红");
        choose("XL");
        assertTrue(shown(), shown().contains("库存0件"));
        click(dialog.findViewById(R.id.ok));
        assertEquals("暂无库存", toast());
        settle();
        assertEquals(lines, server.db.getAsJsonArray("carts").size());
        // After the refusal, the dialog stays open for another choice.
        assertTrue(dialog.isShowing());
    }
}
