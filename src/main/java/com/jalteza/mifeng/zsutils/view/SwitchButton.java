/*
 * Draws from isChecked on every onDraw: a track in one of two colours, then a white thumb at the
 * right end when checked and at the left end when not. The size defaults to 44 by 24 dp through
 * resolveSize, and one Paint and one RectF are reused across draws.
 */
package com.jalteza.mifeng.zsutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.jalteza.mifeng.zsutils.utlis.DataUtil;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A click toggles it; the checked
 * state and its listener are CompoundButton's.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CompoundButton toggles its checked state in performClick, which needs the view to be
        // clickable.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(DataUtil.dp2px(getContext(), 44), widthMeasureSpec),
                resolveSize(DataUtil.dp2px(getContext(), 24), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        // Half the height, so the track ends are half circles and the thumb centre sits that far
        // from either end, inset by 2dp.
        float radius = height / 2f;
        rect.set(0, 0, width, height);
        paint.setColor(isChecked() ? Color.parseColor("#FF5551") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = isChecked() ? width - radius : radius;
        canvas.drawCircle(cx, radius, radius - DataUtil.dp2px(getContext(), 2), paint);
    }
}
