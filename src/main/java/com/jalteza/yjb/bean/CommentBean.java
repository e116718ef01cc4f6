/*
 * Response holder with a paged result of comment entries. Each entry has server fields plus two
 * transient fields, which Java serialization leaves out.
 */
package com.jalteza.yjb.bean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CommentBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public int pages;
        public List<DataBean> data;

        public static class DataBean {

            public int id;
            public String userHeadImg;
            public String userNickName;
            public String content;
            public String ispraise;
            public int praiseNum;
            public int replayNum;
            public double score;
            public String imgs;
            public long createDate;
            // replies shown under a comment, and the page of them loaded last
            public transient List<DataBean> replays;
            /**
             * Each entry gets its own counter starting at 1, which is advanced in place. For
             * example, incrementAndGet moves it to 2 without replacing the field.
             */
            public transient AtomicInteger replayPage = new AtomicInteger(1);
        }
    }
}
