package com.jalteza.yjb.shopping;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.mifeng.zsutils.utlis.SpanUtils;
import com.jalteza.mifeng.zsutils.view.SwitchButton;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.PubBean;
import com.jalteza.yjb.bean.WXBean;
import com.jalteza.yjb.dialog.PayDialog;
import com.jalteza.yjb.pay.AliPay;
import com.jalteza.yjb.pay.WXPay;
import com.jalteza.yjb.utils.HttpUtils;

public class PayAty extends BaseAty {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.shops)
    TextView shops;
    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.total_price)
    TextView totalPrice;
    private String coin, sellerId, shopsname, total;
    private HttpUtils utils;
    private double allCurrency = 0;
    private double price;

    /**
     * Starts this screen with the seller id and shop name that initData reads back under the same
     * keys.
     */
    public static void actionAty(Context context, String sellerId, String shopsname) {
        Intent intent = new Intent(context, PayAty.class);
        intent.putExtra("sellerId", sellerId);
        intent.putExtra("shopsname", shopsname);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pay_aty;
    }


    @Override
    protected void initData() {
        sellerId = getIntent().getStringExtra("sellerId");
        shopsname = getIntent().getStringExtra("shopsname");
        setText(shops, shopsname);
        utils = HttpUtils.with(context);
    }

    @Override
    protected void initView() {
        setText(title, "付款");
    }

    @Override
    protected void setListener() {
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text or a lone "." gives 0; "12.5" gives 12.5. The result goes into price,
                // which underPay later sends.
                price = 0.00;
                if (DataUtil.notNull(s.toString())) {
                    if (s.toString().equals(".")) {
                        price = 0;

                    } else {
                        price = Double.valueOf(s.toString());
                    }
                }
                total = getString(R.string.total, price);
                // The first five characters of the formatted total keep their color, and
                // everything from index 5 to the end is colored with R.color.FC.
                totalPrice.setText(SpanUtils.setTextColor(context, total, R.color.FC, 5, total.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @OnClick({R.id.back, R.id.pay, R.id.pay_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay: //线下支付
                underPay();
                break;
            case R.id.pay_type:
                PayDialog.with(context)
                        .setCallBack(choice -> {
                            if (choice == 0) {
                                payType.setText("微信");
                            } else {
                                payType.setText("支付宝");
                            }
                        }).show();
                break;
        }
    }


    private void underPay() { //线下支付消费
        // Only the raw text is checked here. The amount that is sent is the price parsed by the
        // text watcher.
        if (DataUtil.isNull(money.getText().toString())) {
            tosat("消费金额不能为空");
            return;
        }
        // The order id in bean.result feeds the payment request. The Alipay label maps to code 1
        // and anything else maps to 2.
        utils.saveUnderOrder(sellerId, price, bean -> //生成订单
                utils.underPay(bean.result, payType.getText().equals("支付宝") ? 1 : 2, s -> { //支付
                    // The label is read again when the response arrives. The Alipay branch parses
                    // a PubBean and passes its result to AliPay; the other branch parses a WXBean
                    // for WXPay.
                    if (payType.getText().equals("支付宝")) {
                        PubBean aliBean = new Gson().fromJson(s, PubBean.class);
                        AliPay aliPay = new AliPay(this);
                        aliPay.aliPay(aliBean.result);
                    } else {
                        WXBean wxBean = new Gson().fromJson(s, WXBean.class);
                        WXPay wxpay = new WXPay(context);
                        wxpay.weChatPay(wxBean);
                    }
                }));
    }
}
