/*
 * Form for requesting an electronic invoice for one order, opened for a result. The order number
 * and price arrive as extras, and the price is shown through a format string. Radio one needs a
 * tax number and sends type 1. Otherwise type 2 is sent, the tax number row is hidden and an empty
 * number goes out. After a successful submit the screen returns result 4112 to the caller and
 * closes.
 */
package com.jalteza.yjb.shopping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.utils.HttpUtils;

/**
 * 类说明 申请发票
 */

public class InvoiceAty extends BaseAty {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.company)
    EditText company;
    @BindView(R.id.one)
    RadioButton one;
    @BindView(R.id.two)
    RadioButton two;
    @BindView(R.id.num)
    EditText num;
    @BindView(R.id.numLL)
    LinearLayout numLL;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.msg)
    EditText msg;
    private HttpUtils utils;
    private String orderNum;
    private double price;

    /**
     * Starts with request code 4112, the same value getBack returns as its result code.
     */
    public static void actionAty(Activity activity, String orderNum, double price) {
        activity.startActivityForResult(new Intent(activity, InvoiceAty.class)
                .putExtra("orderNum", orderNum)
                .putExtra("price", price), 4112);
    }

    @Override
    protected void initData() {
        orderNum = getIntent().getStringExtra("orderNum");
        // The price defaults to 0 when the extra is absent.
        price = getIntent().getDoubleExtra("price",0);
        utils = HttpUtils.with(context);
        setText(money, getString(R.string.money, price));
    }

    @Override
    protected void initView() {
        setText(title, "电子发票");
        // One starts checked, so the number row stays visible until two is picked.
        one.setChecked(true);
        // Only two has a listener: it hides the number row when two becomes checked and shows it
        // when two is unchecked.
        two.setOnCheckedChangeListener((buttonView, isChecked) -> numLL.setVisibility(isChecked ? View.GONE : View.VISIBLE));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_invoice_aty;
    }

    @OnClick({R.id.back, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                saveInvoice();
                break;
        }
    }

    private void saveInvoice() {
        String companyText = company.getText().toString();
        String numText = num.getText().toString();
        String remarkText = remark.getText().toString();
        String emailText = email.getText().toString();
        // Checks the title, then the tax number for type one, then the email, and toasts only the
        // first gap.
        if (DataUtil.isNull(companyText)) {
            tosat("请填写发票抬头");
        } else if (one.isChecked() && DataUtil.isNull(numText)) {
            // 税号只在选中第一种类型时显示并提交
            tosat("请填写税号");
        } else if (DataUtil.isNull(emailText)) {
            tosat("请填写邮件地址");
        } else {
            // Example: with two checked and a number typed earlier, type 2 and an empty number are
            // sent.
            utils.saveInvoice(orderNum, one.isChecked()?1:2
                    , companyText, one.isChecked() ? numText : "", remarkText, emailText, () -> {
                        tosat("提交成功");
                        getBack();
                    });
        }
    }

    private void getBack() {
        // Result code 4112 with an empty intent tells the caller the invoice was submitted.
        setResult(4112, new Intent());
        finish();
    }
}
