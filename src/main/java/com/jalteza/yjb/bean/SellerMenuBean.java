/*
 * Holds a reply whose result is a list of menu entries, each with an id, a name, an orderby value
 * and an isSelect flag.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class SellerMenuBean {

    public String code;
    public String desc;
    public Object attach;
    public List<ResultBean> result;

    public static class ResultBean {

        public int id;
        public String name;
        public int orderby;
        public boolean isSelect;
    }
}
