/*
 * Checks the search page and the goods list screen against the test server's data. The helpers
 * read the count from the screen's RecyclerView adapter and click rows through the layout manager
 * by position. goods() opens SearchListAty the way the app does: it calls actionAty from a bare
 * host activity, then opens the intent that call started. assertList compares the menuId, key and
 * from extras as one joined string, so a failure shows all three values together.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalteza.yjb.search.SearchAty;
import com.jalteza.yjb.search.SearchListAty;
import com.jalteza.yjb.shops.ShopsDetailsAty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Jobs 9 and 10: the search page's hot words and typed key, and the goods list by home menu,
 * category or key.
 */
public class SearchTest extends AppCase {

    /**
     * Both screens use the same view id for their list.
     */
    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static int count(Activity screen) {
        return list(screen).getAdapter().getItemCount();
    }

    private static void clickRow(Activity screen, int position) {
        // findViewByPosition returns null for a row that is not laid out, so the position must be
        // one that is currently on screen.
        click(list(screen).getLayoutManager().findViewByPosition(position));
    }

    private static SearchListAty goods(String menuId, String key, String from) {
        // A plain, fully set-up Activity gives actionAty a context to start from; started(host)
        // then yields the intent it built.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchListAty.actionAty(host, menuId, key, from);
        return open(SearchListAty.class, started(host));
    }

    private static void assertList(Intent intent, String menuId, String key, String from) {
        assertEquals(SearchListAty.class.getName(), intent.getComponent().getClassName());
        // Joined with "|", so for example ("", "坚果", "搜索") must read "|坚果|搜索"; a missing extra
        // shows up as "null" in that string.
        assertEquals(menuId + "|" + key + "|" + from, intent.getStringExtra("menuId") + "|"
                + intent.getStringExtra("key") + "|" + intent.getStringExtra("from"));
    }

    @Test
    public void hotWordOrTypedKeyOpensTheGoodsList() {
        SearchAty search = open(SearchAty.class);
        // The hot words load asynchronously, so the test polls until all six rows exist.
        await(() -> count(search) == 6);
        assertTrue(text(search).contains("T恤\n铁观音\n耳机"));
        clickRow(search, 1);
        assertList(started(search), "", "铁观音", "搜索");

        EditText key = search.findViewById(R.id.searchEt);
        // A key made only of spaces is rejected with a toast, and the next assert checks that no
        // screen was started.
        key.setText("  ");
        click(search.findViewById(R.id.search));
        assertEquals("请输入搜索内容", toast());
        assertNull(started(search));
        // Surrounding spaces are trimmed, so the list is opened with "坚果".
        key.setText(" 坚果 ");
        click(search.findViewById(R.id.search));
        assertList(started(search), "", "坚果", "搜索");
    }

    @Test
    public void homeMenuListPagesAndARowOpensTheGoods() {
        // home menu 1 (服装): 22 goods on the shelf, 20 a page
        SearchListAty screen = goods("1", "", "首页");
        await(() -> count(screen) == 20);
        assertEquals("商品列表", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // autoLoadMore asks for the second page, and the count grows from 20 to 22 once it
        // arrives.
        assertTrue(((SmartRefreshLayout) screen.findViewById(R.id.SRL)).autoLoadMore());
        await(() -> count(screen) == 22);
        clickRow(screen, 0);
        Intent details = started(screen);
        assertEquals(ShopsDetailsAty.class.getName(), details.getComponent().getClassName());
        // The first row carries goods id 1; 0 is the default that appears if the extra is absent.
        assertEquals(1, details.getIntExtra("goodsId", 0));
    }

    @Test
    public void listAsksByHomeMenuOrByCategoryAndKey() {
        // home menu 4 is 男装 (category 11): 11 goods; there is no category 4
        SearchListAty menu = goods("4", "", "首页");
        await(() -> count(menu) == 11);
        // The same id "4" with from "分类" is read as a category id, and that category has no goods,
        // so the empty text is shown.
        SearchListAty category = goods("4", "", "分类");
        await(() -> text(category).contains("暂无数据"));
        SearchListAty key = goods("", "耳机", "搜索");
        await(() -> count(key) == 1);
        // The key search finds exactly one row; its text includes the name followed by a newline,
        // and a line that holds the shop, name and price.
        assertTrue(text(key).contains("耳机\n") && text(key).contains("数码好物 耳机 25"));
    }
}
