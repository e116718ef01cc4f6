/*
 * Holds a reply whose result lists cart-style rows, each with a unit price, a total price, a mail
 * price, deduPrice, counts and a msg.
 */
package com.jalteza.yjb.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingBean {

    public String code;
    public String desc;
    public Object attach;
    public List<ResultBean> result;

    /**
     * ResultBean is Serializable, so rows can travel in an Intent. isSelect is an ordinary mutable
     * field next to the server data.
     */
    public static class ResultBean implements Serializable {

        public int id;
        public String goodsName;
        public String headImg;
        public String labelJson;
        public double unitPrice;
        public double price;
        public double goodsMailPrice;
        public double deduPrice;
        public int goodsNum;
        public int stock;
        public int shelf;
        public boolean isSelect;
        public String msg;
    }
}
