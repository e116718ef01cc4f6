/*
 * Response holder with a paged result whose entries have the same four fields as RecommendBean's
 * entries: goodsid, goodsheadimg, goodsname and goodsnowprice.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class LikenBean {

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
        }
    }
}
