// Stand-in for the AMap location SDK (com.amap.api.location): the device position. The fix is the system
// property yjb.location ("lat,lng"; default the first city of CityTable); its address parts come from the
// nearest city of CityTable. The fix is known at once, so startLocation reports it before returning.
package com.amap.api.location;

import android.content.Context;

import com.amap.api.services.core.CityTable;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        CityTable first = CityTable.CITIES[0];
        String[] fix = System.getProperty("yjb.location", first.lat + "," + first.lng).split(",");
        double lat = Double.parseDouble(fix[0].trim());
        double lng = Double.parseDouble(fix[1].trim());
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(lat, lng, CityTable.nearest(lat, lng)));
        }
    }
}
