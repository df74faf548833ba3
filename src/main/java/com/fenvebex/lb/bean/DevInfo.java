/*
 * Holds one device's record in a Serializable bean: its identifiers, account and LAN/WAN password
 * strings, channel, status, capability flags, online and LAN state, call details, list index,
 * network type, selection flag and a cached Thumbnail. Each of the three argument constructors
 * fills a different subset of fields, and all the others keep their defaults until a setter runs.
 * Serializing an instance also serializes the thumbnail field, so a non-null Thumbnail must itself
 * be serializable.
 */
package com.fenvebex.lb.bean;

import com.fenvebex.lb.db.Thumbnail;

import java.io.Serializable;

public class DevInfo implements Serializable{
	
	private int hkid;
	private String devid;
	private String wanPassword;
	private String userName;
	private String password;
	private int channel;
	private int status;
	/**
	 * The only capitalised field. It is read and written through getName and setName.
	 */
	private String Name;
	private String remark;
	private String audioType;
	private String videotype;
	/**
	 * Included when the object is serialized unless it is null.
	 */
	private Thumbnail thumbnail;
	private boolean isOnline;
	private boolean isLan;
	private boolean isContainAlarmAudio;
	private boolean isContainRgb;
	private boolean isContainPir;
	private boolean isContainAlarm;
	private boolean isContainAlarmClock;
	private String callId;
	private int callType;
	private int alarm;
	/**
	 * Starts at 0, so an object that was never given an index reports the first position.
	 */
	private int index = 0;
	/**
	 * Starts at -1, so -1 means that neither the six-argument constructor nor setNetType has run.
	 */
	private int netType = -1;
	/**
	 * Starts unselected. Only setSelected changes it.
	 */
	private boolean isSelected = false;

	public boolean isLan() {
		return isLan;
	}

	public void setLan(boolean lan) {
		isLan = lan;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Leaves every field at its default: null strings and thumbnail, false flags, zero numbers,
	 * except netType, which is -1.
	 */
	public DevInfo(){

	}

	/**
	 * The arguments are not in field order: devid comes first, hkid second, and status last after
	 * netType. Three int parameters sit side by side, so swapping them still compiles.
	 */
	public DevInfo( String devid, int hkid, String videotype, String audioType,int netType, int status) {
		this.devid = devid;
		this.hkid = hkid;
		this.videotype = videotype;
		this.audioType = audioType;
		this.status = status;
		this.netType = netType;
	}

	/**
	 * Sets only the id and the remark, so netType stays -1 and the other fields keep their
	 * defaults.
	 */
	public DevInfo(String devid, String remark) {
		this.devid = devid;
		this.remark = remark;
	}

	/**
	 * Takes the credentials first, then devid and the display name, which is stored in the Name
	 * field.
	 */
	public DevInfo(String username, String password, String devid, String name) {
		this.userName = username;
		this.password = password;
		this.devid = devid;
		this.Name = name;
	}

	public boolean isContainAlarmAudio() {
		return isContainAlarmAudio;
	}

	public void setContainAlarmAudio(boolean containAlarmAudio) {
		isContainAlarmAudio = containAlarmAudio;
	}

	public boolean isContainRgb() {
		return isContainRgb;
	}

	public void setContainRgb(boolean containRgb) {
		isContainRgb = containRgb;
	}

	public boolean isContainPir() {
		return isContainPir;
	}

	public void setContainPir(boolean containPir) {
		isContainPir = containPir;
	}

	public boolean isContainAlarm() {
		return isContainAlarm;
	}

	public void setContainAlarm(boolean containAlarm) {
		isContainAlarm = containAlarm;
	}

	public boolean isContainAlarmClock() {
		return isContainAlarmClock;
	}

	public void setContainAlarmClock(boolean containAlarmClock) {
		isContainAlarmClock = containAlarmClock;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCallId() {
		return callId;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getHkid() {
		return hkid;
	}

	public void setHkid(int hkid) {
		this.hkid = hkid;
	}

	public String getWanPassword() {
		return wanPassword;
	}

	public void setWanPassword(String wanPassword) {
		this.wanPassword = wanPassword;
	}

	public String getDevid() {
		return devid;
	}

	public void setDevid(String devid) {
		this.devid = devid;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public String getAudioType() {
		return audioType;
	}

	public void setAudioType(String audioType) {
		this.audioType = audioType;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getVideotype() {
		return videotype;
	}

	public void setVideotype(String videotype) {
		this.videotype = videotype;
	}

	public boolean isOnline() {
		return isOnline;
	}

	/**
	 * The parameter has the same name as the field, so the this qualifier is needed to assign the
	 * field.
	 */
	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}
	
	public int getNetType() {
		return netType;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getAlarm() {
		return alarm;
	}

	public void setAlarm(int alarm) {
		this.alarm = alarm;
	}

	public Thumbnail getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(Thumbnail thumbnail) {
		this.thumbnail = thumbnail;
	}

	public int getCallType() {
		return callType;
	}

	public void setCallType(int callType) {
		this.callType = callType;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

}
