/*
 * Carries a single product uid through a plain getter and setter; it starts null.
 */
package com.welroLix.bean;

public class HelloXLinkBus {
    private String product_uid;

    public String getProduct_uid() {
        return product_uid;
    }

    public void setProduct_uid(String product_uid) {
        this.product_uid = product_uid;
    }
}
