/*
 * Holds a parsed server reply whose result is a list of shops, each with a name, type text, head
 * image, score, images and address.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class SiftBean {

    public String code;
    public String desc;
    public Object attach;
    public List<ResultBean> result;

    public static class ResultBean {

        public String id;
        public String shopname;
        public String shopTypeText;
        public String shopheadimg;
        public double shopscore;
        public String shopImgs;
        public String shopaddress;
    }
}
