package com.fenvebex.lb.bean;

/**
 * 门磁：房间名、房间里的位置和联动的预置位（数字文本，"0" 表示关闭）。
 */
public class MenciInfo {
	private String roomName;
	private String roomPosition;
	private String alarmPosition;

	public MenciInfo(String roomName, String roomPosition, String alarmPosition) {
		this.roomName = roomName;
		this.roomPosition = roomPosition;
		this.alarmPosition = alarmPosition;
	}

	public String getRoomName() {
		return roomName;
	}

	public String getRoomPosition() {
		return roomPosition;
	}

	public String getAlarmPosition() {
		return alarmPosition;
	}

	public void setAlarmPosition(String alarmPosition) {
		this.alarmPosition = alarmPosition;
	}
}
