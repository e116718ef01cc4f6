/*
 * Hides the soft keyboard for a given field, and detects the keyboard showing or hiding by
 * watching the activity window's visible frame on every global layout pass. Each listener instance
 * keeps the last visible height it accepted and compares every new frame against it.
 */
package com.jalteza.yjb.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class AppKeyBoardMgr {

    public static void hideKeybord(EditText editText) {
        // A null manager is skipped, so the call then has no effect.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Reports the soft keyboard showing and hiding from changes of the window's visible height.
     */
    public static class SoftKeyBoardListener {
        private int visibleHeight;

        private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
            View rootView = activity.getWindow().getDecorView();
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout only records the baseline; no callback fires for it.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // Changes of 200px or less are not the keyboard.
                if (visibleHeight - height > 200) {
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            });
        }

        /**
         * The instance is not kept here; the layout listener added to the decor view holds it, and
         * that listener is never removed.
         */
        public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
            new SoftKeyBoardListener(activity, listener);
        }

        public interface OnSoftKeyBoardChangeListener {
            void keyBoardShow(int height);

            void keyBoardHide(int height);
        }
    }
}
