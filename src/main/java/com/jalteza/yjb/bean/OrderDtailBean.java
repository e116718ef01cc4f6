/*
 * Response holder for one order: number, status, price, a name, phone and address, and a list of
 * goods lines, each with its own count and price.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class OrderDtailBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public String ordernum;
        public int orderstatus;
        public double orderprice;
        public String name;
        public String phone;
        public String address;
        public List<GoodsBean> goods;

        public static class GoodsBean {

            public String goodsname;
            public String goodsheadimg;
            public int goodsnum;
            public double price;
        }
    }
}
