/*
 * Carries one warm_slpha int through a plain setter and getter; it starts at 0.
 */
package com.welroLix.bean;

public class WarmSlphaBus {
    private int warm_slpha;

    public void setWarm_slpha(int warm_slpha) {
        this.warm_slpha = warm_slpha;
    }

    public int getWarm_slpha() {
        return warm_slpha;
    }
}
