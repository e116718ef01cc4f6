/*
 * Calls HttpUtils methods directly, with SellerTest's host activity, and checks each callback
 * together with the server's database or the stored SpUtils values. call turns a request that
 * reports through SuccessErrorBack into a plain lookup. It records the bean given to success and
 * waits for it, so a request that only reports an error never satisfies its wait. The account test
 * covers feedback, profile updates and identity switching. The order test lists orders, changes
 * and reads order ORDER, and sends a comment.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalteza.yjb.bean.InvoiceBean;
import com.jalteza.yjb.bean.LikenBean;
import com.jalteza.yjb.bean.OrderBean;
import com.jalteza.yjb.bean.OrderDtailBean;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.SpUtils;

import org.junit.Test;

import java.util.function.Consumer;

/** Job 33: the HttpUtils calls that no screen makes reach the server and call back. */
public class OtherCallsTest extends AppCase {
    /**
     * A seeded order that orderCalls moves to status 3 and then reads back as detail and invoice.
     */
    private static final String ORDER = "20190701000003";

    @Test
    public void accountCalls() {
        Activity host = SellerTest.host();
        HttpUtils http = HttpUtils.with(host);
        SpUtils sp = SpUtils.with(host);
        login();
        boolean[] done = new boolean[5];
        // For a plain user, the switch only shows a toast and never runs the callback, as the
        // check of done[0] below confirms.
        http.identitySwitch(() -> done[0] = true);
        await(() -> "您还不是商家或供货商".equals(toast()));

        http.addFeedback("希望多些商家", () -> done[1] = true);
        await(() -> done[1]);
        JsonArray feedbacks = server.db.getAsJsonArray("feedbacks");
        assertEquals("希望多些商家", feedbacks.get(feedbacks.size() - 1).getAsJsonObject().get("body").getAsString());

        // true updates the head image and false the nickname. Both changes land in the users table
        // and in the "head" and "name" preferences.
        http.updateUserInfo(true, "head9.jpg", () -> done[2] = true);
        await(() -> done[2]);
        http.updateUserInfo(false, "大明", () -> done[3] = true);
        await(() -> done[3]);
        JsonObject me = user(0);
        assertEquals("head9.jpg", me.get("userheadimg").getAsString());
        assertEquals("大明", me.get("usernickname").getAsString());
        assertEquals("head9.jpg", sp.get("head", ""));
        assertEquals("大明", sp.get("name", ""));
        assertFalse(done[0]);

        // After logging in as 13800000002, the switch issues a new token mapped to user 2, drops
        // the old token and sets that user's identity to 2.
        SellerTest.loginAs("13800000002");
        String old = (String) sp.get("token", "");
        http.identitySwitch(() -> done[4] = true);
        await(() -> done[4]);
        String token = (String) sp.get("token", "");
        assertEquals(Integer.valueOf(2), server.tokens.get(token));
        assertFalse(server.tokens.containsKey(old));
        assertEquals(2, user(1).get("identity").getAsInt());
    }

    @Test
    public void orderCalls() {
        HttpUtils http = HttpUtils.with(SellerTest.host());
        login();
        // Filtering on status "2" returns only orders of that status, 5 in the seed.
        OrderBean orders = call(back -> http.selectOrder("2", 1, back));
        assertEquals(5, orders.result.data.size());
        assertTrue(orders.result.data.stream().allMatch(o -> o.orderstatus == 2));

        boolean[] done = new boolean[2];
        http.orderOperation(ORDER, 3, () -> done[0] = true);
        await(() -> done[0]);
        // back::success adapts the methods that take only a success callback.
        OrderDtailBean detail = call(back -> http.selectOrderDetail(ORDER, back::success));
        assertEquals(ORDER, detail.result.ordernum);
        assertEquals(3, detail.result.orderstatus);
        assertEquals(3, order().get("status").getAsInt());

        InvoiceBean invoice = call(back -> http.selectInvoice(ORDER, back::success));
        assertEquals(ORDER, invoice.result.orderNum);
        assertEquals(234.0, invoice.result.price, 0);

        // Suggestions for goods 3 leave goods 3 itself out.
        LikenBean like = call(back -> http.selectOrderYourLike(3, back));
        assertFalse(like.result.data.isEmpty());
        assertTrue(like.result.data.stream().noneMatch(g -> g.goodsid == 3));

        http.sendComment("裙子很合身", 5, 3, "", 4, () -> done[1] = true);
        await(() -> done[1]);
        JsonArray comments = server.db.getAsJsonArray("comments");
        // The comment that was just sent is the last row of the table.
        JsonObject comment = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("裙子很合身", comment.get("content").getAsString());
        assertEquals(3, comment.get("goodsid").getAsInt());
        assertEquals(4, comment.get("sellerscore").getAsInt());
    }

    private static JsonObject user(int index) {
        return server.db.getAsJsonArray("users").get(index).getAsJsonObject();
    }

    private static JsonObject order() {
        for (com.google.gson.JsonElement o : server.db.getAsJsonArray("orders"))
            if (o.getAsJsonObject().get("ordernum").getAsString().equals(ORDER)) return o.getAsJsonObject();
        return null;
    }

    /** Makes the call and returns the bean that it hands to its callback. */
    private static <T> T call(Consumer<SuccessErrorBack<T>> request) {
        // The one-element array lets the anonymous callback store its bean; null means that
        // nothing has arrived yet.
        Object[] bean = {null};
        request.accept(new SuccessErrorBack<T>() {
            @Override
            public void success(T t) {
                bean[0] = t;
            }

            @Override
            public void error() {
            }
        });
        await(() -> bean[0] != null);
        // The cast holds because bean[0] is only ever set from success(T).
        @SuppressWarnings("unchecked") T t = (T) bean[0];
        return t;
    }
}
