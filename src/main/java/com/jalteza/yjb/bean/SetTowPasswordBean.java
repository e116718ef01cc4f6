/*
 * Holds a reply whose result is a bare int rather than a nested object.
 */
package com.jalteza.yjb.bean;

public class SetTowPasswordBean {

    public String code;
    public String desc;
    public Object attach;
    public int result;
}
