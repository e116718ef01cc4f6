/*
 * The setters fill the fields and return the builder, and start then builds the animation from
 * them. The setters may come in any order but must all come before start. Nothing is kept after
 * start, so the same object can start again.
 */
package com.jalteza.mifeng.zsutils.utlis;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Runs a one-shot entrance animation on a view.
 */
public class AnimationUtil {

    private View targetView;
    private long duration;
    private AnimationType animationType;

    public AnimationUtil setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public AnimationUtil setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationUtil setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
        return this;
    }

    public void start() {
        // A null or other type does nothing. duration defaults to 0, which ends the animation at
        // once, so set it first. Example: a view 200 px tall starts 200 px below its place and
        // rises to it.
        if (animationType == AnimationType.SLIDE_FROM_BOTTOM) {
            // From one own height below its place up to its place.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(duration);
            targetView.startAnimation(animation);
        }
    }
}
