/*
 * Shows a QR code for the user's referral link and shares that same link: initView builds url from
 * the stored refreeToken and encodes it together with the app logo, and the share button hands url
 * to ShareDialog.
 */
package com.jalteza.yjb.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.util.CodeUtils;
import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.dialog.ShareDialog;
import com.jalteza.yjb.utils.SpUtils;

/**
 * 推荐码页面
 */
public class ShareAty extends BaseAty {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shareIv)
    ImageView shareIv;
    private String url;

    @Override
    protected void initView() {
        setText(title, "推荐码");
        // With no refreeToken stored, the default empty string is appended, so the parameter is
        // sent empty.
        url = "http://203.0.113.1/share/dist/#/personal?refreeToken=" + SpUtils.with(context).get("refreeToken", "");
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        // The QR bitmap is 160dp wide, converted to pixels for this device.
        Bitmap qRCode = CodeUtils.createQRCode(url, DataUtil.dp2px(context, 160.0F), logo);
        shareIv.setImageBitmap(qRCode);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_share_aty;
    }

    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                ShareDialog.with(this).show(url);
                break;
        }
    }
}
