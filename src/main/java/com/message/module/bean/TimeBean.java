package com.message.module.bean;

/**
 * 推送时间段，时间格式 "HH:mm"，例如 08:00 - 12:00。
 * 字段顺序 endTime 在前：保存的 JSON 为 [{"endTime":"24:00","startTime":"00:00"}]，
 * 未修改的列表序列化后要和它完全相同。
 */
public class TimeBean {
    private String endTime;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
