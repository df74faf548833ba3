package com.message.module.mvp;

/**
 * Presenter接口
 */

public interface IPresenter<V extends IView> {

    /**
     * 依附View层
     */
    void attachView(V view);

    /**
     * 解除依附View层
     */
    void detachView();

    /**
     * 返回加载的View层
     */
    IView getView();
}
