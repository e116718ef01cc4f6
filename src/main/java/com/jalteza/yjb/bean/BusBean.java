/*
 * Carries one message string passed to the constructor.
 */
package com.jalteza.yjb.bean;

public class BusBean {
    public String msg;

    public BusBean(String msg) {
        this.msg = msg;
    }
}
