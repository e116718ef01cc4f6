/*
 * Holds one page of shops. Unlike the goods beans, each entry's id is a String, and entries also
 * carry an address, a distance, a score and shopfavornum.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class SellerBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public int pages;
        public List<DataBean> data;

        public static class DataBean {

            public String id;
            public String shopheadimg;
            public String shopname;
            public String shopaddress;
            public double distance;
            public double shopscore;
            public int shopfavornum;
        }
    }
}
