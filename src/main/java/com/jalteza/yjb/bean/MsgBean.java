/*
 * Response holder with a paged result. Each entry has an id, title, body, a long createdate and an
 * int status.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class MsgBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public int pages;
        public List<DataBean> data;

        public static class DataBean {

            public int id;
            public String title;
            public String body;
            public long createdate;
            public int status;
        }
    }
}
