/*
 * Carries one status string, set once through the constructor.
 */
package com.jalteza.yjb.bean;

public class StatusEventBus {
    public String status;

    public StatusEventBus(String status) {
        this.status = status;
    }
}
