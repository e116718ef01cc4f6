/*
 * Response holder with a paged result. Each entry has an int recordmold, a double recordprice, a
 * recordbody, a recordtouserid string and a long createdate.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class RecordBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public int pages;
        public List<DataBean> data;

        public static class DataBean {

            public int recordmold;
            public double recordprice;
            public String recordbody;
            public String recordtouserid;
            public long createdate;
        }
    }
}
