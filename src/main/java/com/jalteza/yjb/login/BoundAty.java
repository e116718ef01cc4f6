/*
 * Links a phone number to an account from a third-party login. The caller passes openId and
 * openType. The user then requests an SMS code of type "BOUND", and commit sends all four values
 * to userOpenLogin. A Handler runs a 60-second countdown on the getCode button. On success the
 * screen stores status true, closes LoginAty if it is open, and then closes itself.
 */
package com.jalteza.yjb.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.SpUtils;
import com.jalteza.yjb.utils.ToastUtil;

/**
 * Binds a phone to a third-party account the server does not know yet, and logs in with it.
 */
public class BoundAty extends BaseAty {

    private EditText tel, code;
    private TextView getCode;
    private String openId, openType;
    private int time;
    /**
     * Each message shows time, decrements it and schedules the next message one second later. With
     * time = 60 the button reads "60s", "59s" and so on down to "1s". The message that finds 0
     * restores the label and makes the button clickable again, about 60 seconds after the start.
     */
    private Handler handler = new Handler(msg -> {
        if (time > 0) {
            setText(getCode, time-- + "s");
            this.handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            setText(getCode, "获取验证码");
            getCode.setClickable(true);
        }
        return false;
    });

    /**
     * openId and openType should come from the third-party login; initData reads them back from
     * the same extra keys.
     */
    public static void actionAty(Context context, String openId, String openType) {
        Intent intent = new Intent(context, BoundAty.class);
        intent.putExtra("openId", openId);
        intent.putExtra("openType", openType);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bound_aty;
    }

    @Override
    protected void initData() {
        openId = getIntent().getStringExtra("openId");
        openType = getIntent().getStringExtra("openType");
    }

    @Override
    protected void initView() {
        setText(findViewById(R.id.title), "绑定手机号");
        tel = findViewById(R.id.tel);
        code = findViewById(R.id.code);
        getCode = findViewById(R.id.getCode);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        getCode.setOnClickListener(v -> {
            if (DataUtil.isPhone(tel.getText().toString())) {
                // The countdown starts from the callback given to sendCode, not from the tap
                // itself.
                HttpUtils.with(context).sendCode(tel.getText().toString(), "BOUND", () -> {
                    getCode.setClickable(false);
                    time = 60;
                    // a countdown that is still running stops, so only one ticks
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                });
            } else {
                ToastUtil.toast("请输入正确的手机号");
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            if (!DataUtil.isPhone(tel.getText().toString())) {
                ToastUtil.toast("请输入正确的手机号");
            } else if (DataUtil.isNull(code.getText().toString())) {
                ToastUtil.toast("请输入验证码");
            } else {
                HttpUtils.with(context).userOpenLogin(openId, openType, tel.getText().toString(), code.getText().toString(), () -> {
                    SpUtils.with(context).put("status", true);
                    // LoginAty.aty is null once that screen has been destroyed, so only an open
                    // login screen gets finished.
                    if (LoginAty.aty != null)
                        LoginAty.aty.finish();
                    finish();
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the countdown does not touch views after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
