/*
 * Holds a product uid and status as public fields, null until assigned.
 */
package com.welroLix.bean;

public class CamearBean {
    public String product_uid;
    public String product_status;
}
