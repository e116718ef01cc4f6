/*
 * Logs the user in by one of three routes. Password and SMS code share the tel field and
 * checkPhone, and the smsLogin flag chooses which of the two login runs. WeChat goes through
 * UMUtils, whose callback sends the returned openid to userOpenLogin. Every successful route ends
 * in loginOk, which stores status true and finishes. getCode drives the same 60-second countdown
 * as BoundAty.
 */
package com.jalteza.yjb.login;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.forget.ForGetAty;
import com.jalteza.yjb.register.RegisterAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.SpUtils;
import com.jalteza.yjb.utils.ToastUtil;
import com.jalteza.yjb.utils.UMUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Login with phone + password or phone + SMS code, or with WeChat. The screen is kept in aty while
 * open so that ShopsAty and BoundAty can close it.
 */
public class LoginAty extends BaseAty {

    /**
     * Set in initView. onDestroy clears it only while it still points at this instance, so
     * destroying an older LoginAty does not clear a newer one.
     */
    public static LoginAty aty;
    private EditText tel, password, code;
    private TextView getCode, type;
    private View passwordLL, codeLL;
    /**
     * false, the default, means password mode and true means code mode. The type label always
     * names the mode that the next tap switches to.
     */
    private boolean smsLogin;
    private UMUtils umUtils;
    private int time;
    /**
     * Counts down from 60: shows "60s" through "1s" a second apart, then restores the label and
     * clickability when time reaches 0.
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

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_aty;
    }

    @Override
    protected void initData() {
        umUtils = new UMUtils(this);
        // Only the "openid" entry of the map is used, sent with type "WX". Unlike in BoundAty, no
        // phone or code is passed.
        umUtils.setCallback(map -> HttpUtils.with(context).userOpenLogin(map.get("openid"), "WX", this::loginOk));
    }

    @Override
    protected void initView() {
        aty = this;
        setText(findViewById(R.id.title), "登录");
        tel = findViewById(R.id.tel);
        password = findViewById(R.id.password);
        code = findViewById(R.id.code);
        getCode = findViewById(R.id.getCode);
        type = findViewById(R.id.type);
        passwordLL = findViewById(R.id.passwordLL);
        codeLL = findViewById(R.id.codeLL);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.register).setOnClickListener(v -> intentTo(RegisterAty.class));
        findViewById(R.id.forget).setOnClickListener(v -> intentTo(ForGetAty.class));
        findViewById(R.id.wx).setOnClickListener(v -> umUtils.login(SHARE_MEDIA.WEIXIN));
        // Exactly one of passwordLL and codeLL is visible at a time. The hidden field keeps its
        // text, but login ignores it.
        type.setOnClickListener(v -> {
            smsLogin = !smsLogin;
            passwordLL.setVisibility(smsLogin ? View.GONE : View.VISIBLE);
            codeLL.setVisibility(smsLogin ? View.VISIBLE : View.GONE);
            setText(type, smsLogin ? "密码登录" : "验证码登录");
        });
        getCode.setOnClickListener(v -> {
            if (checkPhone())
                HttpUtils.with(context).sendCode(tel.getText().toString(), "LOGIN", () -> {
                    getCode.setClickable(false);
                    time = 60;
                    // a countdown that is still running stops, so only one ticks
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                });
        });
        findViewById(R.id.btn_commit).setOnClickListener(v -> login());
    }

    /**
     * Emptiness is checked before format so that the user sees the more specific toast. Both
     * failures toast and then return false.
     */
    private boolean checkPhone() {
        String phone = tel.getText().toString();
        if (DataUtil.isNull(phone)) {
            ToastUtil.toast("请输入手机号");
            return false;
        }
        if (!DataUtil.isPhone(phone)) {
            ToastUtil.toast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Checks the phone first and then only the field for the current mode. The first failure
     * toasts and stops before any request is sent.
     */
    private void login() {
        if (!checkPhone())
            return;
        String phone = tel.getText().toString();
        if (smsLogin) {
            if (DataUtil.isNull(code.getText().toString())) {
                ToastUtil.toast("请输入验证码");
                return;
            }
            HttpUtils.with(context).userSmscodeLogin(phone, code.getText().toString(), this::loginOk);
        } else {
            String pass = password.getText().toString();
            if (DataUtil.isNull(pass)) {
                ToastUtil.toast("请输入密码");
                return;
            }
            // Only the password route stores the password and shows 登录成功. The code route goes
            // straight to loginOk.
            HttpUtils.with(context).userLogin(phone, pass, () -> {
                SpUtils.with(context).put("password", pass);
                ToastUtil.toast("登录成功");
                loginOk();
            });
        }
    }

    /**
     * This is the shared end of every successful login. It does not clear aty; onDestroy does
     * that.
     */
    private void loginOk() {
        SpUtils.with(context).put("status", true);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its requestCode, is passed to umUtils after the base
        // handling.
        umUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (aty == this)
            aty = null;
    }
}
