/*
 * Response holder whose result is a list of Serializable entries, each with title, label and body
 * strings.
 */
package com.jalteza.yjb.bean;

import java.io.Serializable;
import java.util.List;

public class HotBean {

    public String code;
    public String desc;
    public Object attach;
    public List<ResultBean> result;

    public static class ResultBean implements Serializable {

        public String title;
        public String label;
        public String body;
    }
}
