/*
 * Shows a rounded popup whose title is the given status text. Each call to show inflates
 * status_layout, binds its views to this object and builds a new DialogStyle, so a dismiss
 * listener must be set before show to take effect. The cancel view's click closes that popup.
 */
package com.jalteza.yjb.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalteza.mifeng.zsutils.utlis.DialogStyle;
import com.jalteza.mifeng.zsutils.utlis.PopupLayout;
import com.jalteza.yjb.R;

public class StatusDialog {
    private Context context;
    private DialogStyle dialogStyle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    TextView cancel;
    public StatusDialog(Context context) {
        this.context = context;
    }
    private PopupLayout.DismissListener dismissListener;
    /**
     * When s equals the review-failed status text, the cancel label becomes the return-to-edit
     * text; any other s keeps the layout's label. A null s throws at equals.
     */
    public void show(String s) {
        dialogStyle = new DialogStyle(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.status_layout, null);
        ButterKnife.bind(this, inflate);
        title = inflate.findViewById(R.id.title);
        cancel = inflate.findViewById(R.id.cancel);
        if (s.equals("审核未通过")) {
            cancel.setText("返回填写");
        }
        if (dialogStyle != null) {
            dialogStyle.setDismissListener(dismissListener);
        }
        title.setText(s);
        dialogStyle.setUseRadius(true).setView(inflate)
                .setWidth(300)
                .show();
    }
    /**
     * Returns this so calls can chain, for example new StatusDialog(ctx).setDismiss(l).show(text).
     */
    public StatusDialog setDismiss(PopupLayout.DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }
    @OnClick(R.id.cancel)
    public void onViewClicked() {
        // dialogStyle is only assigned in show, and the cancel view is only bound there, so this
        // click always follows a show.
        dialogStyle.dismiss();
    }
}
