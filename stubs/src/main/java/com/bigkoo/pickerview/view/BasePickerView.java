// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view): a dialog with a row of wheels
// (NumberPickers) and an OK button ("确定") that reports the choice and closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    private final Dialog dialog;

    BasePickerView(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        wheels = new LinearLayout(context);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            onOk();
            dialog.dismiss();
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(wheels);
        layout.addView(ok);
        dialog.setContentView(layout);
    }

    /** Adds a wheel for min..max (shown as the given texts when not null) followed by a label. */
    NumberPicker addWheel(int min, int max, int value, String[] texts, String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(texts);
        picker.setValue(value);
        wheels.addView(picker);
        if (label != null) {
            TextView text = new TextView(context);
            text.setText(label);
            wheels.addView(text);
        }
        return picker;
    }

    abstract void onOk();

    public void show() {
        dialog.show();
    }
}
