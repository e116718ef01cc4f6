/*
 * Four plain fields: cartId, goodsNum, remarks and deduPrice.
 */
package com.jalteza.yjb.bean;

public class CartJson {

    public int cartId;
    public int goodsNum;
    public String remarks;
    public double deduPrice;
}
