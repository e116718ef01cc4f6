/*
 * Response holder with a paged result. Each entry holds one ordernum, status and price, plus a
 * single goods name, image and count.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class OrderBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public int pages;
        public List<DataBean> data;

        public static class DataBean {

            public String ordernum;
            public int orderstatus;
            public double orderprice;
            public String goodsname;
            public String goodsheadimg;
            public int goodsnum;
        }
    }
}
