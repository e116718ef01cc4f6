/*
 * Shows a short message in a popup whose whole content is one TextView. Messages containing the
 * success text get a white background drawable; all others get 14sp text instead.
 */
package com.jalteza.yjb.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.jalteza.mifeng.zsutils.utlis.BackGroudUtils;
import com.jalteza.mifeng.zsutils.utlis.DialogStyle;
import com.jalteza.yjb.R;

public class ToastDialog {
    private Context context;
    /**
     * Each with call returns a fresh instance, so no state is shared between messages.
     */
    public static ToastDialog with(Context context) {
        return new ToastDialog(context);
    }
    private ToastDialog(Context context) {
        this.context = context;
    }
    public void  show(String s) {
        DialogStyle dialogStyle = new DialogStyle(context);
        // The cast requires toast_dialog's root to be a TextView; any other root throws
        // ClassCastException here.
        TextView textView = (TextView)LayoutInflater.from(context).inflate(R.layout.toast_dialog, null);
        if (s.contains("成功")) {
            BackGroudUtils.setDrawable(context, textView, R.color.white, 18);
        } else {
            textView.setTextSize(14);
        }
        textView.setText(s);
        dialogStyle.setView(textView)
                .show();

    }
}
