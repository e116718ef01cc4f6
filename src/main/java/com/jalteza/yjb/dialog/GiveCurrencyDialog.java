/*
 * Dialog for sending an amount to a user. show stores the user id, inflates give_dialog, binds its
 * views to this object with ButterKnife and displays it. Cancel dismisses. Sure sends the id and
 * the typed number through HttpUtils.giveCurrency, and when that callback runs it shows a success
 * toast and dismisses.
 */
package com.jalteza.yjb.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.utlis.DialogStyle;
import com.jalteza.yjb.R;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ToastUtil;

public class GiveCurrencyDialog {
    private Context context;
    private DialogStyle dialogStyle;
    @BindView(R.id.number)
    EditText number;

    public GiveCurrencyDialog(Context context) {
        this.context = context;
    }

    public static GiveCurrencyDialog init(Context context) {
        return new GiveCurrencyDialog(context);
    }

    /**
     * Overwritten on each show, so sure always sends the id from the latest show.
     */
    String userId;

    public void show(String id) {
        userId = id;
        dialogStyle = new DialogStyle(context);
        View view = LayoutInflater.from(context).inflate(R.layout.give_dialog, null);
        // Binding has to follow inflation and come before any click, because onViewClicked reads
        // number and dialogStyle.
        ButterKnife.bind(this, view);
        dialogStyle.setView(view).setUseRadius(true).setWidth(300).show();
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dialogStyle.dismiss();
                break;
            case R.id.sure:
                HttpUtils.with(context).giveCurrency(userId, number.getText().toString(), () -> {
                    ToastUtil.toast("赠送成功");
                    dialogStyle.dismiss();
                });
                break;
        }
    }
}
