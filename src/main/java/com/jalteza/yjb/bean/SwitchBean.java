/*
 * Holds a parsed server reply whose result is one shop's full record. The record covers its
 * province, city, area code, address and coordinates, its images and body, and its type, review
 * and open states with their display texts. It also has sales, favourite and goods counts, a
 * score, a creation time and a token. Several fields are typed Object, so their shape is left to
 * the parser.
 */
package com.jalteza.yjb.bean;

public class SwitchBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public String id;
        public String shopname;
        public String shoppro;
        public String shopcity;
        public String shoparea;
        public String shopareacode;
        public String shopaddress;
        public double shoplng;
        public double shoplat;
        public String shopheadimg;
        public Object shopImgs;
        public Object shopbody;
        public int shoptype;
        public String shoptypetext;
        public int shopexamine;
        public int shopstatus;
        public int shopsalesnum;
        public int shopfavornum;
        public int shopgoodsnum;
        public double shopscore;
        public int shopbusinessstate;
        public String shopbusinessstatetext;
        public long createdate;
        public int status;
        public Object shopBusinessDate;
        public Object deviceId;
        public Object refereeMold;
        public String token;
    }
}
