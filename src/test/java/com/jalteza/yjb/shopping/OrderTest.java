/*
 * Tests OrderAty, the confirm-order page, opened from a bare Activity host through its actionAty
 * overloads, either with cart lines or with one goods label. The page loads the default address
 * and sums the lines with mail, and with coin deduction where the goods allows it. It then saves
 * an order on the test server and starts payment by the chosen method. The tests compare the shown
 * price with the saved order's price, dedu and paymold. The class config asks for a 2000dp-tall
 * screen.
 */
package com.jalteza.yjb.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalteza.yjb.AppCase;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.GoodsDetailBean;
import com.jalteza.yjb.bean.PayBus;
import com.jalteza.yjb.bean.ShoppingBean;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.utils.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 19: the confirm-order page, from the cart and for one product. */
@Config(qualifiers = "h2000dp")
public class OrderTest extends AppCase {

    @Test
    public void cartOrderWithCoinsIsSavedAndPaidByWeChatAndClosesWhenPaid() {
        // 外套 label 21: 54+2+5 each, mail 10, 5 coins off each; 智能手机 label 232: 61+2+5 each
        JsonArray carts = new JsonArray();
        carts.add(cartLine(1, 2, 21, 2));
        carts.add(cartLine(2, 23, 232, 2));
        server.db.add("carts", carts);
        login();
        List<ShoppingBean.ResultBean>[] lines = new List[1];
        // selectCart answers asynchronously; the await below holds until the array is filled.
        HttpUtils.with(RuntimeEnvironment.getApplication()).selectCart(new SuccessErrorBack<ShoppingBean>() {
            @Override
            public void success(ShoppingBean bean) {
                lines[0] = bean.result;
            }

            @Override
            public void error() {
            }
        });
        await(() -> lines[0] != null);
        Activity host = open(Activity.class); // the cart tab hands over its selectCart lines this way
        OrderAty.actionAty(host, lines[0], "购物车");
        OrderAty order = open(OrderAty.class, started(host));
        await(() -> text(order, R.id.address_tv).contains("中山路100号"));
        // Coats at 61 and phones at 68, two of each, make 122 + 136 = 258; mail of 10 gives 268.00
        // for four units in all.
        assertEquals("¥268.00", order.price.getText().toString());
        assertEquals("共4件", text(order, R.id.total));
        assertEquals("(邮费:10.0)", text(order, R.id.mailPrice));
        click(row(order, "纯棉外套 款式2").findViewById(R.id.switchButton));
        // Turning coins on takes 5 off each of the two coats, 10 in all, for 258.00; that 10 is
        // also the saved dedu.
        assertEquals("¥258.00", order.price.getText().toString());

        click(order.findViewById(R.id.pay_type));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wx));
        assertEquals("微信", text(order, R.id.pay_type));
        int before = server.db.getAsJsonArray("orders").size();
        click(order.findViewById(R.id.pay));
        // The WeChat path is awaited through its toast. By then the order is saved with paymold 2,
        // and the ordered lines are gone from the carts table.
        await(() -> "正常调起支付".equals(toast()));
        JsonArray orders = server.db.getAsJsonArray("orders");
        assertEquals(before + 1, orders.size());
        JsonObject saved = orders.get(before).getAsJsonObject();
        assertEquals(258.0, saved.get("price").getAsDouble(), 0.001);
        assertEquals(10.0, saved.get("dedu").getAsDouble(), 0.001);
        assertEquals(2, saved.get("paymold").getAsInt());
        assertEquals(0, server.db.getAsJsonArray("carts").size());

        // Posting a PayBus with the success text finishes the page.
        EventBus.getDefault().post(new PayBus("成功"));
        assertTrue(order.isFinishing());
    }

    @Test
    public void oneProductWithCoinsIsSavedAndPaidByAlipay() {
        login();
        OrderAty order = buyNow(2, 0, 1);
        // One coat at 61 plus mail 10 is 71.00, and coins take 5 off for 66.00. With two coats the
        // total is 122 + 10 mail − 10 coins, which is 122.00.
        assertEquals("¥71.00", order.price.getText().toString());
        View row = row(order, "纯棉外套 款式2");
        click(row.findViewById(R.id.switchButton));
        assertEquals("¥66.00", order.price.getText().toString());
        click(((ViewGroup) row.findViewById(R.id.number_button)).getChildAt(2));
        assertEquals("¥122.00", order.price.getText().toString());
        assertEquals("共2件", text(order, R.id.total));

        int before = server.db.getAsJsonArray("orders").size();
        click(order.findViewById(R.id.pay));
        // Alipay is the default method and is saved as paymold 1, so the wait checks the new
        // order's paymold as well as the count.
        await(() -> server.db.getAsJsonArray("orders").size() > before
                && server.db.getAsJsonArray("orders").get(before).getAsJsonObject().get("paymold").getAsInt() == 1);
        JsonObject saved = server.db.getAsJsonArray("orders").get(before).getAsJsonObject();
        assertEquals(122.0, saved.get("price").getAsDouble(), 0.001);
        assertEquals(10.0, saved.get("dedu").getAsDouble(), 0.001);
        await(() -> "支付失败".equals(toast()));
    }

    @Test
    public void goodsWithoutCoinsKeepTheFullPriceAndNoAddressSendsNothing() {
        boolean[] in = {false};
        // This seeded user is logged in through HttpUtils directly and has no address, which the
        // pay step below relies on.
        HttpUtils.with(RuntimeEnvironment.getApplication()).userLogin("13800000003", PASSWORD, () -> in[0] = true);
        await(() -> in[0]);
        OrderAty order = buyNow(1, 0, 1);
        assertEquals("¥44.00", order.price.getText().toString());
        // The shirt allows no coin deduction, so the switch only shows a toast and the price stays
        // at 44.00.
        click(row(order, "纯棉衬衫 款式1").findViewById(R.id.switchButton));
        settle();
        assertEquals("该商品不能使用易进币抵扣", toast());
        assertEquals("¥44.00", order.price.getText().toString());

        int before = server.db.getAsJsonArray("orders").size();
        click(order.findViewById(R.id.pay));
        // With no address the page stops at a toast, and after settle the order count is
        // unchanged.
        assertEquals("请先填写收货地址", toast());
        settle();
        assertEquals(before, server.db.getAsJsonArray("orders").size());
    }

    /** Opens the page for one label of a goods, as the spec dialog's buy-now does with goodsDetail's answer. */
    private static OrderAty buyNow(int goodsId, int label, int num) {
        GoodsDetailBean[] detail = {null};
        // goodsDetail answers asynchronously. Its result supplies the label at the given index and
        // the goods fields actionAty takes, with "商品" as the source.
        HttpUtils.with(RuntimeEnvironment.getApplication()).goodsDetail(goodsId, bean -> detail[0] = bean);
        await(() -> detail[0] != null);
        GoodsDetailBean.ResultBean r = detail[0].result;
        Activity host = open(Activity.class);
        OrderAty.actionAty(host, r.label.get(label), num, r.goods.goodsname,
                r.goods.goodsmailprice, r.goods.currency, r.nowIdentity, r.goods.deduction, "商品");
        OrderAty order = open(OrderAty.class, started(host));
        // settle lets the page lay out its row and finish loading before the caller reads it.
        settle();
        return order;
    }


    private static String text(OrderAty order, int id) {
        return ((TextView) order.findViewById(id)).getText().toString();
    }

    private static View row(OrderAty order, String name) {
        // Rows are matched by exact goods name among the laid-out children of the list.
        ViewGroup list = order.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }
}
