/*
 * Starts an AMap location client in the constructor and keeps only the latest fix its listener
 * delivers. The getters read that stored fix, so before the first callback they return the
 * defaults. getLatlon runs a separate asynchronous geocode query on each call, independent of the
 * stored fix.
 */
package com.jalteza.yjb.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.jalteza.yjb.callback.SuccessBack;

/**
 * 定位：保存当前位置，并把城市名转成经纬度
 */
public class MyLocation {
    private Context context;
    private AMapLocation location;

    public MyLocation(Context context) {
        this.context = context;
        AMapLocationClient client = new AMapLocationClient(context);
        // Each callback overwrites the last one without checking its error code, and the client is
        // not stopped here, so updates keep arriving while it runs.
        client.setLocationListener(aMapLocation -> location = aMapLocation);
        client.startLocation();
    }

    // Without a fix the names are null and the coordinates 0.
    public String getCity() {
        return location == null ? null : location.getCity();
    }

    public String getProvince() {
        return location == null ? null : location.getProvince();
    }

    public String getDistrict() {
        return location == null ? null : location.getDistrict();
    }

    public String getCityCode() {
        return location == null ? null : location.getCityCode();
    }

    public String getAdCode() {
        return location == null ? null : location.getAdCode();
    }

    public double getLat() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLng() {
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * 城市名转经纬度。The answer arrives later on the main thread; a name that is not found gives no call.
     */
    public void getLatlon(String cityName, SuccessBack<GeocodeAddress> back) {
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener((result, rCode) -> {
            // rCode 1000 is AMap's success code; only the first match is passed on, and any other
            // code or an empty list ends without a callback.
            if (rCode == 1000 && result != null && !result.getGeocodeAddressList().isEmpty()) {
                back.call(result.getGeocodeAddressList().get(0));
            }
        });
        // The city name is used both as the address and as the city that limits the search.
        search.getFromLocationNameAsyn(new GeocodeQuery(cityName, cityName));
    }
}
