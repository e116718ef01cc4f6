/*
 * Lets the user set or change a second-level password, confirmed by an SMS code sent to the stored
 * phone number. actionAty passes a title, which becomes the heading; a title containing 设置 also
 * shows the confirm field and requires the two entries to match. Tapping codeTv requests a code
 * and, once the request succeeds, starts a Handler countdown that keeps codeTv disabled. btn
 * validates the inputs and submits them, closing the screen when the server call succeeds.
 */
package com.jalteza.yjb.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.BackGroudUtils;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.SpUtils;
import com.jalteza.yjb.utils.ToastUtil;

public class SettingPasswordAty extends BaseAty {

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layoutLL)
    RelativeLayout layoutLL;
    @BindView(R.id.password)
    AppCompatEditText password;
    @BindView(R.id.password_two)
    AppCompatEditText passwordTwo;
    @BindView(R.id.code)
    AppCompatEditText code;
    @BindView(R.id.codeTv)
    TextView codeTv;

    private boolean setting;

    public static void actionAty(Context context, String title) {
        Intent intent = new Intent(context, SettingPasswordAty.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(layoutLL);
    }

    /**
     * til holds the title extra; tel is the stored phone number that the code is sent to.
     */
    private String til, tel;

    @Override
    protected void initData() {
        til = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        title.setText(til);
        // til must be non-null here, since contains is called on it.
        setting = til.contains("设置");
        passwordTwo.setVisibility(setting ? View.VISIBLE : View.GONE);
        // Falls back to an empty string when no phone has been stored.
        tel = (String) SpUtils.with(context).get("phone", "");
        phone.setText(tel);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.setting_password;
    }

    /**
     * Ticks once a second on message 0: while time is above zero it greys codeTv, shows the
     * seconds left, decrements and reposts itself; at zero it restores the red style and
     * re-enables codeTv. With time = 60 the text runs from 60 down to 1, and the tick after 1
     * resets the button.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == 0) {
            if (this.time > 0) {
                BackGroudUtils.setDrawable(context, codeTv, "#727272");
                codeTv.setTextColor(ContextCompat.getColor(context, R.color.text66));
                codeTv.setText("倒计时" + this.time + "秒");
                this.time--;
                this.handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                BackGroudUtils.setDrawable(context, codeTv, "#FF5551");
                codeTv.setTextColor(ContextCompat.getColor(context, R.color.FC));
                codeTv.setText("获取验证码");
                codeTv.setEnabled(true);
            }
        }
        return false;
    });
    private int time = 0;

    private void TwoPassword() {
        String pwd = password.getText().toString();
        String pwdTwo = passwordTwo.getText().toString();
        String code = this.code.getText().toString();
        // Checks run in order, and the first failure toasts and stops, so a 5-character password
        // is rejected before the code or the confirm entry is looked at.
        if (pwd.length() < 6) {
            ToastUtil.toast("二级密码不能少于6位");
            return;
        }
        // Outside setting mode the confirm field is hidden and its content is ignored.
        if (setting && !pwd.equals(pwdTwo)) {
            ToastUtil.toast("二次密码不一致");
            return;
        }
        if (DataUtil.isNull(code)) {
            ToastUtil.toast("验证码不能为空");
            return;
        }
        HttpUtils.with(context).setUserTwoPassword(pwd, code, () -> {
            ToastUtil.toast("设置成功");
            finish();
        });

    }

    private void sendCode() {
        // The countdown starts only in the success callback, so codeTv stays enabled until the
        // server accepts the request.
        HttpUtils.with(context).sendCode(tel, "SETUSERTWOPASSWORD", () -> {
            time = 60;
            // a countdown that is still running stops, so only one ticks
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
            codeTv.setEnabled(false);
        });
    }

    @OnClick({R.id.back, R.id.codeTv, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.codeTv://验证码
                sendCode();
                break;
            case R.id.btn://确认
                TwoPassword();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued ticks so the countdown never touches the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
