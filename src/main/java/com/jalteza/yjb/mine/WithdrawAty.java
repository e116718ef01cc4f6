/*
 * Collects an amount, checks only that it is not blank, then asks for the second password in a
 * dialog before sending the withdrawal request. The activity closes itself only after that request
 * reports success.
 */
package com.jalteza.yjb.mine;

import android.widget.EditText;
import android.widget.RadioButton;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.dialog.TwoPasswordDialog;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ToastUtil;

/**
 * Withdraws an amount to Alipay (type "1") or WeChat (type "2") after the second password is
 * verified by TwoPasswordDialog.
 */
public class WithdrawAty extends BaseAty {

    private EditText money;
    private RadioButton wx;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdraw_aty;
    }

    @Override
    protected void initView() {
        setText(findViewById(R.id.title), "提现");
        money = findViewById(R.id.money);
        wx = findViewById(R.id.wx);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            String num = money.getText().toString().trim();
            // The amount is sent as typed after trimming; no number format or limit is checked
            // before the request.
            if (DataUtil.isNull(num)) {
                ToastUtil.toast("请输入提现金额");
                return;
            }
            TwoPasswordDialog.with(context).setBack(pass ->
                    HttpUtils.with(context).applyCashapply(num, wx.isChecked() ? "2" : "1", () -> {
                        ToastUtil.toast("申请成功");
                        finish();
                    })).show();
        });
    }
}
