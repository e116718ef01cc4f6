/*
 * Confirmation dialog built in a chain: with(context) creates it, setBack stores the action, and
 * show(content) inflates del_dialog. show then puts content into its title and displays it with
 * rounded corners. Cancel only dismisses; sure runs the stored action and then dismisses.
 */
package com.jalteza.yjb.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalteza.mifeng.zsutils.utlis.DialogStyle;
import com.jalteza.yjb.R;
import com.jalteza.yjb.callback.EmptyBack;

public class DelDialog {
    private EmptyBack back;

    public static DelDialog with(Context context) {
        return new DelDialog(context);
    }

    private Context context;

    private DelDialog(Context context) {
        this.context = context;
    }

    public DelDialog setBack(EmptyBack back) {
        this.back = back;
        return this;
    }

    public void show(String content) {
        DialogStyle dialogStyle = new DialogStyle(context);
        View view = LayoutInflater.from(context).inflate(R.layout.del_dialog, null);
        ((TextView) view.findViewById(R.id.title)).setText(content);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dialogStyle.dismiss());
        view.findViewById(R.id.sure).setOnClickListener(v -> {
            // back is called without a null check, so setBack must be called before the user can
            // tap sure.
            back.call();
            dialogStyle.dismiss();
        });
        dialogStyle.setView(view).setUseRadius(true).show();
    }
}
