/*
 * Builds a one-column picker over a fixed list: labels are computed once in the constructor, and
 * the selection callback maps the picked index back into the same list. setBack may be called
 * before or after show, since back is read only when an option is chosen.
 */
package com.jalteza.yjb.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jalteza.yjb.callback.SuccessBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列选择器：显示每项的 name 字段（没有则 toString），选中后回调该项
 */
public class OptionsUtils<T> {
    private OptionsPickerView<String> picker;
    private SuccessBack<Object> back;

    public OptionsUtils(Context context, List<T> list) {
        picker = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            if (back != null) {
                // options1 indexes names, which lines up with list because labels were added in
                // list order.
                back.call(list.get(options1));
            }
        }).build();
        List<String> names = new ArrayList<>();
        for (T item : list) {
            names.add(name(item));
        }
        picker.setPicker(names);
    }

    private String name(T item) {
        try {
            // getField finds only public fields, inherited ones included; a missing field falls
            // back to toString, and a null value gives "null".
            return String.valueOf(item.getClass().getField("name").get(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }

    public void setBack(SuccessBack<Object> back) {
        this.back = back;
    }

    public void show() {
        picker.show();
    }
}
