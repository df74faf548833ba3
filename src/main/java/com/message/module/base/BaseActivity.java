/*
 * Base activity that ties a subclass's layout, ButterKnife view binding, an optional presenter and
 * optional EventBus registration to the activity lifecycle. onCreate inflates the layout from
 * getLayoutId, binds views, creates and attaches the presenter, then calls initData, so subclasses
 * can use bound views and mPresenter there. onDestroy undoes these steps: it unbinds views,
 * detaches the presenter and unregisters from EventBus. Helpers post BaseEvent messages and colour
 * the status bar.
 */
package com.message.module.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvebex.lb.activity.LbBaseActivity;
import com.talvalia.tool.general.MyLog;
import com.message.module.mvp.BasePresenter;
import com.message.module.mvp.IView;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements IView  {
    /**
     * Created by loadPresenter during onCreate; may be null, and then attaching and detaching are
     * both skipped.
     */
    protected P mPresenter;
    protected Unbinder unbinder;
    protected Window window;

    /**
     * 获取布局id
     *
     * @return 资源文件id
     */
    protected abstract int getLayoutId();

    /**
     * Called once in onCreate, before initData; returning null runs the activity without a
     * presenter.
     */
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
        // Read in both onCreate and onDestroy, so an override should return a constant value, or
        // the registration made in onCreate may not be removed.
        return false;
    }


    /**
     * getUseGlobalToolBar
     *
     * @return true
     */
    protected boolean getUseGlobalToolBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(this, getLayoutId(), null);
        setContentView(rootView);
        // Must follow setContentView so ButterKnife can find the views in the activity's content
        // hierarchy.
        unbinder = ButterKnife.bind(this);
        initCommonData();
        initData();
        // The isRegistered check prevents a second register call, which EventBus rejects with an
        // exception for a subscriber it already holds.
        if (getUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    private void initCommonData() {
        mPresenter = loadPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The bound limits posting to BaseEvent subclasses, and final keeps subclasses from changing
     * how events are posted.
     */
    public final <EVENT extends BaseEvent> void postEventMessage(EVENT event) {
        EventBus.getDefault().post(event);
    }

    public final <EVENT extends BaseEvent> void postStickyEventMessage(EVENT event) {
        EventBus.getDefault().postSticky(event);
    }


    /**
     * color is a colour resource id, not an ARGB value: on Lollipop and later it is resolved and
     * set on the window; on KitKat it goes through LbBaseActivity.transparencyBar and a
     * SystemBarTintManager tinted with the same resource; below KitKat nothing happens. Any
     * exception, such as one from an unknown id, is logged and swallowed.
     */
    public void setWindow(int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The window field is assigned only on this branch, so on older releases it stays
                // null.
                window = getWindow();
                window.setStatusBarColor(getResources().getColor(color));

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LbBaseActivity.transparencyBar(this);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintResource(color);//通知栏所需颜色
            }

        } catch (Exception e) {
            MyLog.e("BaseActivity", "e.getMessage:" + e.getMessage());
        }

    }

    @Override
    protected void onDestroy() {
        // unbinder is still null if onCreate never reached the bind call.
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
