/*
 * Each method resolves a colour, builds a new GradientDrawable filled with it through solid, and
 * sets it as the view's background, so views never share one drawable. Resource ids go through
 * ContextCompat, hex strings through Color.parseColor, and radii through DataUtil.dp2px.
 */
package com.jalteza.mifeng.zsutils.utlis;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

/**
 * Solid backgrounds made in code. Radii are in dp.
 */
public class BackGroudUtils {

    public static void setDrawable(Context context, View view, int colorRes) {
        view.setBackground(solid(ContextCompat.getColor(context, colorRes), 0));
    }

    public static void setDrawable(Context context, View view, String hexColor) {
        // parseColor throws IllegalArgumentException for a malformed colour string.
        view.setBackground(solid(Color.parseColor(hexColor), 0));
    }

    public static void setDrawable(Context context, TextView view, int colorRes, int radius) {
        // A radius of 5 dp at density 2 gives (int)(5 * 2 + 0.5) = 10 px.
        view.setBackground(solid(ContextCompat.getColor(context, colorRes), DataUtil.dp2px(context, radius)));
    }

    public static void setSoild(Context context, View view, int colorRes, int radius) {
        view.setBackground(solid(ContextCompat.getColor(context, colorRes), DataUtil.dp2px(context, radius)));
    }

    /**
     * radius is in px here; 0 gives square corners.
     */
    private static GradientDrawable solid(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
