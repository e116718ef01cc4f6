package com.jalteza.mifeng.zsutils.utlis;

import android.view.Gravity;

/**
 * Positions and the dismiss callback used by DialogStyle.
 */
public class PopupLayout {

    /**
     * Shows the dialog at the bottom of the screen, full width. The value is the window gravity.
     */
    public static final int POSITION_BOTTOM = Gravity.BOTTOM;

    public interface DismissListener {
        void onDismiss();
    }
}
