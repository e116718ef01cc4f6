/*
 * Tests the cart tab of MainActivity against the test server's carts table. openCart replaces that
 * table with the given lines, logs in and opens the tab. The tests then tick lines, read the
 * total, delete in edit mode and press buy, checking the toast, the order intent and the server
 * table. The class config asks for a 2000dp-tall screen, and the row helper finds lines by goods
 * name among the list's laid-out children.
 */
package com.jalteza.yjb.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalteza.yjb.AppCase;
import com.jalteza.yjb.R;
import com.jalteza.yjb.activity.MainActivity;
import com.jalteza.yjb.bean.ShoppingBean;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 18: the cart tab of MainActivity. */
@Config(qualifiers = "h2000dp")
public class CartTest extends AppCase {
    /**
     * Set by each openCart call; the helpers and tab clicks act on this activity.
     */
    private MainActivity main;

    @Test
    public void selectedLinesMakeTheTotalAndBuyOpensTheOrderInCartMode() {
        // 衬衫 39+5 each, 智能手机 61+2+5 each, 铁观音 off the shelf, 红茶 out of stock
        View cart = openCart(cartLine(1, 1, 11, 1), cartLine(2, 23, 232, 2), cartLine(3, 29, 291, 1), cartLine(4, 30, 301, 1));
        // With no line ticked, buy shows a toast and starts nothing.
        click(main.findViewById(R.id.buy));
        assertEquals("请先选择购买物品", toast());
        assertNull(started(main));

        // At the prices above, two phones at 61+2+5 make 136.00. One shirt at 39+5 adds 44 for
        // 180.00. The stepper's third child raises the shirt to two units, adding another 44 for
        // 224.00.
        click(row(cart, "数码好物 智能手机 23").findViewById(R.id.checkbox));
        assertEquals("¥136.00", total(cart));
        click(row(cart, "纯棉衬衫 款式1").findViewById(R.id.checkbox));
        assertEquals("¥180.00", total(cart));
        ViewGroup stepper = row(cart, "纯棉衬衫 款式1").findViewById(R.id.number_button);
        click(stepper.getChildAt(2));
        assertEquals("¥224.00", total(cart));

        // Ticking a line that is off the shelf or out of stock opens a dialog naming the reason.
        // The box stays unticked and the total stays the same.
        CheckBox offShelf = row(cart, "泉州特产 铁观音 29").findViewById(R.id.checkbox);
        click(offShelf);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已下架"));
        CheckBox noStock = row(cart, "泉州特产 红茶 30").findViewById(R.id.checkbox);
        click(noStock);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("库存不足"));
        assertFalse(offShelf.isChecked() || noStock.isChecked());
        assertEquals("¥224.00", total(cart));

        click(main.findViewById(R.id.buy));
        Intent order = started(main);
        assertEquals(OrderAty.class.getName(), order.getComponent().getClassName());
        assertEquals("购物车", order.getStringExtra("from"));
        // The order page gets the ticked lines as a serializable list: here the shirt and phone
        // lines, both now at two units.
        List<ShoppingBean.ResultBean> lines = (List<ShoppingBean.ResultBean>) order.getSerializableExtra("list");
        assertEquals(2, lines.size());
        for (ShoppingBean.ResultBean bean : lines) {
            assertTrue(bean.id == 1 || bean.id == 2);
            assertEquals(2, bean.goodsNum);
        }

        // coming back to the tab reloads the lines unticked, and the total with them
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.tab_cart));
        await(() -> total(cart).equals("¥0.00"));
    }

    @Test
    public void selectAllSumsEveryLineAndEditModeDeletesOnTheServer() {
        View cart = openCart(cartLine(1, 1, 11, 1), cartLine(2, 23, 232, 2));
        CheckBox all = cart.findViewById(R.id.all);
        click(all);
        // Select-all sums both lines, 44 + 136 = 180.00. Unticking it clears the total, and it is
        // ticked again before edit mode.
        assertEquals("¥180.00", total(cart));
        click(all);
        assertEquals("¥0.00", total(cart));
        click(all);

        TextView edit = cart.findViewById(R.id.right);
        // In edit mode the right button's text changes to "取消".
        click(edit);
        assertEquals("取消", edit.getText().toString());
        delete(cart, "纯棉衬衫 款式1");
        assertEquals("¥136.00", total(cart));
        // The delete reaches the server, leaving only the phone line, id 2.
        assertEquals(1, server.db.getAsJsonArray("carts").size());
        assertEquals(2, server.db.getAsJsonArray("carts").get(0).getAsJsonObject().get("id").getAsInt());

        // Hiding and showing the tab reloads the cart: an emptied cart shows the empty page.
        server.db.add("carts", new JsonArray());
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.tab_cart));
        await(() -> text(cart).contains("暂无数据"));
    }

    @Test
    public void deletingALineKeepsTheTicksOfTheOthers() {
        View cart = openCart(cartLine(1, 1, 11, 1), cartLine(2, 2, 21, 1), cartLine(3, 3, 31, 1), cartLine(4, 4, 41, 1));
        // Only the coat line, id 2, is ticked before edit mode starts.
        click(row(cart, "纯棉外套 款式2").findViewById(R.id.checkbox));
        click(cart.findViewById(R.id.right));
        // the rows left are bound again, each to another line (the newest line is the first row)
        delete(cart, "纯棉半身裙 款式4");
        // The buy list holds id 2 alone, so the tick stayed with its line and did not move with
        // the row position when the rows were bound again.
        click(main.findViewById(R.id.buy));
        List<ShoppingBean.ResultBean> lines = (List<ShoppingBean.ResultBean>) started(main).getSerializableExtra("list");
        assertEquals(1, lines.size());
        assertEquals(2, lines.get(0).id);
        // once only ticked lines are left, select-all is ticked too
        click(row(cart, "纯棉衬衫 款式1").findViewById(R.id.checkbox));
        // Select-all stays unticked while the dress line, id 3, is unticked; deleting that line
        // leaves only ticked lines.
        assertFalse(((CheckBox) cart.findViewById(R.id.all)).isChecked());
        delete(cart, "纯棉连衣裙 款式3");
        assertTrue(((CheckBox) cart.findViewById(R.id.all)).isChecked());
    }

    /** Deletes the line in edit mode and waits until its row is gone. */
    private void delete(View cart, String name) {
        // Each delete needs the confirm dialog, and the wait makes the next step see the rebuilt
        // list.
        click(row(cart, name).findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        await(() -> !text(cart).contains(name));
    }

    /** Gives the seed user exactly these cart lines, logs in and opens the cart tab. */
    private View openCart(JsonObject... lines) {
        // The whole carts table is replaced, so only these lines exist. Every call must include
        // the shirt line, because the wait below looks for its name.
        JsonArray carts = new JsonArray();
        for (JsonObject line : lines) carts.add(line);
        server.db.add("carts", carts);
        login();
        main = open(MainActivity.class);
        click(main.findViewById(R.id.tab_cart));
        View[] cart = {null};
        // The fragment's view is null until the tab is created, so cartView is called again inside
        // the wait.
        await(() -> (cart[0] = cartView()) != null && text(cart[0]).contains("纯棉衬衫 款式1"));
        return cart[0];
    }

    private View cartView() {
        // Returns the ShoppingFg fragment's view once it has one, otherwise null.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ShoppingFg && f.getView() != null) return f.getView();
        return null;
    }


    private static String total(View cart) {
        return ((TextView) cart.findViewById(R.id.total)).getText().toString();
    }

    /** The row of the cart list that shows this goods name. */
    private static View row(View cart, String name) {
        // The name must match exactly, and only rows laid out as children of the list are
        // searched.
        ViewGroup list = cart.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }
}
