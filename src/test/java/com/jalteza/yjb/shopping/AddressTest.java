/*
 * Exercises the address screens against the test server's addresses table. AddressAty lists the
 * user's addresses, changes the default and deletes on the server, and opens AddAty to add or edit
 * one. AddAty in turn opens AreaAty, where a picked place fills the region fields. keepSeed copies
 * the seeded table once, and restoreSeed puts a fresh copy back before every test, so changes made
 * by one test do not reach the next. Helpers find rows by their visible text and read saved
 * addresses by id.
 */
package com.jalteza.yjb.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalteza.yjb.AppCase;
import com.jalteza.yjb.R;
import com.jalteza.yjb.mine.AreaAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.zhouyou.http.EasyHttp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 20: the address list, adding and editing with an area picked on the map, default and delete. */
public class AddressTest extends AppCase {
    private static JsonArray seed;

    @BeforeClass
    public static void keepSeed() {
        // The seed is deep-copied so later edits to the live table cannot alter it.
        seed = server.db.getAsJsonArray("addresses").deepCopy();
    }

    @Before
    public void restoreSeed() {
        // Copying again keeps the stored seed untouched when this test changes the table just put
        // in.
        server.db.add("addresses", seed.deepCopy());
    }

    @Test
    public void listMarksTheDefaultAndTapsChangeItOrDeleteOnTheServer() {
        login();
        AddressAty list = open(AddressAty.class);
        await(() -> text(list).contains("泉州市鲤城区中山路100号") && text(list).contains("泉州市丰泽区丰泽街8号"));
        CheckBox home = row(list, "中山路100号").findViewById(R.id.checkbox);
        // The default address is ticked and disabled, so it cannot be unticked directly; the
        // default moves only when another line is ticked.
        assertTrue(home.isChecked() && !home.isEnabled());
        click(row(list, "丰泽街8号").findViewById(R.id.checkbox));
        // The wait covers both the server change and the list redraw, because it needs the new
        // status of address 2 and the re-enabled box of the old default.
        await(() -> address(2).get("status").getAsInt() == 1 && row(list, "中山路100号").<CheckBox>findViewById(R.id.checkbox).isEnabled());
        assertEquals(0, address(1).get("status").getAsInt());
        assertTrue(row(list, "丰泽街8号").<CheckBox>findViewById(R.id.checkbox).isChecked());

        click(row(list, "中山路100号").findViewById(R.id.del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        await(() -> !text(list).contains("中山路100号"));
        assertNull(address(1));
        assertEquals("删除成功", toast());
    }

    @Test
    public void addingTakesTheAreaPickedOnTheMap() {
        login();
        AddressAty list = open(AddressAty.class);
        await(() -> text(list).contains("中山路100号"));
        click(list.findViewById(R.id.add));
        AddAty add = open(AddAty.class, started(list));
        assertEquals("添加新地址", text(add, R.id.title));
        add.Consignee.setText("小红");
        add.tel.setText("13912345678");
        add.details.setText("东长安街1号院");
        pickArea(add, "王府井百货大楼");
        assertEquals("北京市东城区", text(add, R.id.region));
        assertEquals("王府井百货大楼", text(add, R.id.street));
        click(add.findViewById(R.id.right));
        await(add::isFinishing);
        assertEquals("添加成功", toast());
        // The test expects the new address under id 3, not as the default (status 0). The region
        // shown as one string is saved split into pro and area.
        JsonObject saved = address(3);
        assertEquals("小红", saved.get("name").getAsString());
        assertEquals("北京市", saved.get("pro").getAsString());
        assertEquals("东城区", saved.get("area").getAsString());
        assertEquals(0, saved.get("status").getAsInt());
    }

    @Test
    public void editFormChecksEachFieldAndSavesOnlyWhenAllHold() {
        address(2).remove("pro"); // saved without a province: the area must be picked again
        login();
        AddressAty list = open(AddressAty.class);
        await(() -> text(list).contains("丰泽街8号"));
        click(row(list, "丰泽街8号").findViewById(R.id.editor));
        AddAty edit = open(AddAty.class, started(list));
        assertEquals("修改地址", text(edit, R.id.title));
        View save = edit.findViewById(R.id.right);
        // A single space counts as no consignee, so the name check ignores surrounding blanks.
        edit.Consignee.setText(" ");
        click(save);
        assertEquals("请填写收货人", toast());
        edit.Consignee.setText("小明同事");
        // Ten digits fail the phone check; the next value has eleven.
        edit.tel.setText("1380000000");
        click(save);
        assertEquals("请填联系电话", toast());
        edit.tel.setText("13800000009");
        // The details check counts characters: "12号楼" has four and fails, and "12号楼3" has five and
        // passes.
        edit.details.setText("12号楼");
        click(save);
        assertEquals("请填详细地址,不少于5个字", toast());
        edit.details.setText("12号楼3");
        click(save);
        assertEquals("请选择地区", toast());
        // Nothing may be sent while the area check fails. settle runs any pending work, and the
        // server name must still be the seeded one.
        settle();
        assertEquals("小明公司", address(2).get("name").getAsString());

        pickArea(edit, "王府井百货大楼");
        click(save);
        await(edit::isFinishing);
        assertEquals("修改成功", toast());
        JsonObject saved = address(2);
        assertEquals("小明同事", saved.get("name").getAsString());
        assertEquals("13800000009", saved.get("phone").getAsString());
        assertEquals("12号楼3", saved.get("address").getAsString());
        assertEquals("北京市", saved.get("pro").getAsString());
    }

    @Test
    public void failedLoadShowsTheErrorPageAndRetryShowsTheEmptyPage() {
        boolean[] in = {false};
        // This second seeded user is logged in through HttpUtils directly, not through login().
        // The last wait expects this user's address list to be empty.
        HttpUtils.with(RuntimeEnvironment.getApplication()).userLogin("13800000003", PASSWORD, () -> in[0] = true);
        await(() -> in[0]);
        // A base URL under "gone/" makes the list request fail. The real URL is restored before
        // the retry tap, so the retry loads.
        EasyHttp.getInstance().setBaseUrl(server.url() + "gone/");
        AddressAty list = open(AddressAty.class);
        await(() -> text(list).contains("加载失败，点击重试"));
        EasyHttp.getInstance().setBaseUrl(server.url());
        click(errorPage(list));
        await(() -> text(list).contains("暂无数据"));
    }

    /** Picks the place on AreaAty, as the region row opens it, and hands its result back. */
    private static void pickArea(AddAty form, String place) {
        click(form.findViewById(R.id.region));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        // The form must start the area screen with request code 4112.
        assertEquals(4112, request.requestCode);
        AreaAty area = open(AreaAty.class, request.intent);
        ListView places = area.findViewById(R.id.listView);
        // The place list fills asynchronously, so the wait holds until it has more than one entry.
        await(() -> places.getAdapter().getCount() > 1);
        // Each entry's view is built from the adapter, and every entry that shows the place is
        // clicked, not only the first.
        for (int i = 0; i < places.getAdapter().getCount(); i++)
            if (text(places.getAdapter().getView(i, null, places)).contains(place))
                places.performItemClick(null, i, i);
        assertTrue(area.isFinishing());
        // Robolectric does not pass the result back by itself, so the result code and intent that
        // AreaAty set are handed to the form here.
        shadowOf(form).receiveResult(request.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
    }

    /** The error page, which stands where the list was. */
    private static View errorPage(AddressAty list) {
        // The error page is searched for among the children of the add button's parent.
        ViewGroup page = (ViewGroup) list.findViewById(R.id.add).getParent();
        for (int i = 0; i < page.getChildCount(); i++)
            if (text(page.getChildAt(i)).contains("加载失败")) return page.getChildAt(i);
        throw new AssertionError("no error page");
    }

    private static JsonObject address(int id) {
        // The table is fetched again on each pass, so lookups see whatever array restoreSeed or a
        // request put in. Null means no address has that id, as after a delete.
        for (int i = 0; i < server.db.getAsJsonArray("addresses").size(); i++) {
            JsonObject a = server.db.getAsJsonArray("addresses").get(i).getAsJsonObject();
            if (a.get("id").getAsInt() == id) return a;
        }
        return null;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View row(AddressAty list, String address) {
        // Only rows laid out as children of the RecyclerView are searched, so an address that is
        // not laid out is not found.
        ViewGroup rows = list.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (text(rows.getChildAt(i)).contains(address)) return rows.getChildAt(i);
        throw new AssertionError("no row " + address);
    }
}
