package com.welroLix.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * members changes it.
 */
public class StorageBus implements Serializable {
	private String storage_set;
	private String gateway_uid;
	/**
	 * Storage amounts are kept as Strings, so no unit or numeric format is enforced here.
	 */
	private String used_storage;
	private String total_storage;
	private int storage_staue;
	
	public String getStorage_set() {
		return storage_set;
	}
	public void setStorage_set(String storage_set) {
		this.storage_set = storage_set;
	}
	/**
	 * @param gateway_uid the gateway_uid to set
	 */
	public void setGateway_uid(String gateway_uid) {
		this.gateway_uid = gateway_uid;
	}
	/**
	 * @return the gateway_uid
	 */
	public String getGateway_uid() {
		return gateway_uid;
	}
	/**
	 * @param used_storage the used_storage to set
	 */
	public void setUsed_storage(String used_storage) {
		this.used_storage = used_storage;
	}
	/**
	 * @param total_storage the total_storage to set
	 */
	public void setTotal_storage(String total_storage) {
		this.total_storage = total_storage;
	}
	/**
	 * @param storage_staue the storage_staue to set
	 */
	public void setStorage_staue(int storage_staue) {
		this.storage_staue = storage_staue;
	}
	/**
	 * @return the used_storage
	 */
	public String getUsed_storage() {
		return used_storage;
	}
	/**
	 * @return the total_storage
	 */
	public String getTotal_storage() {
		return total_storage;
	}
	/**
	 * @return the storage_staue
	 */
	public int getStorage_staue() {
		return storage_staue;
	}

}
