/*
 * All nine fields are private, set only in the constructor and read through getters. There are no
 * setters, so an entry does not change once it is built.
 */
package com.jalteza.yjb.bean;

/**
 * 地址选择列表的一项：当前位置（loc）或搜索到的地点
 */
public class PoiBean {
    private boolean loc;
    private String titleName;
    private String province;
    private String cityName;
    private String ad;
    private String adCode;
    private String snippet;
    private double lat;
    private double lng;

    /**
     * Six arguments in a row are Strings, so swapping two of them still compiles. The order is
     * titleName, province, cityName, ad, adCode, snippet, then lat before lng.
     */
    public PoiBean(boolean loc, String titleName, String province, String cityName, String ad, String adCode,
                   String snippet, double lat, double lng) {
        this.loc = loc;
        this.titleName = titleName;
        this.province = province;
        this.cityName = cityName;
        this.ad = ad;
        this.adCode = adCode;
        this.snippet = snippet;
        this.lat = lat;
        this.lng = lng;
    }

    public boolean isLoc() {
        return loc;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getProvince() {
        return province;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAd() {
        return ad;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getSnippet() {
        return snippet;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
