/*
 * Checks the favourites screen's goods and shops tabs. The goods tab loads a first page of 20,
 * gains one row on load-more and none on a second load-more. Tapping a row in either tab starts
 * the matching detail screen with its id. The test then recreates the screen to check that the
 * tabs keep their kind, and empties the server's favourites to check that a refresh clears the
 * list.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.jalteza.yjb.mine.CollectAty;
import com.jalteza.yjb.shops.ShopDetailsAty;
import com.jalteza.yjb.shops.ShopsDetailsAty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class CollectTest extends AppCase {

    @Test
    public void goodsAndShopsTabsPageAndOpenTheirItems() {
        login();
        CollectAty collect = open(CollectAty.class);
        List<Fragment> tabs = collect.getSupportFragmentManager().getFragments();
        RecyclerView goods = tabs.get(0).getView().findViewById(R.id.recyclerView);
        // The first page holds 20 goods, and one more comes on the next page.
        await(() -> goods.getAdapter().getItemCount() == 20);
        assertTrue(text(goods).contains("纯棉衬衫 款式1\n"));
        SmartRefreshLayout srl = tabs.get(0).getView().findViewById(R.id.SRL);
        srl.autoLoadMore();
        await(() -> goods.getAdapter().getItemCount() == 21);
        srl.autoLoadMore();
        // The second load-more changes nothing that can be polled, so settle waits instead of
        // await.
        settle();
        assertEquals(21, goods.getAdapter().getItemCount());
        click(MessageTest.row(goods, "纯棉衬衫 款式1"));
        Intent item = started(collect);
        assertEquals(ShopsDetailsAty.class.getName(), item.getComponent().getClassName());
        // Goods pass their id as an int extra, while shops pass theirs as a String.
        assertEquals(1, item.getIntExtra("goodsId", 0));

        RecyclerView shops = tabs.get(1).getView().findViewById(R.id.recyclerView);
        await(() -> text(shops).contains("老码头海鲜\n"));
        click(MessageTest.row(shops, "老码头海鲜"));
        Intent shop = started(collect);
        assertEquals(ShopDetailsAty.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("id"));

        // made again (turned, or brought back after the process ended), the tabs keep their kind
        ActivityController<CollectAty> again = Robolectric.buildActivity(CollectAty.class).setup().recreate();
        View tab = again.get().getSupportFragmentManager().getFragments().get(0).getView();
        // view() waits until the loading page has given way to the list.
        RecyclerView restored = view(tab, R.id.recyclerView);
        await(() -> text(restored).contains("纯棉衬衫 款式1\n"));

        // all taken back: a refresh empties the list
        server.db.add("collections", new JsonArray());
        ((SmartRefreshLayout) view(tab, R.id.SRL)).autoRefresh();
        await(() -> restored.getChildCount() == 0);
    }
}
