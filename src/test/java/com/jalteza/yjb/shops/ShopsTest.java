/*
 * Robolectric tests of the shops tab and the shop details screen, run against the server's seed
 * shops. The first test keeps the tab's view and its RecyclerView in fields so count() and first()
 * can read the list. shows() clicks a control and waits for a given count and first shop name;
 * each sort, category and search is checked this way. The second test opens ShopDetailsAty by id
 * and checks the map, dialer and payment intents, the last one only after login.
 */
package com.jalteza.yjb.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalteza.yjb.AppCase;
import com.jalteza.yjb.R;
import com.jalteza.yjb.activity.MainActivity;
import com.jalteza.yjb.shopping.PayAty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ShopsTest extends AppCase {

    /**
     * Set in shopsTabListsSortsFiltersSearchesAndPages. count(), first() and shows() read rows, so
     * they only work after that test has found the list.
     */
    private View tab;
    private RecyclerView rows;

    private int count() {
        return rows.getAdapter().getItemCount();
    }

    /**
     * Returns "" when no row is laid out yet, so an await condition stays false instead of
     * throwing while the list is empty.
     */
    private String first(int id) {
        View row = rows.getChildAt(0);
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the view and waits until the list holds that many shops with that one first. */
    private void shows(View view, int rows, String firstShop) {
        click(view);
        // The int parameter rows hides the field here; count() still reads the RecyclerView field.
        await(() -> count() == rows && first(R.id.title).equals(firstShop));
    }

    @Test
    public void shopsTabListsSortsFiltersSearchesAndPages() {
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.tab_shops));
        // The shops tab's fragment is picked by type from all fragments after tab_shops is tapped.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ShopsFg) tab = f.getView();
        rows = view(tab, R.id.recyclerView);
        SmartRefreshLayout srl = view(tab, R.id.SRL);
        // nearest first (from the Beijing fix), 20 of the 22 shops
        await(() -> count() == 20 && first(R.id.title).equals("西街小院酒店"));
        assertEquals("北京市", ((TextView) tab.findViewById(R.id.address)).getText().toString());

        // With 22 shops and 20 per page, the first load-more adds the last 2. A second load-more
        // finds nothing and leaves 22.
        srl.autoLoadMore();
        await(() -> count() == 22);
        srl.autoLoadMore();
        settle();
        assertEquals(22, count());
        // another sort starts over, with its own pages to load
        shows(tab.findViewById(R.id.synthesis), 20, "西街小院酒店");
        srl.autoLoadMore();
        await(() -> count() == 22);
        // A refresh goes back to the first page of 20.
        srl.autoRefresh();
        await(() -> count() == 20);

        // Each sort control reloads from page one, and the expected name is the top of that order
        // in the seed data. Tapping synthesis again brings back the nearest-first order.
        shows(tab.findViewById(R.id.saleLL), 20, "发艺工作室");
        shows(tab.findViewById(R.id.priceLL), 20, "老码头海鲜");
        shows(tab.findViewById(R.id.numLL), 20, "美甲小铺");
        shows(tab.findViewById(R.id.synthesis), 20, "西街小院酒店");

        RecyclerView menus = tab.findViewById(R.id.title_rc);
        shows(menus.getChildAt(1), 5, "滨海民宿");   // 美食
        shows(menus.getChildAt(0), 20, "西街小院酒店");   // 全部

        ((EditText) tab.findViewById(R.id.searchEt)).setText("茶");
        shows(tab.findViewById(R.id.search), 2, "开元茶舍");
        ((EditText) tab.findViewById(R.id.searchEt)).setText("没有这家店");
        // A search that matches nothing leaves an empty list with the 暂无数据 placeholder. The text
        // is then cleared so that the search tapped after the city change lists shops instead of
        // none.
        click(tab.findViewById(R.id.search));
        await(() -> count() == 0 && text(tab).contains("暂无数据"));
        ((EditText) tab.findViewById(R.id.searchEt)).setText("");

        // another city: the next list is measured from there
        click(tab.findViewById(R.id.address));
        // The city picker's ListView is reached by position: the first child of the dialog
        // content, then that child's first child.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ListView cities = (ListView) ((ViewGroup) picker.getChildAt(0)).getChildAt(0);
        assertEquals("上海市", cities.getItemAtPosition(2));
        // Picks item 2, 上海市, with no view and with position and id both 2.
        cities.performItemClick(null, 2, 2);
        settle();
        assertEquals("上海市", ((TextView) tab.findViewById(R.id.address)).getText().toString());
        // The new city takes effect on the next load, started here by tapping search. 滨海民宿 then
        // comes first, 754.05KM away.
        click(tab.findViewById(R.id.search));
        await(() -> first(R.id.distance).equals("754.05KM"));
        assertEquals("滨海民宿", first(R.id.title));

        // Tapping the first row after the Shanghai search opens the details of shop 21.
        click(rows.getChildAt(0));
        Intent details = started(main);
        assertEquals(ShopDetailsAty.class.getName(), details.getComponent().getClassName());
        assertEquals("21", details.getStringExtra("id"));
    }

    @Test
    public void shopDetailsShowTheShopAndOpenMapDialerAndPayment() {
        // Here the id extra is the string "1", whereas ShopsDetailsAty is given an int goodsId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsAty.class).putExtra("id", "1");
        ShopDetailsAty shop = open(ShopDetailsAty.class, intent);
        await(() -> text(shop).contains("老码头海鲜"));
        String shown = text(shop);
        // 老码头海鲜 has 综合评分3.0 in GoodsTest, which appears here as three filled stars out of five.
        for (String s : new String[]{"★★★☆☆", "0595-20001111", "鲤城区中山路11号", "销量20 收藏1", "老码头海鲜 欢迎光临"})
            assertTrue(s, shown.contains(s));
        assertEquals(2, ((BGABanner) shop.findViewById(R.id.banner)).getItemCount());

        click(shop.findViewById(R.id.addressLL));
        Intent map = started(shop);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI puts latitude first, then longitude.
        assertTrue(map.getData().toString(), map.getData().toString().startsWith("geo:24.9,118.58"));
        click(shop.findViewById(R.id.tel));
        Intent dial = started(shop);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0595-20001111"), dial.getData());

        // paying the shop needs a login
        click(shop.findViewById(R.id.buy));
        // Without a login, the buy tap starts nothing, so started() gives null.
        assertEquals(null, started(shop));
        login();
        click(shop.findViewById(R.id.buy));
        Intent pay = started(shop);
        assertEquals(PayAty.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("sellerId"));
        assertEquals("老码头海鲜", pay.getStringExtra("shopsname"));
    }
}
