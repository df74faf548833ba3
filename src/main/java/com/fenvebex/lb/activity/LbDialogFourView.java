/*
 * Abstract dialog that lists devices for one numbered window and hands the tapped device to a
 * subclass. onCreate sets the layout, stretches the window to full width with wrapped height and
 * pushes it toward the bottom, then looks up the list and the title. init then fills both. The
 * device list and the number are fixed at construction. A tap on an item calls getDevice with that
 * DevInfo and then closes the dialog.
 */
package com.fenvebex.lb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.adapter.DialogFourViewAdapter;
import com.fenvebex.lb.bean.DevInfo;

import java.util.List;

public abstract class LbDialogFourView extends Dialog {
    private final Activity activity;
    /**
     * Shown in the title as "第" + number + "号窗口", so for example number 3 gives "第3号窗口".
     */
    private final int number;
    private final List<DevInfo> devInfoList;

    private ListView dialogFourViewLv;
    private TextView dialogFourViewTitleTv;
    private DialogFourViewAdapter dialogFourViewAdapter;

    public LbDialogFourView(Activity activity, List<DevInfo> mdevinfolist, int number) {
        super(activity, R.style.LbActionSheetDialogStyle);
        this.activity = activity;
        this.devInfoList = mdevinfolist;
        this.number = number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_four_view_layout);
        // Window attributes are adjusted right after the content view is set, before any views are
        // looked up.
        setViewLocation();
        dialogFourViewLv = findViewById(R.id.dialog_four_view_lv);
        dialogFourViewTitleTv = findViewById(R.id.dialog_four_view_title_tv);

        setCanceledOnTouchOutside(true);
        // init must run after both findViewById calls, because it dereferences the title view and
        // the list view.
        init();
    }

    /**
     * 确定对话框位置
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;// 新位置X坐标
        // The Y offset is the screen height in pixels, for example 1920 on a 1080x1920 display.
        // This pushes the window toward the bottom edge within what the style's gravity allows.
        lp.y = screenHeight; // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        // Applies the edited attribute object to the dialog's window.
        onWindowAttributesChanged(lp);
    }

    /**
     * 功能初始化
     */
    private void init() {
        dialogFourViewTitleTv.setText("第"+number+"号窗口");
        dialogFourViewAdapter = new DialogFourViewAdapter(activity,devInfoList);
        dialogFourViewAdapter.setOnItemClickListener(new DialogFourViewAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(DevInfo devInfo) {
                // The subclass receives the device while the dialog is still showing. Closing
                // happens only after getDevice returns.
                getDevice(devInfo);
                LbDialogFourView.this.dismiss();
                LbDialogFourView.this.cancel();
            }
        });
        dialogFourViewLv.setAdapter(dialogFourViewAdapter);
    }


    /***********************************************************************************************
     ******************************************抽象方法*********************************************
     ***********************************************************************************************/

    public abstract void getDevice(DevInfo devInfo);
}
