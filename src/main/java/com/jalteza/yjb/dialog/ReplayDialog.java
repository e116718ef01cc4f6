/*
 * Shows a bottom sheet for typing a reply to a comment, with the soft keyboard opened
 * automatically. Send posts the text, and when that succeeds it calls the optional callback, hides
 * the keyboard and closes the sheet. A layout listener watches the window's visible height and
 * closes the sheet when the keyboard goes away. The context must be an Activity because the
 * listener casts it.
 */
package com.jalteza.yjb.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.mifeng.zsutils.utlis.DialogStyle;
import com.jalteza.mifeng.zsutils.utlis.PopupLayout;
import com.jalteza.yjb.R;
import com.jalteza.yjb.callback.EmptyBack;
import com.jalteza.yjb.utils.HttpUtils;

/**
 *  回复评论弹窗
 */

public class ReplayDialog {
    private EmptyBack back;
    private Context context;

    public ReplayDialog(Context context) {
        this.context = context;
    }

    public static ReplayDialog init(Context context) {
        return new ReplayDialog(context);
    }

    public ReplayDialog setBack(EmptyBack back) {
        this.back = back;
        return this;
    }

    public void show(int commentId) {
        DialogStyle style = new DialogStyle(context);
        View view = LayoutInflater.from(context).inflate(R.layout.replay_edit, null);
        EditText edt = view.findViewById(R.id.info);
        // The text is sent as typed, even if empty. The sheet stays open until the request reports
        // success.
        view.findViewById(R.id.send).setOnClickListener(v -> {
            HttpUtils.with(context).replayComment(edt.getText().toString(), commentId, () -> {
                if (back != null) {
                    back.call();
                }
                DataUtil.HideKeyboard(edt);
                style.dismiss();
            });
        });
        style.setView(view).setPosition(PopupLayout.POSITION_BOTTOM).show();
        // The delay lets the sheet attach before the keyboard is requested.
        edt.postDelayed(() -> {
            //显示软键盘
            DataUtil.showKeyboard(edt);
        }, 100);
        style.setDismissListener(() -> {
            DataUtil.HideKeyboard(edt);
        });
        // Runs on every layout pass of the edit field's tree for as long as the listener stays
        // attached.
        edt.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            View decorView = ((Activity) context).getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(r);
            int height = r.bottom - r.top;
            int screenHeight = decorView.getHeight();
            // Compares the covered height (screen minus visible) with the one of the last pass;
            // when they are equal, the ratio check is skipped.
            if (previousKeyboardHeight != screenHeight - height) {
                // Example: decor 1920 with 1000 visible (0.52) has the keyboard up and keeps the
                // dialog; going back to 1800 visible (0.94) after that dismisses it.
                if (height / (double) screenHeight > 0.8) {
                    // 软键盘收起(可见区域超过窗口高度的0.8)时关闭弹窗
                    if (previousKeyboardHeight > screenHeight * 0.2)
                        style.dismiss();
                }
            }
            previousKeyboardHeight = screenHeight - height;
        });
    }

    /**
     * Starts at 0, so the first layout pass cannot dismiss: 0 is never greater than 20% of the
     * screen height.
     */
    private int previousKeyboardHeight;
}
