// Stand-in for the AMap map data (com.amap.api): a small table of cities and places that the location,
// geocode and place-search stand-ins (and the CityPicker stand-in) answer from.
package com.amap.api.services.core;

public class CityTable {

    public static class Place {
        public final String name, address;
        public final double lat, lng;

        Place(String name, String address, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }
    }

    public final String name, province, district, cityCode, adCode;
    public final double lat, lng;
    public final Place[] places;

    CityTable(String name, String province, String district, String cityCode, String adCode, double lat, double lng, Place... places) {
        this.name = name;
        this.province = province;
        this.district = district;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.lat = lat;
        this.lng = lng;
        this.places = places;
    }

    public static final CityTable[] CITIES = {
            new CityTable("北京市", "北京市", "东城区", "010", "110101", 39.9288, 116.4164,
                    new Place("王府井百货大楼", "王府井大街255号", 39.9139, 116.4108),
                    new Place("北京站", "毛家湾胡同甲13号", 39.9029, 116.4271),
                    new Place("东单体育中心", "东单北大街甲2号", 39.9115, 116.4186)),
            new CityTable("上海市", "上海市", "黄浦区", "021", "310101", 31.2317, 121.4846,
                    new Place("人民广场", "人民大道120号", 31.2304, 121.4737),
                    new Place("南京路步行街", "南京东路300号", 31.2362, 121.4801),
                    new Place("豫园", "安仁街218号", 31.2272, 121.4921)),
            new CityTable("广州市", "广东省", "越秀区", "020", "440104", 23.1291, 113.2644,
                    new Place("北京路步行街", "北京路188号", 23.1250, 113.2690),
                    new Place("越秀公园", "解放北路988号", 23.1394, 113.2636),
                    new Place("广州火车站", "环市西路159号", 23.1490, 113.2573)),
            new CityTable("深圳市", "广东省", "福田区", "0755", "440304", 22.5410, 114.0550,
                    new Place("市民中心", "福中三路2012号", 22.5431, 114.0579),
                    new Place("华强北商业街", "华强北路1002号", 22.5445, 114.0836),
                    new Place("莲花山公园", "红荔路6030号", 22.5549, 114.0567)),
            new CityTable("杭州市", "浙江省", "上城区", "0571", "330102", 30.2500, 120.1692,
                    new Place("河坊街", "河坊街180号", 30.2420, 120.1665),
                    new Place("湖滨银泰", "延安路258号", 30.2585, 120.1627),
                    new Place("杭州站", "环城东路1号", 30.2437, 120.1827)),
            new CityTable("成都市", "四川省", "锦江区", "028", "510104", 30.6570, 104.0806,
                    new Place("春熙路", "春熙路西段8号", 30.6557, 104.0781),
                    new Place("太古里", "中纱帽街8号", 30.6527, 104.0834),
                    new Place("天府广场", "人民南路一段86号", 30.6574, 104.0658)),
            new CityTable("武汉市", "湖北省", "江岸区", "027", "420102", 30.5930, 114.3050,
                    new Place("江汉路步行街", "江汉路118号", 30.5810, 114.2914),
                    new Place("汉口江滩", "沿江大道168号", 30.5888, 114.3020),
                    new Place("汉口火车站", "发展大道1号", 30.6169, 114.2555)),
            new CityTable("西安市", "陕西省", "碑林区", "029", "610103", 34.2563, 108.9420,
                    new Place("钟楼", "东大街1号", 34.2610, 108.9470),
                    new Place("碑林博物馆", "三学街15号", 34.2557, 108.9580),
                    new Place("南门", "南大街1号", 34.2526, 108.9473)),
    };

    /** Distance in metres (equirectangular, good enough within a country). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371000;
    }

    public static CityTable nearest(double lat, double lng) {
        CityTable best = CITIES[0];
        for (CityTable c : CITIES) {
            if (distance(lat, lng, c.lat, c.lng) < distance(lat, lng, best.lat, best.lng)) best = c;
        }
        return best;
    }

    /** The city with this name ("北京市" or "北京"), or null. */
    public static CityTable byName(String name) {
        for (CityTable c : CITIES) {
            if (c.name.equals(name) || c.name.equals(name + "市")) return c;
        }
        return null;
    }
}
