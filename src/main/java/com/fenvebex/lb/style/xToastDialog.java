/*
 * Builds a single-button message dialog from context_dialog with an optional title and a window
 * width from DensityUtil.dip2px(context, 280). The overloads all fill in title 0 or a null
 * listener and call the four-argument method.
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

public class xToastDialog {

	public static Dialog createDialog(Context context,int title,int message,
			View.OnClickListener listener) {
		final Dialog dialog = new Dialog(context, R.style.toast_dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.context_dialog, null);

		TextView tvMessage = (TextView) v.findViewById(R.id.dialogMsg);
		tvMessage.setText(message);
		TextView tvTitle = (TextView) v.findViewById(R.id.dialogTitle);
		// Title 0 means no title: the view is hidden instead of set.
		if (title == 0) {
			tvTitle.setVisibility(View.GONE);
		} else {
			tvTitle.setText(title);
		}
		Button btnOK = (Button) v.findViewById(R.id.dialogBtn);
		// A caller's listener replaces the default dismiss, so that listener must close the dialog
		// itself; null gives a button that just dismisses.
		if (listener != null) {
			btnOK.setOnClickListener(listener);
		} else {
			btnOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		// The back key closes the dialog; outside touches are ignored.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);// 被点击是不自动返回,
		// 设置外部可点的//false，关闭了点其他地方取消
		dialog.setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Window localWindow = dialog.getWindow();
		WindowManager.LayoutParams localLayoutParams = localWindow
				.getAttributes();
		localLayoutParams.width = DensityUtil.dip2px(context, 280.0f);
		// Width is fixed while height wraps the content.
		localLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		localWindow.setAttributes(localLayoutParams);
		return dialog;
	}

	public static Dialog createDialog(Context context, int title, int message) {
		return createDialog(context, title, message, null);
	}

	public static Dialog createDialog(Context context, int message) {
		return createDialog(context, 0, message, null);
	}

	public static Dialog createDialog(Context context, int message,
			View.OnClickListener listener) {
		return createDialog(context, 0, message, listener);
	}
}
