/*
 * Holds the attached view only through a weak reference, so the presenter does not keep it alive.
 * getView is meant for calls between attachView and detachView, because the field is null before
 * and after. It can also return null once the view has been collected.
 */
package com.message.module.mvp;

import java.lang.ref.WeakReference;

/**
 * Presenter基类
 */

public abstract class BasePresenter<V extends IView> implements IPresenter {

  private WeakReference<IView> actReference;

  @Override
  public void attachView(IView v) {
    actReference = new WeakReference<IView>(v);
  }

  @Override
  public void detachView() {
    if (actReference != null) {
      actReference.clear();
      actReference = null;
    }
  }

  @Override
  public V getView() {
    // Unchecked cast, so a view of the wrong type fails where the result is used.
    return (V) actReference.get();
  }

}
