// Stand-in for AMap search (com.amap.api.services.geocoder): geocodes a city name or a place name from
// CityTable. The answer is posted to the main thread with code 1000 (success); no match gives an empty list.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.CityTable;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> list = new ArrayList<>();
        CityTable city = CityTable.byName(query.locationName);
        if (city != null) {
            list.add(new GeocodeAddress(new LatLonPoint(city.lat, city.lng)));
        } else {
            for (CityTable c : CityTable.CITIES) {
                for (CityTable.Place p : c.places) {
                    if (p.name.equals(query.locationName)) list.add(new GeocodeAddress(new LatLonPoint(p.lat, p.lng)));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGeocodeSearched(new GeocodeResult(list), 1000);
        });
    }
}
