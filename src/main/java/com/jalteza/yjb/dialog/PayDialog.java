/*
 * Shows a bottom sheet with two payment choices and a close button. setCallBack must be called
 * before show, because both choices call the callback, passing 0 or 1, and then dismiss the sheet.
 * Close only dismisses it.
 */
package com.jalteza.yjb.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.utlis.DialogStyle;
import com.jalteza.mifeng.zsutils.utlis.PopupLayout;
import com.jalteza.yjb.R;
import com.jalteza.yjb.callback.SuccessBack;

public class PayDialog {

    private DialogStyle dialogStyle;
    private SuccessBack<Integer> back;
    private Context context;

    public static PayDialog with(Context context) {
        return new PayDialog(context);
    }

    private PayDialog(Context context) {
        this.context = context;
    }

    public PayDialog setCallBack(SuccessBack<Integer> back) {
        this.back = back;
        return this;
    }

    public void show() {
        dialogStyle = new DialogStyle(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pay_dialog, null);
        ButterKnife.bind(this, view);
        dialogStyle.setView(view).setPosition(PopupLayout.POSITION_BOTTOM).show();
    }

    @OnClick({R.id.close, R.id.wx, R.id.zfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dialogStyle.dismiss();
                break;
            case R.id.wx:
                // back is not null-checked, so without setCallBack this click throws
                // NullPointerException. 0 means the wx option and 1 means the zfb option.
                back.call(0);
                dialogStyle.dismiss();
                break;
            case R.id.zfb:
                back.call(1);
                dialogStyle.dismiss();
                break;
        }
    }
}
