/*
 * Tests InvoiceAty, which takes an order number and amount through actionAty. It checks the title,
 * tax number and email fields, saves an invoice on the test server and finishes with a result.
 * openFor starts the form for result from a plain Activity host and opens it with that intent.
 * invoice reads the saved record back by order number.
 */
package com.jalteza.yjb.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalteza.yjb.AppCase;
import com.jalteza.yjb.R;

import org.junit.Test;

/** Job 21: the invoice form of an order (no caller in the app: opened by its actionAty). */
public class InvoiceTest extends AppCase {

    @Test
    public void companyInvoiceIsSavedWithItsTaxNumber() {
        InvoiceAty form = openFor("20190701000001", 44.0);
        // An amount of 44.0 is shown with two decimals.
        assertEquals("发票金额：¥44.00", ((TextView) form.findViewById(R.id.money)).getText().toString());
        form.company.setText("泉州某某贸易有限公司");
        form.num.setText("91350500MA0000000X");
        form.email.setText("bill@example.com");
        form.remark.setText("办公用品");
        click(form.findViewById(R.id.btn));
        await(form::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(4112, shadowOf(form).getResultCode());
        JsonObject saved = invoice("20190701000001");
        assertEquals("泉州某某贸易有限公司", saved.get("title").getAsString());
        assertEquals(1, saved.get("titleType").getAsInt());
        assertEquals("91350500MA0000000X", saved.get("taxNum").getAsString());
        assertEquals("办公用品", saved.get("note").getAsString());
        assertEquals("bill@example.com", saved.get("email").getAsString());
    }

    @Test
    public void formChecksEachFieldAndAPersonalInvoiceNeedsNoTaxNumber() {
        InvoiceAty form = openFor("20190701000002", 132.0);
        View submit = form.findViewById(R.id.btn);
        // The checks run in order (title, tax number, email), each failing with its own toast, and
        // nothing reaches the server while any check fails.
        click(submit);
        assertEquals("请填写发票抬头", toast());
        form.company.setText("小明");
        click(submit);
        assertEquals("请填写税号", toast());
        form.num.setText("91350500MA0000000X");
        click(submit);
        assertEquals("请填写邮件地址", toast());
        settle();
        assertNull(invoice("20190701000002"));

        // The second title option hides the tax number row. The invoice is then saved with
        // titleType 2 and an empty tax number, even though the field still holds the text typed
        // earlier.
        click(form.two);
        assertEquals(View.GONE, form.numLL.getVisibility());
        form.email.setText("ming@example.com");
        click(submit);
        await(form::isFinishing);
        JsonObject saved = invoice("20190701000002");
        assertEquals(2, saved.get("titleType").getAsInt());
        assertTrue(saved.get("taxNum").getAsString().isEmpty());
    }

    private static InvoiceAty openFor(String orderNum, double price) {
        login();
        // A bare Activity is the caller: actionAty starts the form for result from it, and the
        // intent it built opens the form.
        Activity order = open(Activity.class);
        InvoiceAty.actionAty(order, orderNum, price);
        return open(InvoiceAty.class, shadowOf(order).getNextStartedActivityForResult().intent);
    }

    private static JsonObject invoice(String orderNum) {
        // Returns the first invoice whose orderNum matches, or null when none has been saved.
        JsonArray all = server.db.getAsJsonArray("invoices");
        for (int i = 0; i < all.size(); i++)
            if (all.get(i).getAsJsonObject().get("orderNum").getAsString().equals(orderNum))
                return all.get(i).getAsJsonObject();
        return null;
    }
}
