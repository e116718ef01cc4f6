package com.jalteza.yjb.activity;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.yjb.R;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.SpUtils;

/**
 * Launcher. A user who logged in with phone and password before ("status" true) is logged in
 * again; then the main screen opens.
 */
public class StartAty extends BaseAty {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        SpUtils sp = SpUtils.with(context);
        String phone = (String) sp.get("phone", "");
        String password = (String) sp.get("password", "");
        if ((Boolean) sp.get("status", false) && !phone.isEmpty() && !password.isEmpty()) {
            // On failure HttpUtils stores status false and opens MainActivity itself.
            HttpUtils.with(context).userLogin(phone, password, this::toMain);
        } else {
            toMain();
        }
    }

    private void toMain() {
        intentTo(MainActivity.class);
        finish();
    }

    /**
     * HttpUtils opens MainActivity without closing this screen when the login fails, so it is
     * closed once it is covered.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
