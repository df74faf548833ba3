package com.message.module.mvp;

/**
 * View基类
 */

public interface IView {
}
