/*
 * Base activity that sets up each subclass screen in a fixed order in onCreate: it inflates
 * getLayoutId, binds views with ButterKnife, registers with EventBus if getUseEventBus returns
 * true, sets up the toolbar, prepares the window for a colored status bar and only then calls
 * initData. Because of this order, a subclass's initData can use bound views and call setWindow.
 * onDestroy undoes the binding, the EventBus registration and the AppManagerUtil entry. It also
 * has status-bar helpers, toolbar subtitle helpers and EventBus post shortcuts.
 */
package com.fenvebex.lb.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvebex.cam.R;
import com.talvalia.tool.general.AppManagerUtil;
import com.talvalia.tool.general.MyLog;
import com.message.module.base.BaseEvent;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.greenrobot.eventbus.EventBus;

public abstract class LbBaseActivity extends AppCompatActivity {

    private ImageView right_button;
    private TextView mToolbarTitle;
    private TextView mToolbarSubTitle;
    private Toolbar mToolbar;
    protected Unbinder unbinder;
    private View rootView;
    /**
     * Assigned only on Lollipop and above, and setWindow reads it only on that branch.
     */
    protected Window window;

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (rootView != null) {
            rootView = null;
        }
        rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(rootView);
        unbinder = ButterKnife.bind(LbBaseActivity.this, rootView);
        // Registration is checked first so that it is never done twice. EventBus requires the
        // subclass to declare an @Subscribe method once it opts in.
        if (getUseEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        if (getUseGlobalToolBar()) {
            initCustomToolbar();
        }

        // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // setStatusBarColor in setWindow take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             window = getWindow();
            //取消设置Window半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //添加Flag把状态栏设置为可绘制颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        initData();
        AppManagerUtil.getAppManager().addActivity(this);
    }

    /**
     * Expects a color resource id. On Lollipop and above it colors the bar directly; on API 19 and
     * 20 it makes the bar transparent and draws a tinted view with SystemBarTintManager; below 19
     * it does nothing. Exceptions are only logged.
     */
    public void setWindow(int statusBarId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置状态栏颜色
                window.setStatusBarColor(getResources().getColor(statusBarId));
            }else if(Build.VERSION.SDK_INT >= 19){
                //透明状态栏
                transparencyBar(this);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                //状态栏颜色
                tintManager.setStatusBarTintResource(statusBarId);
            }
        } catch (Exception e) {
            MyLog.e("BaseActivity", "e.getMessage:" + e.getMessage());
        }
    }


    /**
     * 使状态栏透明
     * @param activity
     */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //5.0以下只能是:透明状态栏
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * When dark is true, it requests dark status-bar icons on Marshmallow and above and does
     * nothing on older versions. When false, it resets every system UI flag to 0, including the
     * layout flags.
     */
    public void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            decor.setSystemUiVisibility(0);
        }
    }

    protected abstract int getLayoutId();

    protected boolean getUseEventBus() {
        return false;
    }

    protected boolean getUseGlobalToolBar() {
        return true;
    }

    /**
     * Any of these ids may be absent from the layout, so each view is checked before use. The
     * title view shows the activity title while the default action-bar title is hidden.
     */
    private void initCustomToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        right_button = (ImageView) findViewById(R.id.right_button);
        mToolbarSubTitle = (TextView) findViewById(R.id.toolbar_subtitle);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(getTitle());
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Falls back to the toolbar's own subtitle when the layout has no toolbar_subtitle view.
     */
    public void setToolBarSubTitle(CharSequence subTitle) {
        if (mToolbarSubTitle != null) {
            mToolbarSubTitle.setText(subTitle);
        } else {
            getToolbar().setSubtitle(subTitle);
            setSupportActionBar(getToolbar());
        }
    }


    public Toolbar getToolbar() {
        return mToolbar;
    }


    /**
     * Uses mToolbarSubTitle directly, so the layout must contain toolbar_subtitle.
     */
    protected void showToolbarSubTitle(boolean visibility, CharSequence text, View.OnClickListener clickListener) {
        setToolBarSubTitle(text);
        mToolbarSubTitle.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mToolbarSubTitle.setOnClickListener(clickListener);
    }


    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    public final <EVENT extends BaseEvent> void postEventMessage(EVENT event) {
        EventBus.getDefault().post(event);
    }

    /**
     * A sticky event is kept by EventBus and also delivered to subscribers that register later.
     */
    public final <EVENT extends BaseEvent> void postStickyEventMessage(EVENT event) {
        EventBus.getDefault().postSticky(event);
    }

    @Override
    protected void onDestroy() {

        if (unbinder != null) {
            unbinder.unbind();
        }
        if (getUseEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        AppManagerUtil.getAppManager().finishActivity(this);
        super.onDestroy();
    }



}
