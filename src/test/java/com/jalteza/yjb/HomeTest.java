/*
 * Drives the home tab of MainActivity against the test server. openHome starts the activity, takes
 * the view of its first fragment and waits until every section list and the headline flipper have
 * content. The tests then read cells through count and row, click them, and check the started
 * screen through next. next asserts the target class and flattens the intent's extras into one
 * sorted string. openHome must run before count, row or next, because they all read the main and
 * home fields that it sets.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalteza.yjb.activity.MainActivity;
import com.jalteza.yjb.bean.HotBean;
import com.jalteza.yjb.home.HeadingAty;
import com.jalteza.yjb.search.SearchListAty;
import com.jalteza.yjb.shops.ShopDetailsAty;
import com.jalteza.yjb.shops.ShopsDetailsAty;
import com.jalteza.yjb.view.PageGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/**
 * Jobs 7 and 8: the home tab of MainActivity and a headline's detail page.
 */
public class HomeTest extends AppCase {

    /**
     * Set by openHome and read by next for the intent that the last click started.
     */
    private MainActivity main;
    private View home;

    private void openHome() {
        main = open(MainActivity.class);
        // The home tab is fragment 0 of the support manager, so section lists are looked up in its
        // view and not in the activity's.
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> count(R.id.sale_rc) > 0 && count(R.id.recommend_rc) > 0 && count(R.id.sift_rc) > 0
                && count(R.id.grid_rc) > 0 && count(R.id.hot_rc) > 0 && ((ViewFlipper) home.findViewById(R.id.viewFlipper)).getChildCount() > 0);
    }

    /**
     * Returns 0 while a list has no adapter yet, so openHome's wait can poll before the lists are
     * filled.
     */
    private int count(int list) {
        RecyclerView.Adapter adapter = ((RecyclerView) home.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Returns null when the position is not laid out, which is why the recommend test scrolls and
     * waits before reading position 11.
     */
    private View row(int list, int position) {
        RecyclerView view = home.findViewById(list);
        return view.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Sorting the keys makes the result independent of the order of the extras: extras menuId=4,
     * from=首页, key="" give "from=首页;key=;menuId=4". An empty extras set gives "".
     */
    private String next(Class<?> screen) {
        Intent intent = started(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return String.valueOf(intent.getExtras().keySet().stream().sorted().map(k -> k + "=" + intent.getExtras().get(k)).reduce((a, b) -> a + ";" + b).orElse(""));
    }

    @Test
    public void homeTabShowsEachSectionAndItsCellsOpenTheirScreens() {
        openHome();
        String shown = text(main);
        // banners' titles, menu, headline, hot goods, recommend grid, selected shops, sale list
        for (String s : new String[]{"夏日服装节", "服装", "茶叶", "泉州：宋元中国的世界海洋商贸中心", "数码好物 智能手机 23",
                "纯棉衬衫 款式1", "已售", "¥"})
            assertTrue(s, shown.contains(s));
        // The menu shows 8 cells, hot goods 6, and the sale list shows only its first page of 10.
        assertEquals(8, count(R.id.grid_rc));
        assertEquals(6, count(R.id.hot_rc));
        assertEquals(10, count(R.id.sale_rc));

        // The fourth menu cell (index 3) opens the search list with menuId 4 and an empty key.
        click(row(R.id.grid_rc, 3));
        assertEquals("from=首页;key=;menuId=4", next(SearchListAty.class));
        click(row(R.id.hot_rc, 0));
        next(ShopsDetailsAty.class);
        click(row(R.id.sale_rc, 0));
        // The first sale row is goodsId 14; the paging test expects the same row again after a
        // refresh.
        assertEquals("goodsId=14", next(ShopsDetailsAty.class));
        click(row(R.id.sift_rc, 0));
        next(ShopDetailsAty.class);
        click(row(R.id.recommend_rc, 1));
        assertEquals("goodsId=4", next(ShopsDetailsAty.class));
    }

    @Test
    public void recommendGridFillsItsLastPageWithHiddenCells() {
        openHome();
        // 10 recommended goods, pages of 2 x 2: padded to 12, the two empty cells hidden
        PageGridView grid = home.findViewById(R.id.recommend_rc);
        // Ten goods are padded to 12, the next multiple of a 2 x 2 page of 4, so positions 10 and
        // 11 exist but are hidden.
        assertEquals(12, count(R.id.recommend_rc));
        grid.scrollToPosition(11);
        await(() -> row(R.id.recommend_rc, 11) != null);
        assertEquals(View.VISIBLE, row(R.id.recommend_rc, 9).getVisibility());
        assertEquals(View.GONE, row(R.id.recommend_rc, 10).getVisibility());
        assertEquals(View.GONE, row(R.id.recommend_rc, 11).getVisibility());
    }

    @Test
    public void saleListPagesUntilTheLastPageAndRefreshStartsOver() {
        openHome();
        SmartRefreshLayout srl = home.findViewById(R.id.SRL);
        // 14 sale goods, 10 a page: page 2 appends 4, page 3 is past the last page
        assertTrue(srl.autoLoadMore());
        await(() -> count(R.id.sale_rc) == 14);
        assertTrue(srl.autoLoadMore());
        settle();
        assertEquals(14, count(R.id.sale_rc));
        assertFalse(srl.autoLoadMore());
        assertTrue(srl.autoRefresh());
        await(() -> count(R.id.sale_rc) == 10);
        click(row(R.id.sale_rc, 0));
        assertEquals("goodsId=14", next(ShopsDetailsAty.class));
        assertTrue(srl.autoLoadMore());
        await(() -> count(R.id.sale_rc) == 14);
    }

    @Test
    public void headlineTitlesOpenTheirDetailAndBackToTopReturnsUp() {
        openHome();
        ViewFlipper flipper = home.findViewById(R.id.viewFlipper);
        // five headlines, two a page; the fifth has a page of its own
        assertEquals(3, flipper.getChildCount());
        assertEquals("西街夜市美食节开幕", ((TextView) flipper.getChildAt(2).findViewById(R.id.tv_title1)).getText().toString());
        // Page 1's second title is the fourth headline. It is passed to the next screen as the
        // serializable "bean" extra.
        click(flipper.getChildAt(1).findViewById(R.id.tv_title2));
        Intent intent = started(main);
        assertEquals("平台升级通知", ((HotBean.ResultBean) intent.getSerializableExtra("bean")).title);
        click(flipper.getChildAt(0).findViewById(R.id.tv_title1));
        HeadingAty heading = open(HeadingAty.class, started(main));
        assertTrue(text(heading).contains("泉州古城申遗成功\n"));
        assertTrue(text(heading).contains("泉州：宋元中国的世界海洋商贸中心"));

        View top = home.findViewById(R.id.top);
        View scroll = home.findViewById(R.id.scrollView);
        // Scrolling down 1500 px shows the back-to-top button, and clicking it scrolls back up and
        // hides it again.
        scroll.scrollTo(0, 1500);
        assertEquals(View.VISIBLE, top.getVisibility());
        click(top);
        assertEquals(View.GONE, top.getVisibility());
    }
}
