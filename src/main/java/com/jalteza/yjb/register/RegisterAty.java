/*
 * Validates the phone before either requesting an SMS code or registering, and drives a 60-second
 * countdown on the code button through a Handler that reposts itself each second. The button is
 * disabled only once sendCode reports success, and is enabled again when the count reaches zero.
 * On successful registration the login flag and password are saved, then the login screen and this
 * one finish.
 */
package com.jalteza.yjb.register;

import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.login.LoginAty;
import com.jalteza.yjb.mine.ShopsAty;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.SpUtils;
import com.jalteza.yjb.utils.ToastUtil;

/**
 * Registers with phone, SMS code and password. HttpUtils logs the new user in, so the login
 * screen behind is closed too. Kept in aty while open so that ShopsAty can close it.
 */
public class RegisterAty extends BaseAty {

    public static RegisterAty aty;
    private EditText tel, code, password;
    private TextView getCode;
    private int time;
    /**
     * Each message shows the current count, then decrements it, so the button reads 60s down to 1s
     * before the text resets; the handler always returns false.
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
        return R.layout.activity_register_aty;
    }

    @Override
    protected void initView() {
        aty = this;
        setText(findViewById(R.id.title), "注册");
        tel = findViewById(R.id.tel);
        code = findViewById(R.id.code);
        password = findViewById(R.id.password);
        getCode = findViewById(R.id.getCode);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.shops).setOnClickListener(v -> ShopsAty.actionAty(context, "SELLERREGISTER", "0"));
        getCode.setOnClickListener(v -> {
            if (DataUtil.isPhone(tel.getText().toString())) {
                HttpUtils.with(context).sendCode(tel.getText().toString(), "REGISTER", () -> {
                    getCode.setClickable(false);
                    // Set only inside the success callback, so a failed send leaves the button
                    // clickable and shows no count.
                    time = 60;
                    // a countdown that is still running stops, so only one ticks
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                });
            } else {
                ToastUtil.toast("请输入正确的手机号");
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(v -> register());
    }

    private void register() {
        String phone = tel.getText().toString();
        String pass = password.getText().toString();
        // The code is only checked for being non-empty before the request.
        if (!DataUtil.isPhone(phone)) {
            ToastUtil.toast("请输入正确的手机号");
            return;
        }
        if (DataUtil.isNull(code.getText().toString())) {
            ToastUtil.toast("请输入验证码");
            return;
        }
        if (DataUtil.isNull(pass)) {
            ToastUtil.toast("请输入密码");
            return;
        }
        HttpUtils.with(context).userRegister(phone, code.getText().toString(), pass, () -> {
            // Written only after the server call succeeds, and before any screen finishes.
            SpUtils.with(context).put("status", true).put("password", pass);
            // When no login screen is held in LoginAty.aty, only this activity closes.
            if (LoginAty.aty != null)
                LoginAty.aty.finish();
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so the handler does not touch views after destruction,
        // and clears aty only if it still points here, so a newer instance that replaced it keeps
        // its reference.
        handler.removeCallbacksAndMessages(null);
        if (aty == this)
            aty = null;
    }
}
