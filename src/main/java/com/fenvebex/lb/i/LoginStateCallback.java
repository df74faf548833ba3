package com.fenvebex.lb.i;

/**
 * Desc: 登录状态回调
 */
public interface LoginStateCallback {
    /**
     * @param status 登录状态
     */
    void loginState(int status,String[] args);
}
