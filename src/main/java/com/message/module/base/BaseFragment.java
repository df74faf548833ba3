/*
 * Base fragment with the same lifecycle scaffolding as BaseActivity: onCreateView inflates the
 * subclass layout, binds views to it, attaches the optional presenter, calls initData and
 * optionally registers with EventBus, and onDestroy reverses these. It also records the last
 * visibility hint for subclasses to read.
 */
package com.message.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.message.module.mvp.BasePresenter;
import com.message.module.mvp.IView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IView {

    protected P mPresenter;
    protected View view;
    protected Unbinder unbinder;
    /**
     * Mirrors the last value passed to setUserVisibleHint, and stays false if that is never
     * called.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutResID = getLayoutId();
        // A layout id of 0 gives a fragment with no view, and presenter setup, initData and
        // EventBus registration are all skipped, leaving unbinder and mPresenter null.
        if (layoutResID == 0) {
            return null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(layoutResID, container, false);
        // Binds against the inflated view, not the activity, because the fragment's views are not
        // yet in the activity's hierarchy.
        unbinder = ButterKnife.bind(this, view);
        initCommonData();
        initData();
        if (getUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initCommonData() {
        mPresenter = loadPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public final <EVENT extends BaseEvent> void postEventMessage(EVENT event) {
        EventBus.getDefault().post(event);
    }

    public final <EVENT extends BaseEvent> void postStickyEventMessage(EVENT event) {
        EventBus.getDefault().postSticky(event);
    }


    /**
     * 获取布局id
     *
     * @return 资源文件id
     */
    protected abstract int getLayoutId();

    protected abstract P loadPresenter();

    /**
     * 获取布局中的控件
     */
    protected abstract void initData();

    /**
     * 是否使用EventBus(默认不使用)
     *
     * @return true 使用,false 不使用
     */
    protected boolean getUseEventBus() {
        return false;
    }


    @Override
    public void onDestroy() {
        // Each step is guarded because onCreateView skips its setup when getLayoutId returns 0.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (getUseEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
