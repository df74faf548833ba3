/*
 * Holds a mode string for one son device, given by its type and uid; all three strings are stored
 * as given and stay null until set.
 */
package com.welroLix.bean;

public class LampMode {
    private String sonDevice_type;
    private String sonDevice_uid;
    private String mode;

    public String getSonDevice_type() {
        return sonDevice_type;
    }

    public void setSonDevice_type(String sonDevice_type) {
        this.sonDevice_type = sonDevice_type;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSonDevice_uid() {
        return sonDevice_uid;
    }

    public void setSonDevice_uid(String sonDevice_uid) {
        this.sonDevice_uid = sonDevice_uid;
    }
}
