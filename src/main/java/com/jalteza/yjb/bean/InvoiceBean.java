/*
 * Response holder whose result is one entry. titleType is an int and price a double, and every
 * other field is a string.
 */
package com.jalteza.yjb.bean;

public class InvoiceBean {

    public String code;
    public String desc;
    public Object attach;
    public ResultBean result;

    public static class ResultBean {

        public String orderNum;
        public String invoiceType;
        public int titleType;
        public String title;
        public String taxNum;
        public String note;
        public String email;
        public double price;
    }
}
