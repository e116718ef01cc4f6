package com.jalteza.yjb.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannUtils {

    /**
     * Colours the text from its first "《" to the end (the whole text when there is none).
     */
    public static CharSequence spannableColor(String text, int color) {
        SpannableString span = new SpannableString(text);
        int start = Math.max(text.indexOf("《"), 0);
        span.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
