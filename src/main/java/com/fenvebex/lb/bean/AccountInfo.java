package com.fenvebex.lb.bean;

/**
 * 保存过的登录账号。
 */
public class AccountInfo {
	private String user;
	private String password;

	public AccountInfo(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}
