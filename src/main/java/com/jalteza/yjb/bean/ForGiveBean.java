/*
 * Response holder whose result is a list of entries with id, userNickName, userHeadImg and phone,
 * all strings.
 */
package com.jalteza.yjb.bean;

import java.util.List;

public class ForGiveBean {

    public String code;
    public String desc;
    public Object attach;
    public List<ResultBean> result;

    public static class ResultBean {

        public String id;
        public String userNickName;
        public String userHeadImg;
        public String phone;
    }
}
