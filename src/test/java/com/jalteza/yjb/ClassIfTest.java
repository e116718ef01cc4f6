/*
 * Checks the categories tab of MainActivity. The tab fragment is found by type and its view is
 * polled until both lists fill from the server. A left row switches the right grid, and a right
 * cell starts SearchListAty with that category's menuId. A pause and resume reloads the lists and
 * moves the highlight back to the first row.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalteza.yjb.activity.MainActivity;
import com.jalteza.yjb.classif.ClassIfAty;
import com.jalteza.yjb.search.SearchListAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 11: the categories tab of MainActivity.
 */
public class ClassIfTest extends AppCase {

    /**
     * Uses the layout manager's own child lookup, so a position that is not laid out gives null.
     */
    private static View row(View root, int list, int position) {
        return ((RecyclerView) root.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void leftCategoryFillsTheRightGridAndACellOpensItsGoods() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        click(main.findViewById(R.id.tab_class));
        // get() throws if no ClassIfAty fragment has been added after the tab click.
        Fragment tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClassIfAty).findFirst().get();
        View root = tab.getView();
        // The left list shows three top categories; the right side shows the first one's groups
        // and their cells.
        await(() -> text(root).contains("服装\n数码\n食品\n") && text(root).contains("男装\nT恤\n衬衫\n外套\n女装\n连衣裙"));

        // Row 1 of the left list is the second category; choosing it replaces the whole right
        // side.
        click(row(root, R.id.left_recycler, 1));
        await(() -> text(root).contains("手机\n智能手机\n老人机\n配件\n耳机\n充电器"));
        assertFalse(text(root).contains("男装"));

        // This is the nested grid of the first right group; its first cell is the one clicked.
        click(row(row(root, R.id.right_recycler, 0), R.id.recyclerView, 0));
        Intent intent = started(main);
        assertEquals(SearchListAty.class.getName(), intent.getComponent().getClassName());
        // The category id goes as a String extra, with an empty search key and "搜索" as the origin.
        assertEquals("211", intent.getStringExtra("menuId"));
        assertEquals("搜索", intent.getStringExtra("from"));
        assertTrue(intent.getStringExtra("key").isEmpty());

        // coming back reloads the categories: the highlight follows the right side to the first
        screen.pause().resume();
        await(() -> text(root).contains("男装\nT恤"));
        // After the reload, row 0 carries the highlight colour and row 1 the plain background.
        assertEquals(main.getColor(R.color.EEE), background(root, 0));
        assertEquals(main.getColor(R.color.bg), background(root, 1));
    }

    private static int background(View root, int position) {
        return ((ColorDrawable) row(root, R.id.left_recycler, position).findViewById(R.id.title).getBackground()).getColor();
    }
}
