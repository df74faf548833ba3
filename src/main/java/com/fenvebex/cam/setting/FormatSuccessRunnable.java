/*
 * Runnable that closes the activity's loading dialog, shows the format-success toast, then
 * finishes the activity through goReboot, which returns its device info.
 */
package com.fenvebex.cam.setting;

import com.fenvebex.cam.R;
import com.fenvebex.lb.style.xToast;

class FormatSuccessRunnable implements Runnable {
    private final SettingTFInfoActivity activity;

    FormatSuccessRunnable(SettingTFInfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        xToast.makeText(activity, R.string.setting_tf_format_success).show();
        activity.goReboot();
    }

}
