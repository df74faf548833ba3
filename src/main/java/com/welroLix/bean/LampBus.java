/*
 * Carries the gateway uid, son device type and uid, temperature, humidity, light, isOpen and mode
 * for one device, each through a plain getter and setter with no range checks; numbers start at 0
 * and strings at null.
 */
package com.welroLix.bean;

public class LampBus {

    private String gateway_uid;
    private String sonDevice_type;
    /**
     * Temperature and humidity are doubles but light is an int, so a fractional light value must
     * be rounded before setLight.
     */
    private double temperature;
    private double humidity;
    private int light;
    private String sonDevice_uid;
    /**
     * An int, not a boolean, so any value passes through unchanged.
     */
    private int isOpen;

    /**
     * temperature
     */
    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    /**
     * humidity
     */
    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    /**
     * light
     */
    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    /**
     * 模式
     */
    private String mode;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public String getSonDevice_type() {
        return sonDevice_type;
    }

    public void setSonDevice_type(String sonDevice_type) {
        this.sonDevice_type = sonDevice_type;
    }

    public void setSonDevice_uid(String sonDevice_uid) {
        this.sonDevice_uid = sonDevice_uid;
    }

    public String getSonDevice_uid() {
        return sonDevice_uid;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsOpen() {
        return isOpen;
    }
}
