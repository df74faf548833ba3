/*
 * Carries a color as an RGB string plus three int values, slpha, warm_slpha and white_slpha,
 * through plain accessors; the string is stored as given with no format check, and the ints start
 * at 0.
 */
package com.welroLix.bean;

public class LampColorLightBus {

    private String color_rgb;
    private int slpha;
    private int warm_slpha;
    private int white_slpha;

    public int getWarm_slpha() {
        return warm_slpha;
    }

    public void setWarm_slpha(int warm_slpha) {
        this.warm_slpha = warm_slpha;
    }

    public int getWhite_slpha() {
        return white_slpha;
    }

    public void setWhite_slpha(int white_slpha) {
        this.white_slpha = white_slpha;
    }

    public String getColor_rgb() {
        return color_rgb;
    }

    public void setColor_rgb(String color_rgb) {
        this.color_rgb = color_rgb;
    }

    public int getSlpha() {
        return slpha;
    }

    public void setSlpha(int slpha) {
        this.slpha = slpha;
    }
}
