/*
 * Wrapper that holds one AlarmMessageBean under motion_detection, which stays null until it is
 * set.
 */
package com.message.module.bean;

public class AlarmMessageWrapper {
    private AlarmMessageBean motion_detection;

    public AlarmMessageBean getMotion_detection() {
        return motion_detection;
    }

    public void setMotion_detection(AlarmMessageBean motion_detection) {
        this.motion_detection = motion_detection;
    }
}
