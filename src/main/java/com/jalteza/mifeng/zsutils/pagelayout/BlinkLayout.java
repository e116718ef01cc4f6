/*
 * Fades the whole container between full and 30% opacity so that loading placeholders pulse.
 * PageLayout starts this on its loading page and clears it when it switches away.
 */
package com.jalteza.mifeng.zsutils.pagelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * A container whose content blinks (fades in and out) while something is loading.
 */
public class BlinkLayout extends FrameLayout {

    public BlinkLayout(Context context) {
        super(context);
    }

    public BlinkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One fade takes 800 ms and REVERSE plays it back, so a full pulse lasts 1600 ms. With
     * INFINITE repeats it runs until clearAnimation is called, and a new call replaces the running
     * animation.
     */
    public void startShimmerAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.3f);
        animation.setDuration(800);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        startAnimation(animation);
    }
}
