// Stand-in for AMap search (com.amap.api.services.poisearch): keyword search over the places of CityTable.
// A place matches when its name or address contains the keyword (an empty keyword matches all), it lies in
// the query's city (when one is given) and within the bound (when one is set); results are sorted by
// distance from the bound's centre and posted to the main thread with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.CityTable;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;

public class PoiSearch {

    public static class Query {
        final String keyWord, city;

        public Query(String keyWord, String ctgr, String city) {
            this.keyWord = keyWord;
            this.city = city;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        String key = query.keyWord == null ? "" : query.keyWord.trim();
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (CityTable c : CityTable.CITIES) {
            if (query.city != null && !query.city.isEmpty() && CityTable.byName(query.city) != c) continue;
            for (CityTable.Place p : c.places) {
                if (!p.name.contains(key) && !p.address.contains(key)) continue;
                LatLonPoint point = new LatLonPoint(p.lat, p.lng);
                if (bound != null && distance(point) > bound.radius) continue;
                pois.add(new PoiItem(p.name, p.address, c.province, c.name, c.district, c.adCode, point));
            }
        }
        if (bound != null) {
            Collections.sort(pois, (a, b) -> Double.compare(distance(a.getLatLonPoint()), distance(b.getLatLonPoint())));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(pois), 1000);
        });
    }

    private double distance(LatLonPoint p) {
        return CityTable.distance(bound.center.getLatitude(), bound.center.getLongitude(), p.getLatitude(), p.getLongitude());
    }
}
