/*
 * Tests PayAty, which pays a shop directly. It takes the seller id and shop name as extras and
 * shows the typed amount as the sum to pay. It then saves an order on the test server with the
 * chosen pay method and starts that payment. shopOrders filters the server's orders afresh on each
 * call, so counts taken before and after a pay show whether an order was saved.
 */
package com.jalteza.yjb.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalteza.yjb.AppCase;
import com.jalteza.yjb.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class PayTest extends AppCase {

    /** The offline orders (type 2) that the server holds. */
    private static List<JsonObject> shopOrders() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("orders"))
            if (e.getAsJsonObject().get("type").getAsInt() == 2) out.add(e.getAsJsonObject());
        return out;
    }

    private static PayAty payShopOne() {
        login();
        // Seller id "1" must come back as the saved order's sellerid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayAty.class)
                .putExtra("sellerId", "1").putExtra("shopsname", "老码头海鲜");
        return open(PayAty.class, intent);
    }

    @Test
    public void payingAShopSavesAnOfflineOrderAndStartsAlipay() {
        PayAty pay = payShopOne();
        assertTrue(text(pay).contains("付款\n") && text(pay).contains("老码头海鲜"));
        ((EditText) pay.findViewById(R.id.money)).setText("12.5");
        // The typed 12.5 is shown with two decimals as 12.50.
        assertTrue(text(pay).contains("实付金额：12.50"));
        int before = shopOrders().size();
        click(pay.findViewById(R.id.pay));
        await(() -> shopOrders().size() == before + 1);
        JsonObject order = shopOrders().get(before);
        assertEquals(12.5, order.get("price").getAsDouble(), 0);
        assertEquals("1", order.get("sellerid").getAsString());
        // order is the object held in the db array, so the wait sees paymold once the server sets
        // it.
        await(() -> order.get("paymold").getAsInt() == 1);
        // the Alipay SDK answers at once under Robolectric: resultStatus 5000 ("重复请求") while the device clock
        // is under 3 s, so the payment ends unpaid
        await(() -> "支付失败".equals(toast()));
        // The saved order keeps status 0, since the payment did not complete.
        assertEquals(0, order.get("status").getAsInt());
    }

    @Test
    public void payingByWeChat() {
        PayAty pay = payShopOne();
        click(pay.findViewById(R.id.pay_type));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wx));
        assertTrue(text(pay).contains("微信"));
        ((EditText) pay.findViewById(R.id.money)).setText("30");
        int before = shopOrders().size();
        click(pay.findViewById(R.id.pay));
        // WeChat is saved as paymold 2, and the order's status stays 0 after the toast.
        await(() -> shopOrders().size() == before + 1 && shopOrders().get(before).get("paymold").getAsInt() == 2);
        await(() -> "正常调起支付".equals(toast()));
        assertEquals(0, shopOrders().get(before).get("status").getAsInt());
    }

    @Test
    public void amountChecks() {
        PayAty pay = payShopOne();
        int before = shopOrders().size();
        click(pay.findViewById(R.id.pay));
        // An empty amount is refused at once with a toast.
        assertEquals("消费金额不能为空", toast());
        ((EditText) pay.findViewById(R.id.money)).setText(".");
        // A lone "." is read as zero and shown as 0.00. Paying it gives a different toast, which
        // is awaited, and no order is saved.
        assertTrue(text(pay).contains("实付金额：0.00"));
        click(pay.findViewById(R.id.pay));
        await(() -> "请输入消费金额".equals(toast()));
        assertEquals(before, shopOrders().size());
    }
}
