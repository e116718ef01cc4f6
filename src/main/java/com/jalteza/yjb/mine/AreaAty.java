/*
 * Lets the user choose a place. search runs an asynchronous AMap POI search limited to the stored
 * city and a circle around APP.myLocation. Its callback refills list and refreshes the adapter.
 * Each edit of the search field runs it again. Tapping a row turns that PoiBean into a MapBean,
 * sets it as the result and closes the screen.
 */
package com.jalteza.yjb.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.yjb.APP;
import com.jalteza.yjb.R;
import com.jalteza.yjb.adapter.PoiAdapter;
import com.jalteza.yjb.bean.MapBean;
import com.jalteza.yjb.bean.PoiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点：当前位置和附近地点，可按关键字搜索；选中后以 4112 返回 "Map"（MapBean）
 */
public class AreaAty extends BaseAty {
    private TextView title;
    private EditText search;
    private ListView listView;
    /**
     * Shared by the adapter and the search callback. It is cleared and refilled in place, so the
     * adapter keeps showing the same list object.
     */
    private List<PoiBean> list = new ArrayList<>();
    private PoiAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_aty;
    }

    @Override
    protected void initData() {
        // Runs once before any typing, so the screen opens with the current location and nearby
        // places.
        search("");
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        search = findViewById(R.id.search);
        listView = findViewById(R.id.listView);
        setText(title, "选择地址");
    }

    @Override
    protected void setAdapter() {
        adapter = new PoiAdapter(context, list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // position indexes list directly, so the adapter must show list in the same order with no
        // header rows.
        listView.setOnItemClickListener((parent, view, position, id) -> pick(list.get(position)));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new asynchronous search. The text is trimmed, so typing only
                // spaces acts like the empty key and brings back the current-location row.
                search(s.toString().trim());
            }
        });
    }

    /**
     * Places near the current location whose name or address contains key. With an empty key the
     * current location comes first.
     */
    private void search(String key) {
        // city also serves as the check for a usable location. With a null city no radius is set
        // and no current-location row is added.
        String city = APP.myLocation.getCity();
        PoiSearch poiSearch = new PoiSearch(context, new PoiSearch.Query(key, "", city));
        if (city != null) {
            // 20000 is the radius in metres, so results stay within 20 km of the stored
            // coordinates.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(APP.myLocation.getLat(), APP.myLocation.getLng()), 20000));
        }
        // The listener uses adapter, so setAdapter must have run before the first result arrives.
        poiSearch.setOnPoiSearchListener((result, rCode) -> {
            list.clear();
            // The current-location row is built from APP.myLocation with an empty snippet. It is
            // flagged true so pick can tell it apart from search hits.
            if (key.isEmpty() && city != null) {
                list.add(new PoiBean(true, "当前位置：" + city + APP.myLocation.getDistrict(), APP.myLocation.getProvince(),
                        city, APP.myLocation.getDistrict(), APP.myLocation.getAdCode(), "",
                        APP.myLocation.getLat(), APP.myLocation.getLng()));
            }
            // A result with any rCode other than 1000, or a null result, adds no places. The
            // adapter is still refreshed, so rows from the last search disappear.
            if (rCode == 1000 && result != null) {
                for (PoiItem item : result.getPois()) {
                    list.add(new PoiBean(false, item.getTitle(), item.getProvinceName(), item.getCityName(),
                            item.getAdName(), item.getAdCode(), item.getSnippet(),
                            item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                }
            }
            adapter.notifyDataSetChanged();
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Province, city, district, adcode and coordinates come from the row. For the current-location
     * row they are APP.myLocation's values.
     */
    private void pick(PoiBean poi) {
        MapBean bean = new MapBean();
        bean.shopPro = poi.getProvince();
        bean.shopCity = poi.getCityName();
        bean.shopArea = poi.getAd();
        bean.shopAreaCode = poi.getAdCode();
        bean.shopLat = poi.getLat();
        bean.shopLng = poi.getLng();
        // The current location has no place name, so its district stands in for the street.
        bean.Town = poi.isLoc() ? poi.getAd() : poi.getTitleName();
        setResult(4112, new Intent().putExtra("Map", bean));
        finish();
    }
}
