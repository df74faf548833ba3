/*
 * Shows a help screen with a banner that cycles four fixed drawable images, plus a back button and
 * a confirm button. The banner is filled in initData, and the two buttons are handled by a single
 * click method. Confirm only writes a log entry.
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

public class LbMobileConnectDevice extends LbBaseActivity {
    private static final String TAG = "LbMobileConnectDevice";
    @BindView(R.id.activity_lb_mobile_connect_ban)
    Banner banner;

    /**
     * Image resource IDs in the order the banner shows them; the list is fixed and handed to the
     * banner in initData.
     */
    private final List<Integer> images = Arrays.asList(
            R.drawable.lb_test1,
            R.drawable.lb_test2,
            R.drawable.lb_test3,
            R.drawable.lb_test4);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lb_mobile_connect_device;
    }


    @Override
    protected void initData() {
        MyLog.e(TAG,"initData");
        setWindow(R.color.status_bar_color_common);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

    }

    /**
     * One handler serves both buttons, switching on the clicked view's ID. Back closes the screen.
     */
    @OnClick({R.id.activity_top_back_rl, R.id.activity_lb_mobile_connect_ok_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_top_back_rl:
                finish();
                break;
            case R.id.activity_lb_mobile_connect_ok_bt:
                MyLog.e(TAG,"确认");
                break;
            default:
        }
    }


    /**
     * Starts this screen from the given context with an explicit intent; no extras are passed.
     */
    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext,LbMobileConnectDevice.class);
        mContext.startActivity(intent);
    }
}
