package com.fenvebex.lb.bean;

/**
 * 设备扫描到的一个wifi：SSID、安全类型和加密类型。
 */
public class WifiInfo {
	private String SSID;
	private String safeType;
	private String encryType;

	public WifiInfo() {
	}

	public WifiInfo(String SSID) {
		this.SSID = SSID;
	}

	public String getSSID() {
		return SSID;
	}

	public void setSSID(String SSID) {
		this.SSID = SSID;
	}

	public String getSafeType() {
		return safeType;
	}

	public void setSafeType(String safeType) {
		this.safeType = safeType;
	}

	public String getEncryType() {
		return encryType;
	}

	public void setEncryType(String encryType) {
		this.encryType = encryType;
	}
}
