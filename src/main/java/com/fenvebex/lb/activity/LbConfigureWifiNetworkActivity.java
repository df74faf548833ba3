/*
 * Activity that shows a looping banner of four fixed drawable images above two clickable controls.
 * getLayoutId and initData override hooks of LbBaseActivity. initData relies on the banner field,
 * which LbConfigureWifiNetworkActivity_ViewBinding fills from the layout. Clicks on the back area
 * finish the activity, and clicks on the confirm button are only logged. Callers open the screen
 * through the static launch method.
 */
package com.fenvebex.lb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.cam.R;
import com.fenvebex.lb.other.GlideImageLoader;
import com.talvalia.tool.general.MyLog;
import com.youth.banner.Banner;

import java.util.Arrays;
import java.util.List;

/**
 * 配置wifi网络界面
 */

public class LbConfigureWifiNetworkActivity extends LbBaseActivity {
    private static final String TAG = "LbAddDeviceActivity";

    /**
     * Filled by the generated binder, which throws if the layout has no view with this id, so the
     * layout and this id must stay in step.
     */
    @BindView(R.id.activity_lb_configure_ban)
    Banner banner;

    /***********************************************************************************************
     *******************************************变量区*********************************************
     ***********************************************************************************************/
    private final List<Integer> images = Arrays.asList(
            R.drawable.lb_test1,
            R.drawable.lb_test2,
            R.drawable.lb_test3,
            R.drawable.lb_test4
    );
    /***********************************************************************************************
     *****************************************重写父类方法*****************************************
     ***********************************************************************************************/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lb_configure_network;
    }

    @Override
    protected void initData() {
        setWindow(R.color.status_bar_color_common);
        // The loader and the image list are set before start(), which is the call that builds the
        // pages from them.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.start();
    }

    /***********************************************************************************************
     *****************************************事件处理方法*****************************************
     ***********************************************************************************************/
    @OnClick({R.id.activity_top_back_rl, R.id.activity_lb_configure_ok_bt})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this method. Any other id would fall through
        // the switch with no effect.
        switch (view.getId()) {
            case R.id.activity_top_back_rl:
                finish();
                break;
            case R.id.activity_lb_configure_ok_bt:
                // Confirm only writes a log entry, so the user stays on this screen.
                MyLog.e(TAG, "确认");
                break;
        }
    }


    /***********************************************************************************************
     *****************************************其他方法********************************************
     ***********************************************************************************************/
    /**
     * 跳转此界面的方法
     */
    public static void launch(Context context) {
        // A plain explicit intent with no extras, so the activity needs no input from the caller.
        context.startActivity(new Intent(context, LbConfigureWifiNetworkActivity.class));
    }
}
