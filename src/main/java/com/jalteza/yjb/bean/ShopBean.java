/*
 * Holds a reply whose result is a list of goods entries, each with goodsid, an image, a name and
 * current and raw prices.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class ShopBean {

    public String code;
    public String desc;
    public Object attach;
    public List<ResultBean> result;

    public static class ResultBean {

        public int goodsid;
        public String goodsheadimg;
        public String goodsname;
        public double goodsnowprice;
        public double goodsrawprice;
    }
}
