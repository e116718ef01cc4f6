package com.jalteza.yjb.bean;

import java.util.List;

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
        }
    }
}
