/*
 * Robolectric tests of the goods details screen, run against the server's seed data. Each test
 * logs in and opens ShopsDetailsAty through goods(). It then taps views and checks both the text
 * on screen and the server's rows, which rows() counts. That way a tap is shown to have changed
 * server.db, not only the screen. pricesFollowTheBuyersIdentity edits the logged-in user's row in
 * place and sets identity back to 1 when it ends.
 */
package com.jalteza.yjb.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalteza.yjb.AppCase;
import com.jalteza.yjb.R;
import com.jalteza.yjb.msg.IMAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class GoodsTest extends AppCase {

    /**
     * Opens the details for this goods id and waits until 综合评分 is in the shown text, so callers
     * always get an activity whose loaded data is drawn, not an empty screen.
     */
    private static ShopsDetailsAty goods(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopsDetailsAty.class).putExtra("goodsId", id);
        ShopsDetailsAty aty = open(ShopsDetailsAty.class, intent);
        await(() -> text(aty).contains("综合评分"));
        return aty;
    }

    /** The server's rows of a table that match field=value pairs. */
    private static int rows(String table, Object... kv) {
        int n = 0;
        for (JsonElement e : server.db.getAsJsonArray(table)) {
            boolean all = true;
            // Values are compared as text, with JSON quotes stripped from the stored value. So a
            // stored string 谢谢支持 matches "谢谢支持", the number 1 matches 1, and the array [1] matches
            // "[1]". kv must hold field, value pairs. A field missing from a row makes get()
            // return null and throws a NullPointerException.
            for (int k = 0; k < kv.length; k += 2)
                all &= e.getAsJsonObject().get((String) kv[k]).toString().replace("\"", "").equals(String.valueOf(kv[k + 1]));
            if (all) n++;
        }
        return n;
    }

    @Test
    public void goodsDetailsShowPricesCollectShareAndChat() {
        login();
        ShopsDetailsAty aty = goods(1);
        String shown = text(aty);
        // ¥44.00 is the plain-user price. Taking off the 5.00 coin deduction gives the cash part,
        // 44.00 − 5.00 = ¥39.00.
        for (String s : new String[]{"纯棉衬衫 款式1", "¥44.00", "¥65.50", "易进币抵扣5.00 + 现金¥39.00", "运费¥0.00", "月销14",
                "总销量36", "收藏2", "老码头海鲜", "综合评分3.0", "纯棉衬衫 款式1 商品详情"})
            assertTrue(s, shown.contains(s));

        // the seed user has collected it: the first tap takes it back, the second collects again
        assertTrue(aty.findViewById(R.id.shoucang).isSelected());
        // shoucang and collectLL toggle the same collection. rows() checks that the server row
        // with userid 1, type 1 (goods) and objectid 1 goes away and then comes back.
        click(aty.findViewById(R.id.shoucang));
        await(() -> "取消收藏".equals(toast()));
        assertEquals(0, rows("collections", "userid", 1, "type", 1, "objectid", 1));
        click(aty.findViewById(R.id.collectLL));
        await(() -> "收藏成功".equals(toast()));
        assertEquals(1, rows("collections", "userid", 1, "type", 1, "objectid", 1));

        click(aty.findViewById(R.id.share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.py));
        // The share panel's py entry is checked through the log line tagged ShareAction, not
        // through an intent.
        assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg.startsWith("share to WEIXIN_CIRCLE"));

        click(aty.findViewById(R.id.serviceLL));
        // started(aty) gives the next intent the activity started. The chat is keyed by name "1"
        // and the shop page by id "1".
        Intent chat = started(aty);
        assertEquals(IMAty.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("name"));
        click(aty.findViewById(R.id.shopsLL));
        assertEquals("1", started(aty).getStringExtra("id"));

        // made again (turned, or brought back after the process ended), the details keep their text
        ActivityController<ShopsDetailsAty> again = Robolectric.buildActivity(ShopsDetailsAty.class, aty.getIntent()).setup().recreate();
        await(() -> text(again.get()).contains("综合评分"));
        for (Fragment f : again.get().getSupportFragmentManager().getFragments())
            if (f instanceof ShopsDetailFg) assertTrue(text(f.getView()).contains("纯棉衬衫 款式1 商品详情"));
    }

    @Test
    public void pricesFollowTheBuyersIdentity() {
        login();
        // The user row is changed in place in server.db. Each goods() call loads the details
        // again, so the price shown follows the new identity without another login.
        JsonObject user = server.db.getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("identity", 2);   // seller: ghsprice + sjprice + coins
        assertTrue(text(goods(1)).contains("¥36.60"));
        user.addProperty("identity", 3);   // supplier: ghsprice + supplierprice + coins
        assertTrue(text(goods(1)).contains("¥32.90"));
        // Puts the user back to identity 1, the plain-user price (¥44.00) that the details test
        // expects for the same row.
        user.addProperty("identity", 1);
    }

    @Test
    @Config(qualifiers = "h2000dp") // a screen on which the list starts above the fold
    public void commentsPageAndArePraisedAndAnswered() {
        login();
        ShopsDetailsAty aty = goods(1);
        click(aty.findViewById(R.id.commentLL));
        // Tapping commentLL switches the page to comments. The first page holds 第10次购买 and the
        // first comment's first three replies, up to 回复3, and the details text is gone.
        await(() -> text(aty).contains("第10次购买") && text(aty).contains("回复3：同感"));
        assertFalse(text(aty).contains("纯棉衬衫 款式1 商品详情"));
        RecyclerView list = aty.findViewById(R.id.shops).findViewById(R.id.recyclerView);
        View first = list.getChildAt(0);

        // the replies of a comment come 3 at a time
        RecyclerView replies = first.findViewById(R.id.replay_rc);
        // Child 2 is the third reply row. Its more link loads reply 4. On the fourth row, the more
        // link finds nothing left and shows 已经到底.
        click(replies.getChildAt(2).findViewById(R.id.more));
        await(() -> text(aty).contains("回复4：同感"));
        click(replies.getChildAt(3).findViewById(R.id.more));
        await(() -> text(aty).contains("已经到底"));

        // scrolling to the end loads the next page
        aty.findViewById(R.id.scrollView).scrollTo(0, 100000);
        // getItemCount counts loaded comments, while getChildCount counts laid-out rows. The
        // h2000dp screen lets all 12 rows be laid out once settle() has run.
        await(() -> list.getAdapter().getItemCount() == 12 && text(aty).contains("第12次购买"));
        settle();
        assertEquals(12, list.getChildCount());

        click(first.findViewById(R.id.praise));
        await(() -> text(aty).contains("已点赞(1)\n回复(4)"));
        // the list is drawn again, and the replies loaded so far stay
        assertTrue(text(aty).contains("回复4：同感"));
        // The praise is stored on the server as the comment's praises array holding user id 1.
        assertEquals(1, rows("comments", "id", 1, "praises", "[1]"));

        click(first.findViewById(R.id.replay));
        Dialog reply = ShadowDialog.getLatestDialog();
        click(reply.findViewById(R.id.send));
        // An empty reply is turned down with a toast, which is read here without waiting.
        assertEquals("回复不能为空", toast());
        ((EditText) reply.findViewById(R.id.info)).setText("谢谢支持");
        click(reply.findViewById(R.id.send));
        // The reply is stored as a comment with parentid 1, and the count on the row goes from 4
        // to 5.
        await(() -> rows("comments", "parentid", 1, "content", "谢谢支持") == 1);
        await(() -> text(aty).contains("回复(5)"));

        click(aty.findViewById(R.id.detailsLL));
        assertTrue(text(aty).contains("纯棉衬衫 款式1 商品详情"));
        assertFalse(text(aty).contains("第1次购买"));
    }
}
