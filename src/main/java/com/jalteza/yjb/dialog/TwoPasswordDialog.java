/*
 * Asks for a secondary password in a rounded popup. show inflates two_password and binds the
 * password field and button to this object. A button click hands the entered text to
 * HttpUtils.verificationTwoPass; its callback closes the popup and passes the text to the optional
 * SuccessBack.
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
import com.jalteza.yjb.callback.SuccessBack;
import com.jalteza.yjb.utils.HttpUtils;

public class TwoPasswordDialog {
    private Context context;
    private DialogStyle dialogStyle;
    @BindView(R.id.password)
    EditText password;
    private SuccessBack<String> back;
    public static TwoPasswordDialog with(Context context) {
        return new TwoPasswordDialog(context);
    }
    public TwoPasswordDialog(Context context) {
        this.context = context;
    }
    /**
     * Must be called before the button is clicked, since back is read only inside the verification
     * callback.
     */
    public TwoPasswordDialog setBack(SuccessBack<String> back) {
        this.back = back;
        return this;
    }
    public void show() {
        dialogStyle = new DialogStyle(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.two_password, null);
        ButterKnife.bind(this, inflate);
        dialogStyle.setView(inflate).setUseRadius(true).show();
    }
    @OnClick(R.id.btn)
    public void onViewClicked() {
        // The callback reads the field again when it runs, so it reports the field's content at
        // that moment.
        HttpUtils.with(context).verificationTwoPass(password.getText().toString(), () -> {
            dialogStyle.dismiss();
            // With no SuccessBack set, the popup still closes and nothing else happens.
            if (back != null) {
                back.call(password.getText().toString());
            }
        });
    }
}
