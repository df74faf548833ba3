/*
 * Carries a type string and a white_slpha int through plain accessors with no checks; they start
 * as null and 0.
 */
package com.welroLix.bean;

public class WhiteSlphaBus {
    private String type;
    private int white_slpha;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setWhite_slpha(int white_slpha) {
        this.white_slpha = white_slpha;
    }

    public int getWhite_slpha() {
        return white_slpha;
    }
}
