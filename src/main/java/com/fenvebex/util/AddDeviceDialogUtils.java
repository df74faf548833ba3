package com.fenvebex.util;

import android.app.Activity;
import android.view.View;

import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.widget.xToastAddDeviceDialog;
import com.message.module.event.AddDeviceEvent;
import com.welroLix.util.XLinkHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds the two result dialogs of the add-device steps. The caller shows them and sets their
 * text and image; OK always closes the dialog.
 */
public class AddDeviceDialogUtils {

    /**
     * OK hands the SDK's order callback back from the wizard step, so the answer to the list's
     * subscribe reaches the list, then tells the list about the new device and closes the
     * add-device screen.
     */
    public static xToastAddDeviceDialog showAddDeviceSuccessDialog(final Activity activity, final DevInfo devInfo) {
        return new xToastAddDeviceDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XLinkHelper.getInstance().setCdkOrderCallBack(null);
                //通知设备列表刷新并订阅新设备
                EventBus.getDefault().post(new AddDeviceEvent(devInfo.getDevid()));
                activity.finish();
            }
        });
    }

    /**
     * OK only closes the dialog, so the user can go back and try again.
     */
    public static xToastAddDeviceDialog showAddDeviceFailDialog(Activity activity) {
        return new xToastAddDeviceDialog(activity, null);
    }
}
