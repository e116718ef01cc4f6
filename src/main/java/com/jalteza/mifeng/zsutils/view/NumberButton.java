/*
 * Builds three bordered cells in one horizontal row and routes both click handlers through change,
 * which updates the field and the label with setCurrentNumber and then reports to the callback.
 * The limits and the number are plain fields that the handlers read at click time, so a limit set
 * after construction applies from the next click on.
 */
package com.jalteza.mifeng.zsutils.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalteza.mifeng.zsutils.utlis.DataUtil;

/**
 * A quantity stepper: "-", the number, "+". "+" stops at the inventory, then at the buy maximum,
 * and warns instead of counting on; "-" stops at 1. Every change by a click goes to the
 * TextChengBack; the setters never call it (a recycled row still holds the previous row's one).
 * The setters do not clamp each other, so they may be called in any order.
 */
public class NumberButton extends LinearLayout {

    /**
     * The middle cell. setCurrentNumber rewrites its text, so the label matches the field only
     * while the number changes through that setter.
     */
    private final TextView numberView;
    /**
     * Both limits start at Integer.MAX_VALUE, so until a setter lowers them "+" warns only when
     * the number itself is Integer.MAX_VALUE, and number + 1 never overflows.
     */
    private int buyMax = Integer.MAX_VALUE;
    private int inventory = Integer.MAX_VALUE;
    /**
     * Field initializers run before the constructor body, so the middle cell is created showing
     * this 1.
     */
    private int number = 1;
    private TextChengBack back;
    private OnWarnListener warnListener;

    public NumberButton(Context context) {
        this(context, null);
    }

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each sign cell is 28dp wide and the number cell is 40dp, all 26dp high, giving 96dp in
        // all. The call order fixes the left-to-right order.
        TextView sub = addCell("-", 28);
        numberView = addCell(String.valueOf(number), 40);
        TextView add = addCell("+", 28);
        sub.setOnClickListener(v -> {
            // A number set below 1 through setCurrentNumber stays there, because "-" does nothing
            // at or below 1.
            if (number > 1) {
                change(number - 1);
            }
        });
        add.setOnClickListener(v -> {
            // Inventory is tested before buyMax, so when both limits are reached only the
            // inventory warning fires. Example: inventory 3, buyMax 3, number 3 calls only
            // onWarningForInventory(3). With no listener the click is dropped and the number stays
            // the same.
            if (number >= inventory) {
                if (warnListener != null) warnListener.onWarningForInventory(inventory);
            } else if (number >= buyMax) {
                if (warnListener != null) warnListener.onWarningForBuyMax(buyMax);
            } else {
                change(number + 1);
            }
        });
    }

    private TextView addCell(String text, int widthDp) {
        Context context = getContext();
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.parseColor("#333333"));
        GradientDrawable border = new GradientDrawable();
        // The stroke width of 1 is in pixels, not dp.
        border.setStroke(1, Color.parseColor("#E5E5E5"));
        cell.setBackground(border);
        addView(cell, new LayoutParams(DataUtil.dp2px(context, widthDp), DataUtil.dp2px(context, 26)));
        return cell;
    }

    /**
     * The value is set first, so the callback already sees the new getNumber and label.
     */
    private void change(int number) {
        setCurrentNumber(number);
        if (back != null) {
            back.call(number);
        }
    }

    /**
     * Not checked against the current number. A buyMax below it only blocks further "+" clicks.
     */
    public NumberButton setBuyMax(int buyMax) {
        this.buyMax = buyMax;
        return this;
    }

    public NumberButton setInventory(int inventory) {
        this.inventory = inventory;
        return this;
    }

    /**
     * Accepts any value, including zero, negatives and values above the limits.
     */
    public NumberButton setCurrentNumber(int number) {
        this.number = number;
        numberView.setText(String.valueOf(number));
        return this;
    }

    public NumberButton setTextChengBack(TextChengBack back) {
        this.back = back;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setOnWarnListener(OnWarnListener warnListener) {
        this.warnListener = warnListener;
    }

    public int getNumber() {
        return number;
    }

    public interface TextChengBack {
        void call(int number);
    }

    public interface OnWarnListener {
        void onWarningForInventory(int inventory);

        void onWarningForBuyMax(int buyMax);
    }
}
