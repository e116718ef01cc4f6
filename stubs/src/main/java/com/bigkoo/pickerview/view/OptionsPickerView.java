// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view): a one-column options picker showing
// each item's text (String.valueOf); OK reports the chosen index.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private NumberPicker picker;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            // Ignores IPickerViewData, whose text the library shows.
            texts[i] = String.valueOf(items.get(i));
        }
        wheels.removeAllViews();
        picker = texts.length == 0 ? null : addWheel(0, texts.length - 1, 0, texts, null);
    }

    @Override
    void onOk() {
        if (picker != null) {
            // The view is null here, not the clicked one.
            listener.onOptionsSelect(picker.getValue(), 0, 0, null);
        }
    }
}
