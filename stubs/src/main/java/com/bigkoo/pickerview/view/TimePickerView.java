// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view): a time picker with a wheel for each
// field that setType shows (year, month, day, hour, minute, second), starting at the current time.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels) {
        super(context);
        this.listener = listener;
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                // Calendar months count from 0; the wheel shows 1..12.
                int value = now.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                pickers[i] = addWheel(MIN[i], MAX[i], value, null, labels == null ? null : labels[i]);
            }
        }
    }

    @Override
    void onOk() {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                date.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        listener.onTimeSelect(date.getTime(), null);
    }
}
