/*
 * Serializable holder of shop location fields: province, city, area, area code, coordinates and
 * Town.
 */
package com.jalteza.yjb.bean;

import java.io.Serializable;

public class MapBean implements Serializable {

    public String shopPro;
    public String shopCity;
    public String shopArea;
    public String shopAreaCode;
    public double shopLat;
    public double shopLng;
    public String Town;
}
