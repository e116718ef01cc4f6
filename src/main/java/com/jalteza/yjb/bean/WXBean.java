/*
 * Holds a reply whose result carries the WeChat pay parameters: appid, partnerid, prepayid,
 * noncestr, timestamp, package and sign.
 */
package com.jalteza.yjb.bean;

import com.google.gson.annotations.SerializedName;

public class WXBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        /**
         * package is a Java keyword, so the field is named packageX and Gson maps the JSON key
         * "package" onto it.
         */
        @SerializedName("package")
        public String packageX;
        public String sign;
    }
}
