/*
 * Response holder with a paged result: pages plus a list of data entries. Each entry mixes goods
 * fields (goodsid, image, name, two prices) with shop fields and a distance. id here is a String
 * while goodsid is an int.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class CollectionBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public int pages;
        public List<DataBean> data;

        public static class DataBean {

            public int goodsid;
            public String goodsheadimg;
            public String goodsname;
            public double goodsnowprice;
            public double goodsrawprice;
            public String id;
            public String shopheadimg;
            public String shopname;
            public String shopaddress;
            public double shopscore;
            public int shopfavornum;
            public double distance;
        }
    }
}
