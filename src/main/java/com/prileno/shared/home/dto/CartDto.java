/*
 * Reports the cart page link and the number of goods in the cart. count reads 0 when it was never
 * set.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

/**
 * 购物车(/shop31/index/cart.do)
 */
public class CartDto implements Serializable {

    private String url;
    /** 购物车商品数 */
    private int count;

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
    }
}
