/*
 * Response holder with code, desc and attach, and a result holding two protocol strings.
 */
package com.jalteza.yjb.bean;

public class AboustBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public String sellerprotocol;
        public String refereeprotocol;
    }
}
