/*
 * Response holder whose result holds two account strings, aliAccount and wxAccount.
 */
package com.jalteza.yjb.bean;

public class MyInfoBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public String aliAccount;
        public String wxAccount;
    }
}
