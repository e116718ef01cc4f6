/*
 * Holds one shop's full details in result, including coordinates, images, business hours and
 * counts.
 */
package com.jalteza.yjb.bean;

import java.io.Serializable;

public class SellerDetailBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    /**
     * Only ResultBean is Serializable, so it alone, not the whole reply, can be put into an Intent
     * or Bundle.
     */
    public static class ResultBean implements Serializable {

        public String id;
        public String shopheadimg;
        public String shopname;
        public String number;
        public String shoparea;
        public String shopaddress;
        public String shopImgs;
        public String shopbody;
        public String shopBusinessDate;
        public double shopscore;
        public double shoplat;
        public double shoplng;
        public int shopsalesnum;
        public int shopfavornum;
    }
}
