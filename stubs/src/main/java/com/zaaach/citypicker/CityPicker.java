// Stand-in for CityPicker 2.x (com.zaaach.citypicker): a dialog listing the located city first, then the
// cities of the AMap stand-in's CityTable. A tap on a city calls onPick(position, city) and closes; a tap on
// the located row with no located city calls onLocate; back or the cancel button calls onCancel.
// locateComplete(city, 132 success / 321 failure) updates the located row of the dialog on screen.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.services.core.CityTable;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private static final int SUCCESS = 132;
    /** The picker on screen, so that locateComplete from a new CityPicker finds it. */
    private static Picker current;

    private final FragmentActivity activity;
    private LocatedCity locatedCity;
    private OnPickListener listener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        current = new Picker(activity, locatedCity, listener);
        current.show();
    }

    public void locateComplete(LocatedCity city, int state) {
        if (current != null && current.getOwnerActivity() == activity && current.isShowing()) {
            current.setLocated(state == SUCCESS ? city : null, state == SUCCESS ? null : "定位失败");
        }
    }

    private static class Picker extends Dialog {
        private final OnPickListener listener;
        private final List<City> cities = new ArrayList<>();
        private final ArrayAdapter<String> adapter;
        private LocatedCity located;

        Picker(FragmentActivity activity, LocatedCity located, OnPickListener listener) {
            super(activity);
            setOwnerActivity(activity);
            this.listener = listener;
            setTitle("选择城市");
            for (CityTable c : CityTable.CITIES) {
                cities.add(new City(c.name, c.province, c.cityCode));
            }
            adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
            ListView listView = new ListView(activity);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (position == 0 && this.located == null) {
                    listener.onLocate();
                    return;
                }
                listener.onPick(position, position == 0 ? this.located : cities.get(position - 1));
                dismiss();
            });
            Button cancel = new Button(activity);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> cancel());
            setOnCancelListener(d -> listener.onCancel());
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(listView);
            layout.addView(cancel);
            setContentView(layout);
            setLocated(located, "点击定位");
        }

        void setLocated(LocatedCity located, String noCityText) {
            this.located = located;
            adapter.clear();
            adapter.add("定位城市：" + (located != null ? located.getName() : noCityText));
            for (City c : cities) {
                adapter.add(c.getName());
            }
        }
    }
}
