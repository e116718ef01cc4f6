/*
 * Response holder whose result is an unpaged list of entries with title, a long createdate and
 * status.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class NewsTypeBean {

    public String code;
    public String desc;
    public Object attach;
    public List<ResultBean> result;

    public static class ResultBean {

        public String title;
        public long createdate;
        public int status;
    }
}
