package com.jalteza.mifeng.zsutils.utlis;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog without title around a view, on a transparent window. By default it is centred and
 * as wide as its view; setWidth gives a width in dp, setPosition(PopupLayout.POSITION_BOTTOM)
 * puts it at the bottom at full width, setUseRadius gives it a rounded white background.
 * The setters may be called in any order before show().
 */
public class DialogStyle {

    private final Context context;
    private final Dialog dialog;
    private View view;
    private boolean useRadius;
    private int width;
    private int position = Gravity.CENTER;
    private PopupLayout.DismissListener dismissListener;

    public DialogStyle(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The listener is read at dismissal, so it may be set after show().
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    public static DialogStyle with(Context context) {
        return new DialogStyle(context);
    }

    public DialogStyle setView(View view) {
        this.view = view;
        return this;
    }

    public DialogStyle setUseRadius(boolean useRadius) {
        this.useRadius = useRadius;
        return this;
    }

    public DialogStyle setWidth(int width) {
        this.width = width;
        return this;
    }

    public DialogStyle setPosition(int position) {
        this.position = position;
        return this;
    }

    public DialogStyle setDismissListener(PopupLayout.DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public void show() {
        View content = view;
        if (useRadius) {
            FrameLayout frame = new FrameLayout(context);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(DataUtil.dp2px(context, 10));
            frame.setBackground(background);
            frame.setClipToOutline(true);
            frame.addView(view);
            content = frame;
        }
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = position;
        if (position == PopupLayout.POSITION_BOTTOM) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = width > 0 ? DataUtil.dp2px(context, width) : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
