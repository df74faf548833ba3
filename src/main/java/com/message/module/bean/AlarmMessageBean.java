/*
 * Holds one alarm message: its ids, content, time, a cloud picture path and a local picture path,
 * integer 0/1 flags for deletion and image caching and presence, and a UI selection flag. It
 * implements Parcelable so it can travel in an Intent or Bundle: writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order.
 */
package com.message.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmMessageBean implements Parcelable {
    private int message_id;
    private String alarm_content;
    private String picture_path;//云端图片地址
    private long alarm_time;
    private int alarm;
    private String device_id;
    private int is_delete;//是否删除 0=否 1=是
    private int is_load_image;//是否缓存 0 1
    private int is_exist_image;//图片是否存在，0否，1是
    private String real_picture_path;//本地图片地址


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Public and also reachable through isCheck and setCheck; it is parceled too, so a selection
     * survives being passed between components.
     */
    public boolean isCheck;

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public String getAlarm_content() {
        return alarm_content;
    }

    public void setAlarm_content(String alarm_content) {
        this.alarm_content = alarm_content;
    }

    public String getPicture_path() {
        return picture_path;
    }

    public void setPicture_path(String picture_path) {
        this.picture_path = picture_path;
    }

    public long getAlarm_time() {
        return alarm_time;
    }

    public void setAlarm_time(long alarm_time) {
        this.alarm_time = alarm_time;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getIs_load_image() {
        return is_load_image;
    }

    public void setIs_load_image(int is_load_image) {
        this.is_load_image = is_load_image;
    }

    public int getIs_exist_image() {
        return is_exist_image;
    }

    public void setIs_exist_image(int is_exist_image) {
        this.is_exist_image = is_exist_image;
    }

    public String getReal_picture_path() {
        return real_picture_path;
    }

    public void setReal_picture_path(String real_picture_path) {
        this.real_picture_path = real_picture_path;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reading constructor field for field; real_picture_path
        // comes right after device_id, not in declaration order, and the constructor follows the
        // same sequence. A new field must go at the same position in both places.
        dest.writeInt(this.message_id);
        dest.writeString(this.alarm_content);
        dest.writeString(this.picture_path);
        dest.writeLong(this.alarm_time);
        dest.writeInt(this.alarm);
        dest.writeString(this.device_id);
        dest.writeString(this.real_picture_path);
        dest.writeInt(this.is_delete);
        dest.writeInt(this.is_load_image);
        dest.writeInt(this.is_exist_image);
        // The boolean is stored as a byte, 1 for true and 0 for false, and read back as true for
        // any nonzero byte.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every int at 0, every string null and isCheck false.
     */
    public AlarmMessageBean() {
    }

    protected AlarmMessageBean(Parcel in) {
        this.message_id = in.readInt();
        this.alarm_content = in.readString();
        this.picture_path = in.readString();
        this.alarm_time = in.readLong();
        this.alarm = in.readInt();
        this.device_id = in.readString();
        this.real_picture_path = in.readString();
        this.is_delete = in.readInt();
        this.is_load_image = in.readInt();
        this.is_exist_image = in.readInt();
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances through a public static final field named CREATOR; newArray lets
     * it create typed arrays of this class.
     */
    public static final Creator<AlarmMessageBean> CREATOR = new Creator<AlarmMessageBean>() {
        @Override
        public AlarmMessageBean createFromParcel(Parcel source) {
            return new AlarmMessageBean(source);
        }

        @Override
        public AlarmMessageBean[] newArray(int size) {
            return new AlarmMessageBean[size];
        }
    };
}
