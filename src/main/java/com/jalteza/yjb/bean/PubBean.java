/*
 * Response holder whose result is a plain String rather than a nested class.
 */
package com.jalteza.yjb.bean;

public class PubBean {

    public String code;
    public String desc;
    public Object attach;
    public String result;
}
