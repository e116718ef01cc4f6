/*
 * Covers EarningAty's record lists, opened through records with a type and status extra. Type 0 is
 * the balance list, 1 the coin list and 2 the trade list. Each is paged from the server's records
 * table. TITLES gives the title that a row of each recordmold must show. The other tests follow a
 * list's right button to withdrawing through a second-password dialog and to giving coins to a
 * user found by phone. They check toasts and the balance and currency fields on the server. find
 * and byTitleAndMoney trace a shown row back to its seed record.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.yjb.mine.EarningAty;
import com.jalteza.yjb.mine.SettingPasswordAty;
import com.jalteza.yjb.mine.WithdrawAty;
import com.jalteza.yjb.search.SearchEarningAty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RecordTest extends AppCase {
    /**
     * Indexed by recordmold. Index 0 is empty because molds run from 1 to 14.
     */
    private static final String[] TITLES = {"", "购买商品易进币抵扣", "商家账户商品被购买入账", "线下支付金额支付", "线下支付易进币抵扣",
            "商家线下收款入账", "线下支付易进币抵扣商家入账", "购买赠送易进币", "易进币到期扣除", "抽成", "提现", "购买商品",
            "平台赠送易进币", "用户赠送易进币扣除", "用户赠送易进币增加"};

    @Test
    public void recordsByTypeAndStatusPage() {
        login();
        EarningAty coins = records("1", 0);
        assertTrue(text(coins).contains("易进币明细\n赠送\n"));
        RecyclerView rv = coins.findViewById(R.id.recyclerView);
        SmartRefreshLayout srl = coins.findViewById(R.id.SRL);
        assertEquals(20, rv.getAdapter().getItemCount());
        // a page that could not be had is asked for again by the next load-more
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:1/yjb/");
        srl.autoLoadMore();
        await(() -> true);
        EasyHttp.getInstance().setBaseUrl(server.url());
        srl.autoLoadMore();
        await(() -> rv.getAdapter().getItemCount() > 20);
        int all = rv.getAdapter().getItemCount();
        srl.autoLoadMore();
        settle();
        assertEquals(all, rv.getAdapter().getItemCount());

        // Status 2 of the coin list holds 4 records.
        EarningAty done = records("1", 2);
        await(() -> ((RecyclerView) done.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);
        EarningAty trade = records("2", 0);
        assertTrue(text(trade).contains("交易明细\n"));
        // The trade list has no action button.
        assertEquals(View.GONE, trade.findViewById(R.id.right).getVisibility());
        await(() -> ((RecyclerView) trade.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 18);
    }

    /** Every record type of the seed, in the rows of the balance and coin lists (layout 0) and the trade list (layout 1). */
    @Test
    public void recordSignTitleAndIconByType() {
        login();
        boolean[] seen = new boolean[15];
        for (String type : new String[]{"0", "1", "2"}) {
            RecyclerView rv = records(type, 0).findViewById(R.id.recyclerView);
            // Rows are created and bound through the adapter, so every item is checked, including
            // those that are off screen.
            RecyclerView.Adapter<BaseRecyclerHolder> adapter = (RecyclerView.Adapter<BaseRecyclerHolder>) rv.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                BaseRecyclerHolder row = adapter.createViewHolder(rv, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                View v = row.itemView;
                boolean balance = type.equals("2");
                String money = ((TextView) v.findViewById(R.id.money)).getText().toString();
                // Rows of type 2 show the title in R.id.title and the icon in R.id.type. The other
                // lists show the title in R.id.type, the icon in R.id.img, and the record's
                // recordbody in R.id.name.
                String title = ((TextView) v.findViewById(balance ? R.id.title : R.id.type)).getText().toString();
                int icon = shadowOf(((ImageView) v.findViewById(balance ? R.id.type : R.id.img)).getDrawable()).getCreatedFromResId();
                // Rows of type 2 show no body, so their record is found by its title and amount.
                JsonObject record = balance ? byTitleAndMoney(title, money) : find("records", "recordbody",
                        ((TextView) v.findViewById(R.id.name)).getText().toString());
                int mold = record.get("recordmold").getAsInt();
                seen[mold] = true;
                // These molds are outgoing and get a minus sign: mold 10 with price 100.0 shows
                // "-100.0", while mold 2 shows "+" before its price.
                boolean out = mold == 1 || mold == 3 || mold == 4 || mold == 8 || mold == 10 || mold == 11 || mold == 13;
                assertEquals("mold " + mold, (out ? "-" : "+") + record.get("recordprice").getAsDouble(), money);
                assertEquals("mold " + mold, TITLES[mold], title);
                // Molds 1, 4 and 6 use di, molds 8, 11 and 13 use kou, and every other mold uses
                // zhuang.
                int res = mold == 1 || mold == 4 || mold == 6 ? R.drawable.di : mold == 8 || mold == 11 || mold == 13 ? R.drawable.kou : R.drawable.zhuang;
                assertEquals("mold " + mold, res, icon);
            }
        }
        // The three lists together must cover each mold from 1 to 14.
        for (int mold = 1; mold <= 14; mold++) assertTrue("mold " + mold, seen[mold]);
    }

    @Test
    public void withdrawNeedsTheSecondPasswordAndTakesTheBalance() {
        login();
        EarningAty balance = records("0", 0);
        assertTrue(text(balance).contains("余额明细\n提现\n"));
        click(balance.findViewById(R.id.right));
        // Without a second password, the button shows a toast and opens SettingPasswordAty
        // instead.
        await(() -> "请先设置二级密码".equals(toast()));
        assertEquals(SettingPasswordAty.class.getName(), started(balance).getComponent().getClassName());

        // The password is set directly on the server row, so the next click goes on to
        // WithdrawAty.
        find("users", "phone", PHONE).addProperty("twopassword", "111111");
        click(balance.findViewById(R.id.right));
        Intent[] next = {null};
        // The started intent is kept while waiting, so it can be opened afterwards.
        await(() -> (next[0] = started(balance)) != null);
        assertEquals(WithdrawAty.class.getName(), next[0].getComponent().getClassName());
        WithdrawAty withdraw = open(WithdrawAty.class, next[0]);
        // An empty amount only shows a toast, so the latest dialog must stay the same one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(withdraw.findViewById(R.id.btn_commit));
        assertEquals("请输入提现金额", toast());
        assertEquals(before, ShadowDialog.getLatestDialog());

        withdraw(withdraw, "100", "000000");
        await(() -> "二级密码错误".equals(toast()));
        // 600 is more than the seeded balance of 500, and 0 is refused as an amount. None of the
        // three failures changes the balance.
        withdraw(withdraw, "600", "111111");
        await(() -> "余额不足".equals(toast()));
        withdraw(withdraw, "0", "111111");
        await(() -> "请输入正确的提现金额".equals(toast()));
        assertFalse(withdraw.isFinishing());
        assertEquals(500.0, find("users", "phone", PHONE).get("balance").getAsDouble(), 0);

        click(withdraw.findViewById(R.id.wx));
        // After choosing the wx option, the application is stored with type "2" and the balance
        // drops from 500 to 400.
        withdraw(withdraw, "100", "111111");
        await(withdraw::isFinishing);
        assertEquals("申请成功", toast());
        assertEquals(400.0, find("users", "phone", PHONE).get("balance").getAsDouble(), 0);
        assertEquals("2", server.db.getAsJsonArray("cashapplies").get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void giveCoinsToAUserFoundByPhone() {
        login();
        EarningAty coins = records("1", 0);
        click(coins.findViewById(R.id.right));
        Intent next = started(coins);
        assertEquals(SearchEarningAty.class.getName(), next.getComponent().getClassName());
        SearchEarningAty search = open(SearchEarningAty.class, next);
        click(search.findViewById(R.id.search));
        assertEquals("请输入手机号", toast());
        ((EditText) search.findViewById(R.id.searchEt)).setText("13800000002");
        click(search.findViewById(R.id.search));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        await(() -> text(found).contains("老王\n"));

        click(MessageTest.row(found, "老王"));
        Dialog give = ShadowDialog.getLatestDialog();
        ((EditText) give.findViewById(R.id.number)).setText("1000");
        click(give.findViewById(R.id.sure));
        // 1000 exceeds the coins that PHONE holds.
        await(() -> "易进币余额不足".equals(toast()));
        ((EditText) give.findViewById(R.id.number)).setText("30");
        click(give.findViewById(R.id.sure));
        await(() -> "赠送成功".equals(toast()));
        assertFalse(give.isShowing());
        // Giving 30 takes PHONE from 300 to 270 and 13800000002 from 80 to 110.
        assertEquals(270.0, find("users", "phone", PHONE).get("currency").getAsDouble(), 0);
        assertEquals(110.0, find("users", "phone", "13800000002").get("currency").getAsDouble(), 0);
    }

    /** Opens the records of one type and status as EarningAty.actionAty does and waits for the first page. */
    private static EarningAty records(String type, int status) {
        // The same two extras, type and status, select the list and its filter.
        EarningAty aty = open(EarningAty.class, new Intent(RuntimeEnvironment.getApplication(), EarningAty.class)
                .putExtra("type", type).putExtra("status", status));
        // the list is out of the window while the loading page stands in its place
        await(() -> {
            RecyclerView rv = aty.findViewById(R.id.recyclerView);
            return rv != null && rv.getAdapter().getItemCount() > 0;
        });
        return aty;
    }

    /** Types the amount and the second password into the withdraw screen and its dialog. */
    private static void withdraw(WithdrawAty aty, String amount, String password) {
        ((EditText) aty.findViewById(R.id.money)).setText(amount);
        // Submitting an amount opens the password dialog, which is then the latest dialog.
        click(aty.findViewById(R.id.btn_commit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        click(dialog.findViewById(R.id.btn));
    }

    private static JsonObject byTitleAndMoney(String title, String money) {
        for (JsonElement e : server.db.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            // Only user 1's records are searched. The amount is matched by its ending, so the sign
            // is ignored: "-56.0" ends with "56.0".
            if (r.get("userid").getAsInt() == 1 && TITLES[r.get("recordmold").getAsInt()].equals(title)
                    && money.endsWith(String.valueOf(r.get("recordprice").getAsDouble()))) return r;
        }
        // Fails the test when no record matches, instead of returning null.
        throw new AssertionError("no record " + title + " " + money);
    }

    private static JsonObject find(String table, String field, String value) {
        // Values are compared as strings, and null is returned when no row matches.
        for (JsonElement e : server.db.getAsJsonArray(table))
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }
}
