/*
 * Changes the password. The screen shows the stored "phone" value, or "" when none is stored.
 * Commit checks the three fields and sends the old and new passwords to updatePassword, then
 * closes on success.
 */
package com.jalteza.yjb.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.SpUtils;
import com.jalteza.yjb.utils.ToastUtil;

/**
 * Changes the login password: old password, new password twice.
 */
public class ChangeAty extends BaseAty {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_two)
    EditText passwordTwo;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_aty;
    }

    @Override
    protected void initView() {
        setText(title, "修改密码");
        setText(tel, SpUtils.with(context).get("phone", ""));
    }

    /**
     * Butter Knife routes both ids here. Any other id would match no case and do nothing.
     */
    @OnClick({R.id.back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_commit:
                // The checks run in order and stop at the first failure. First an empty old
                // password, then a new one under 6 characters ("12345" fails, "123456" passes),
                // then a mismatch with the repeat field. The repeat is compared exactly, without
                // trimming.
                String old = oldPassword.getText().toString();
                String pass = password.getText().toString();
                if (DataUtil.isNull(old)) {
                    ToastUtil.toast("请输入原密码");
                } else if (pass.length() < 6) {
                    ToastUtil.toast("新密码不能少于6位");
                } else if (!pass.equals(passwordTwo.getText().toString())) {
                    ToastUtil.toast("两次输入的密码不一致");
                } else {
                    // Only emptiness of the old password is checked here. Whether it is correct is
                    // left to the server.
                    HttpUtils.with(context).updatePassword(old, pass, () -> {
                        ToastUtil.toast("修改成功");
                        finish();
                    });
                }
                break;
        }
    }
}
