/*
 * Builds a three-choice dialog from context_preset_dialog: the replace and delete text views run
 * the caller's listeners and the cancel button dismisses. Neither listener closes the dialog, so
 * each must call dismiss() when done.
 */
package com.fenvebex.lb.style;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvebex.cam.R;

public class xToastPresetDialog {

	public static Dialog createDialog(Context context,
			View.OnClickListener replaceListener,
			View.OnClickListener deleteListener) {
		final Dialog dialog = new Dialog(context, R.style.toast_dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.context_preset_dialog, null);

		// The options are plain text views, made clickable by setting listeners on them.
		TextView tvReplace = (TextView) v.findViewById(R.id.preset_replace);
		tvReplace.setOnClickListener(replaceListener);
		TextView tvDelete = (TextView) v.findViewById(R.id.preset_delete);
		tvDelete.setOnClickListener(deleteListener);
		Button btnCancel = (Button) v.findViewById(R.id.preset_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The back key cancels; outside touches don't.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);// 被点击是不自动返回,
		// 设置外部可点的//false，关闭了点其他地方取消
		dialog.setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Window localWindow = dialog.getWindow();
		WindowManager.LayoutParams localLayoutParams = localWindow
				.getAttributes();
		// Window width comes from DensityUtil.dip2px(context, 280); height wraps the three
		// options.
		localLayoutParams.width = DensityUtil.dip2px(context, 280.0f);
		localLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		localWindow.setAttributes(localLayoutParams);
		return dialog;
	}

}
