/*
 * Holds the reply to a registration call: code, desc and attach around a result with the account
 * id, tokens, avatar, nickname, opentype and a status int.
 */
package com.jalteza.yjb.bean;

public class RegisterBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public String id;
        public String token;
        public String userheadimg;
        public String usernickname;
        public String opentype;
        public String sockettoken;
        public int userDataStatus;
    }
}
