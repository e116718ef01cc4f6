/*
 * Builds a SpannableString with one foreground colour range, ready to pass to TextView.setText.
 */
package com.jalteza.mifeng.zsutils.utlis;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

    /**
     * Colours text from start (inclusive) to end (exclusive) with a colour resource.
     */
    public static SpannableString setTextColor(Context context, String text, int colorRes, int start, int end) {
        // For example, the text "Total 20" with start 6 and end 8 colours "20". setSpan throws
        // IndexOutOfBoundsException when the range falls outside the text or end comes before
        // start.
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
