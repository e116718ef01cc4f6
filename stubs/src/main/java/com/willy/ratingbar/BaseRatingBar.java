// Stand-in for SimpleRatingBar (com.willy.ratingbar): five stars drawn as text, e.g. ★★★☆☆ for 3.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class BaseRatingBar extends TextView {
    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.parseColor("#FFA300"));
        setRating(0);
    }

    // Rounded to whole stars, 0 to 5.
    public void setRating(float rating) {
        int stars = Math.max(0, Math.min(5, Math.round(rating)));
        setText("★★★★★".substring(0, stars) + "☆☆☆☆☆".substring(stars));
    }
}
