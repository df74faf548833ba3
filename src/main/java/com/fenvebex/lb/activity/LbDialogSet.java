/*
 * Abstract bottom-sheet dialog for one device, whose visible rows depend on an integer status
 * passed to the constructor. onCreate sets the layout and places the window at the bottom at full
 * width. It shows the device name, attaches this dialog as click listener to every row, and then
 * switches on the status to show or hide row groups. Status 1 shows the reconnect and advanced
 * rows, and the RGB row when devInfo reports it. 10 shows TF file delete and download, 11 shows
 * recording modes, and 12 shows resolutions. Statuses 0, 2, 3 and 4 leave only the basic device
 * rows. Each click runs an overridable btn* hook, empty by default, and then cancels the dialog.
 */
package com.fenvebex.lb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.other.CustomDialog;

/**
 * 设置dialog
 */

public abstract class LbDialogSet extends Dialog implements View.OnClickListener {

    /**
     * onCreate fills the device name through its own findViewById lookup, not through this field.
     */
    @BindView(R.id.dialog_lb_set_name_tv)
    TextView dialogLbSetNameTv;

    private final Activity activity;
    /**
     * Chooses which row groups onCreate shows. A value outside 0–4 and 10–12 matches no case, so
     * every row keeps the visibility the layout gives it.
     */
    private final int deviceStatues;
    private final String deviceName;
    /**
     * Not final, and stays null when the three-argument constructor is used. In that case status 1
     * hides the RGB row.
     */
    private DevInfo devInfo;

    public LbDialogSet(Activity activity, String strDevName, int nStatus) {
        super(activity, R.style.LbActionSheetDialogStyle);
        this.activity = activity;
        this.deviceName = strDevName;
        this.deviceStatues = nStatus;
    }

    /**
     * Variant that also carries the device record, needed only for the RGB decision under status
     * 1.
     */
    public LbDialogSet(Activity activity, DevInfo devInfo, String strDevName, int nStatus) {
        super(activity, R.style.LbActionSheetDialogStyle);
        this.activity = activity;
        this.deviceName = strDevName;
        this.deviceStatues = nStatus;
        this.devInfo = devInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lb_set);
        setViewLocation();
        setCanceledOnTouchOutside(true);

        TextView textView = findViewById(R.id.dialog_lb_set_name_tv);
        // TextUtils.isEmpty is true for both null and "", so either falls back to the label "Cam".
        if (!TextUtils.isEmpty(deviceName)) {
            textView.setText(deviceName);
        } else {
            textView.setText("Cam");
        }

        //设置
        findViewById(R.id.dialog_lb_set_modify_rl).setOnClickListener(this);
        findViewById(R.id.dialog_lb_set_delete_rl).setOnClickListener(this);
        findViewById(R.id.dialog_lb_set_re_connect_rl).setOnClickListener(this);
        findViewById(R.id.dialog_lb_set_rgb_set_rl).setOnClickListener(this);
        findViewById(R.id.dialog_lb_set_advanced_set_rl).setOnClickListener(this);
        findViewById(R.id.dialog_lb_set_cancel_rl).setOnClickListener(this);
        findViewById(R.id.dialog_lb_set_delete_tf_rl).setOnClickListener(this);
        findViewById(R.id.dialog_lb_set_download_tf_rl).setOnClickListener(this);
        //录像模式
        findViewById(R.id.dialog_lb_set_tf_mode_no_rl).setOnClickListener(this);
        findViewById(R.id.dialog_lb_set_tf_mode_alarm_rl).setOnClickListener(this);
        findViewById(R.id.dialog_lb_set_tf_mode_day_rl).setOnClickListener(this);
        findViewById(R.id.dialog_lb_set_tf_mode_time_rl).setOnClickListener(this);
        //分辨率
        findViewById(R.id.dialog_lb_set_tf_resolution_1080p_rl).setOnClickListener(this);
        findViewById(R.id.dialog_lb_set_tf_resolution_2k_rl).setOnClickListener(this);
        findViewById(R.id.dialog_lb_set_tf_resolution_640p_rl).setOnClickListener(this);
        findViewById(R.id.dialog_lb_set_tf_resolution_720p_rl).setOnClickListener(this);

        // Each case sets visibility for the rows it cares about. Rows a case does not touch keep
        // the visibility the layout gives them.
        switch (deviceStatues) {
            // Statuses 0, 2, 3 and 4 hide the TF, RGB and advanced rows. The name, modify, delete,
            // reconnect and cancel rows keep their layout state.
            case 0:
            case 2:
            case 3:
            case 4:
                findViewById(R.id.dialog_lb_set_delete_tf_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_download_tf_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_rgb_set_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_advanced_set_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_1080p_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_2k_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_640p_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_720p_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_no_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_alarm_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_day_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_time_rl).setVisibility(View.GONE);
                // INVISIBLE, unlike GONE, keeps the reconnect view's space in the layout while
                // hiding it.
                findViewById(R.id.dialog_lb_set_re_connect_view).setVisibility(View.INVISIBLE);
                break;
            case 1:
                // The RGB row appears only when a DevInfo was given and isContainRgb() returns
                // true. Otherwise it is hidden.
                if (devInfo != null) {
                    if (devInfo.isContainRgb()) {
                        findViewById(R.id.dialog_lb_set_rgb_set_rl).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.dialog_lb_set_rgb_set_rl).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.dialog_lb_set_rgb_set_rl).setVisibility(View.GONE);
                }
                findViewById(R.id.dialog_lb_set_advanced_set_rl).setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_lb_set_re_connect_view).setVisibility(View.VISIBLE);

                //隐藏
                findViewById(R.id.dialog_lb_set_delete_tf_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_download_tf_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_1080p_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_2k_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_640p_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_720p_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_no_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_alarm_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_day_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_time_rl).setVisibility(View.GONE);
                break;
            // Only the file delete and download rows stay visible. The cancel row is hidden too,
            // so the user closes the dialog by tapping outside or pressing back.
            case 10:  //tf卡 有录像文件
                findViewById(R.id.dialog_lb_set_delete_tf_rl).setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_lb_set_download_tf_rl).setVisibility(View.VISIBLE);
                //隐藏
                findViewById(R.id.dialog_lb_set_name_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_modify_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_delete_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_re_connect_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_rgb_set_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_advanced_set_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_cancel_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_advanced_set_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_advanced_set_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_1080p_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_2k_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_640p_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_720p_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_no_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_alarm_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_day_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_time_rl).setVisibility(View.GONE);
                break;
            // Shows the four recording-mode rows and hides every other row, including cancel.
            case 11:   //tf卡 录像模式
                findViewById(R.id.dialog_lb_set_tf_mode_no_rl).setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_lb_set_tf_mode_alarm_rl).setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_lb_set_tf_mode_day_rl).setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_lb_set_tf_mode_time_rl).setVisibility(View.VISIBLE);
                //隐藏
                findViewById(R.id.dialog_lb_set_delete_tf_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_download_tf_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_name_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_modify_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_delete_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_re_connect_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_advanced_set_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_rgb_set_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_cancel_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_1080p_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_2k_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_640p_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_720p_rl).setVisibility(View.GONE);
                break;
            // Offers 1080p, 2k and 720p. The 640p row stays hidden under this status.
            case 12:   //tf卡 分辨率设置
                findViewById(R.id.dialog_lb_set_tf_resolution_1080p_rl).setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_lb_set_tf_resolution_2k_rl).setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_lb_set_tf_resolution_640p_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_resolution_720p_rl).setVisibility(View.VISIBLE);
                //隐藏
                findViewById(R.id.dialog_lb_set_tf_mode_no_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_alarm_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_day_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_tf_mode_time_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_delete_tf_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_download_tf_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_name_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_modify_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_delete_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_re_connect_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_rgb_set_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_advanced_set_rl).setVisibility(View.GONE);
                findViewById(R.id.dialog_lb_set_cancel_rl).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 确定对话框位置
     */
    private void setViewLocation() {
        // Same placement as in LbDialogFourView: full width, wrapped height, and a Y offset equal
        // to the screen height in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        android.view.WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = screenHeight; // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        onWindowAttributesChanged(lp);
    }


    @Override
    public void onClick(View view) {

        // Every action branch calls its hook before cancel(), so an override runs while the dialog
        // is still showing. cancel() also notifies any cancel listener set on the dialog before
        // dismissing it.
        switch (view.getId()) {
            case R.id.dialog_lb_set_modify_rl:
                btnModifyDevice();
                this.cancel();
                break;
            case R.id.dialog_lb_set_re_connect_rl: //重新连接
                btnReConnectDevice();
                this.cancel();
                break;
            case R.id.dialog_lb_set_advanced_set_rl:
                btnAdvancedSetDevice();
                this.cancel();
                break;
            case R.id.dialog_lb_set_rgb_set_rl:
                btnRgb();
                this.cancel();
                break;
            case R.id.dialog_lb_set_delete_rl:
                btnDeleteDevice();
                this.cancel();
                break;
            // Closes without calling any hook.
            case R.id.dialog_lb_set_cancel_rl:
                this.cancel();
                break;
            case R.id.dialog_lb_set_tf_mode_no_rl:   // 录像模式 禁用
                btnTfModeNo();
                this.cancel();
                break;
            case R.id.dialog_lb_set_tf_mode_alarm_rl: //录像模式 报警
                btnTfModeAlarm();
                this.cancel();
                break;
            case R.id.dialog_lb_set_tf_mode_day_rl: // 录像模式 按天
                btnTfModeDay();
                this.cancel();
                break;
            case R.id.dialog_lb_set_tf_mode_time_rl: // 录像模式 定时
                btnTfModeTime();
                this.cancel();
                break;
            case R.id.dialog_lb_set_tf_resolution_1080p_rl:
                btnTfResolution1080p();
                this.cancel();
                break;
            case R.id.dialog_lb_set_tf_resolution_2k_rl:
                btnTfResolution2k();
                this.cancel();
                break;
            case R.id.dialog_lb_set_tf_resolution_640p_rl:
                btnTfResolution640p();
                this.cancel();
                break;
            case R.id.dialog_lb_set_tf_resolution_720p_rl:
                btnTfResolution720p();
                this.cancel();
                break;
            // Deleting files asks first. The hook runs only from the positive button of the
            // confirmation, after this settings dialog has already been cancelled.
            case R.id.dialog_lb_set_delete_tf_rl: // 删除文件
                CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
                builder.setTitle(R.string.global_toast);
                builder.setMessage(getContext().getString(R.string.is_dele_tfile));
                builder.setPositiveButton(getContext().getString(R.string.global_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        btnDeleteTfDevice();
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                // The negative button only closes the confirmation, and btnDeleteTfDevice is not
                // called.
                builder.setNegativeButton(R.string.global_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                // This dialog is cancelled before the confirmation is shown, so only one dialog is
                // on screen at a time.
                this.cancel();
                builder.create().show();
                break;
            case R.id.dialog_lb_set_download_tf_rl:
                // Download runs at once, with no confirmation step.
                btnDownloadTfDevice();
                this.cancel();
                break;
        }
    }


    /***********************************************************************************************
     *******************************************调用方法********************************************
     ***********************************************************************************************/

    public void btnTfResolution1080p() {

    }

    /**
     * Every btn* hook here is empty by default. A click on a row whose hook a subclass does not
     * override only closes the dialog.
     */
    public void btnTfResolution2k() {

    }

    /**
     * Every status the switch handles hides the 640p row. This hook can only be reached under an
     * unlisted status when the layout shows the row by default.
     */
    public void btnTfResolution640p() {

    }

    /**
     * Reachable under status 12, where the 720p row is made visible.
     */
    public void btnTfResolution720p() {

    }

    /**
     * tf录像模式 不录像
     */
    public void btnTfModeNo() {
    }

    /**
     * tf 录像模式 报警
     */
    public void btnTfModeAlarm() {
    }

    /**
     * tf 录像模式 按天
     */
    public void btnTfModeDay() {
    }

    /**
     * tf 录像模式 定时
     */
    public void btnTfModeTime() {
    }

    /**
     * 删除tf 文件
     */
    public void btnDeleteTfDevice() {
    }

    /**
     * 下载tf 文件
     */
    public void btnDownloadTfDevice() {
    }

    /**
     * 重新连接设备
     */
    public void btnReConnectDevice() {
    }

    /**
     * 删除设备
     */
    public void btnDeleteDevice() {
    }

    /**
     * 修改设备
     */
    public void btnModifyDevice() {
    }

    /**
     * 布撤防
     */
    public void btnAlarm() {
    }

    /**
     * 高级设置
     */
    public void btnAdvancedSetDevice() {
    }

    /**
     * RGB
     */
    public void btnRgb() {
    }
}
