// Stand-in for the AMap location SDK (com.amap.api.location): one location fix with its address parts.
package com.amap.api.location;

import com.amap.api.services.core.CityTable;

public class AMapLocation {
    private final double latitude, longitude;
    /**
     * Address parts are the nearest listed city's, not the point's own, unlike the SDK.
     */
    private final CityTable city;

    AMapLocation(double latitude, double longitude, CityTable city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return city.province;
    }

    public String getCity() {
        return city.name;
    }

    public String getDistrict() {
        return city.district;
    }

    public String getCityCode() {
        return city.cityCode;
    }

    public String getAdCode() {
        return city.adCode;
    }
}
