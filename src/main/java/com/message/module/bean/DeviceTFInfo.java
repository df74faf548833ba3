/*
 * Carries one device's SD card state: an id, a status code, and total and used space. These are
 * the same capacity fields as DeviceSettingInfo.Storage, but in a standalone type with no
 * conversion between the two.
 */
package com.message.module.bean;

public class DeviceTFInfo {

    private String device_id;
    /**
     * An unchecked int that reads 0 until setStorage_status runs.
     */
    private int storage_status;
    private int total_storage;//SD 卡总存储空间  （M）
    private int used_storage;//已用SD 空间（M）

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getTotal_storage() {
        return total_storage;
    }

    public void setTotal_storage(int total_storage) {
        this.total_storage = total_storage;
    }

    public int getUsed_storage() {
        return used_storage;
    }

    public void setUsed_storage(int used_storage) {
        this.used_storage = used_storage;
    }

    public int getStorage_status() {
        return storage_status;
    }

    public void setStorage_status(int storage_status) {
        this.storage_status = storage_status;
    }
}
