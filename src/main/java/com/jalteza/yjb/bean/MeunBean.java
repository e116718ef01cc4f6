/*
 * Response holder whose result is a list of entries, each with an int id, a name and a headimg.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class MeunBean {

    public String code;
    public String desc;
    public Object attach;
    public List<ResultBean> result;

    public static class ResultBean {

        public int id;
        public String name;
        public String headimg;
    }
}
