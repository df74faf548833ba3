/*
 * Serializable holder for one light setting: a device id, a light type, a light state type and a
 * selected time string, read and written through plain getters and setters.
 */
package com.fenvebex.lb.bean;

import java.io.Serializable;

public class LbLightBean implements Serializable{
	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable while the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 736135904043335728L;
	private String deviceId;
	private int lightType;
	private int lightStateType;
	private String selectTime;
	
	/**
	 * Leaves selectTime null and lightStateType 0.
	 */
	public LbLightBean(String deviceId, int lightType) {
		super();
		this.deviceId = deviceId;
		this.lightType = lightType;
	}

	/**
	 * The argument order puts selectTime before lightStateType, which is the reverse of the field
	 * order.
	 */
	public LbLightBean(String deviceId, int lightType, String selectTime,
			int lightStateType) {
		super();
		this.deviceId = deviceId;
		this.lightType = lightType;
		this.selectTime = selectTime;
		this.lightStateType = lightStateType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}


	public int getLightType() {
		return lightType;
	}

	public void setLightType(int lightType) {
		this.lightType = lightType;
	}
	
	public int getLightStateType() {
		return lightStateType;
	}

	/**
	 * The parameter lightStateId is stored in lightStateType.
	 */
	public void setLightStateType(int lightStateId) {
		this.lightStateType = lightStateId;
	}

	public String getSelectTime() {
		return selectTime;
	}

	public void setSelectTime(String selectTime) {
		this.selectTime = selectTime;
	}

	
	
}
