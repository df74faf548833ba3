package com.fenvebex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.style.DensityUtil;

/**
 * Result dialog of the add-device steps: an image, a text and one button. The text and image are
 * set by the caller after show(); the button closes it and runs the listener given here.
 */
public class xToastAddDeviceDialog extends Dialog {
	private final TextView tipContentTv;
	private final ImageView tipImageIv;

	public xToastAddDeviceDialog(Context context, final View.OnClickListener listener) {
		super(context, R.style.toast_dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_add_device_tip, null);
		tipImageIv = (ImageView) v.findViewById(R.id.add_device_tip_iv);
		tipContentTv = (TextView) v.findViewById(R.id.add_device_tip_tv);
		// The button always closes the dialog first, then runs the listener if there is one.
		v.findViewById(R.id.add_device_tip_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
				if (listener != null) {
					listener.onClick(view);
				}
			}
		});
		setCancelable(false);
		setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Window localWindow = getWindow();
		WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
		localLayoutParams.width = DensityUtil.dip2px(context, 280.0f);
		localLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		localWindow.setAttributes(localLayoutParams);
	}

	public void setTipContent(String content) {
		tipContentTv.setText(content);
	}

	public void setTipImage(int resId) {
		tipImageIv.setImageResource(resId);
	}
}
