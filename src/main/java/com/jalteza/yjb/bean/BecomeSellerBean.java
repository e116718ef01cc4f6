/*
 * Response holder whose result carries a token string and an int userDataStatus.
 */
package com.jalteza.yjb.bean;

public class BecomeSellerBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public String token;
        public int userDataStatus;
    }
}
