/*
 * Shows the account and security screen. It displays the stored phone and name, loads the
 * aliAccount and wxAccount values from homeMyInfo into zfb and wx, and saves them with setAccount.
 * Tapping the WeChat row starts a UMUtils WeChat login whose callback writes the returned openid
 * into wx. onActivityResult forwards results to UMUtils for that login. Saving sends whatever zfb
 * and wx show at that moment, then closes the screen.
 */
package com.jalteza.yjb.mine;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.yjb.R;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.SpUtils;
import com.jalteza.yjb.utils.UMUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SafeAty extends BaseAty {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.password)
    LinearLayout password;
    @BindView(R.id.wx)
    TextView wx;
    @BindView(R.id.zfb)
    EditText zfb;


    private UMUtils umUtils;
    private String openid;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_safe_aty;
    }

    @Override
    protected void initData() {
        umUtils = new UMUtils(this);
        // Registered before any login can start; it only changes the displayed text, and saving is
        // what sends the openid.
        umUtils.setCallback(map -> {
            openid = map.get("openid");
            setText(wx,openid);
        });
        HttpUtils.with(context).homeMyInfo(bean -> {
            // Both values go into the views and are sent back unchanged by setRight unless the
            // user edits zfb or logs in again.
            setText(zfb,bean.result.aliAccount);
            setText(wx,bean.result.wxAccount);
        });
    }

    @Override
    protected void initView() {
        setText(title, "账户与安全");
        setText(right, "保存");
        setText(tel, SpUtils.with(context).get("phone",""));
        setText(name, SpUtils.with(context).get("name",""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        umUtils.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.back, R.id.right, R.id.password, R.id.wxLL, R.id.two_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                setRight();
                break;
            case R.id.password:
                intentTo(ChangeAty.class);
                break;
            case R.id.wxLL:
                umUtils.login(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.two_password:
                SettingPasswordAty.actionAty(context,"设置二级密码");
                break;
        }
    }

    private void setRight(){
        // wx is read from its TextView, so the saved value is either the loaded wxAccount or the
        // openid from the last login.
        HttpUtils.with(context).setAccount(zfb.getText().toString(), wx.getText().toString(), () -> {
            tosat("保存成功");
            finish();
        });
    }


}
