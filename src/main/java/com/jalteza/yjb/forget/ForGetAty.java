/*
 * Screen for resetting a password by phone verification code. The get-code button asks HttpUtils
 * to send a code and, in its callback, starts a countdown driven by a Handler that posts message 0
 * once per second and decrements the shared time field. The commit button runs check, which
 * validates phone, code and the matching passwords in that order, then calls forgetPassword and
 * closes the screen in its callback. onDestroy removes pending ticks so none run after the screen
 * is gone.
 */
package com.jalteza.yjb.forget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.BackGroudUtils;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.utils.HttpUtils;

public class ForGetAty extends BaseAty {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tel)
    EditText tel;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_two)
    EditText passwordTwo;
    private HttpUtils utils;
    /**
     * Seconds left before another code can be requested; 0 means the countdown is idle.
     */
    private int time;
    /**
     * Tick trace from time = 60: the first tick sets 59 and shows 59s, each later tick shows one
     * less, the tick at 1 shows 0s, and the next tick takes the else branch to restore the button.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                if (time > 0) {
                    time--;
                    setText(getCode, time+"s");
                    getCode.setTextColor(color(R.color.colorAccent));
                    BackGroudUtils.setDrawable(context, getCode, R.color.bg);
                    // Each tick schedules the next one, so the chain continues until time reaches
                    // 0.
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    getCode.setTextColor(color(R.color.E0));
                    setText(getCode, "获取验证码");
                    getCode.setBackground(null);
                    // The button is clickable again only once the countdown ends.
                    getCode.setClickable(true);
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected void initData() {
        utils = new HttpUtils(context);
    }

    @Override
    protected void initView() {
        setText(title, "找回密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so no tick is left queued to update views of a finished
        // screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_for_get_aty;
    }


    @OnClick({R.id.back, R.id.getCode, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getCode:
                if (DataUtil.isPhone(tel.getText().toString())) {
                    // The button is disabled only when the send callback runs, not at the click
                    // itself.
                    utils.sendCode(tel.getText().toString(),"FORGETPASSWORD", () -> {
                        getCode.setClickable(false);
                        time = 60;
                        // a countdown that is still running stops, so only one ticks
                        handler.removeMessages(0);
                        handler.sendEmptyMessage(0);
                    });
                } else {
                    tosat("请输入正确的手机号");
                }
                break;
            case R.id.btn_commit:
                if (check()) {
                    utils.forgetPassword(tel.getText().toString(), code.getText().toString(), password.getText().toString(), () -> {
                        tosat("修改成功");
                        finish();
                    });
                }
                break;
        }
    }

    private boolean check() {
        if (DataUtil.isPhone(tel.getText().toString())) {
            if (DataUtil.notNull(code.getText().toString())) {
                // One condition covers both an empty password and a mismatch with the
                // confirmation, so both show the same mismatch message.
                if (DataUtil.notNull(password.getText().toString()) && password.getText().toString().equals(passwordTwo.getText().toString())) {
                    return true;
                } else {
                    tosat("密码不一致");
                }
            } else {
                tosat("请输入验证码");
            }
        } else {
            tosat("请输入正确的手机号");
        }
        // Reached after any failed check, each of which has already shown its own toast.
        return false;
    }
}
