/*
 * Lists the animations that AnimationUtil.start knows; it acts only on SLIDE_FROM_BOTTOM.
 */
package com.jalteza.mifeng.zsutils.utlis;

public enum AnimationType {
    SLIDE_FROM_BOTTOM
}
