/*
 * Carries one info string passed to the constructor.
 */
package com.jalteza.yjb.bean;

public class PayBus {
    public String info;

    public PayBus(String info) {
        this.info = info;
    }
}
