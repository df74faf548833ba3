/*
 * Builds a two-button dialog from context_edit_dialog in two forms, one titled by a string
 * resource id and one by a plain string. Both wire OK to the caller's listener and make Cancel
 * dismiss. Both keep back-key cancel on with outside touches off, and size the window with
 * DensityUtil.dip2px(context, 300) as width and a wrapped height.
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

public class xToastEditDialog {

	public static Dialog createDialog(Context context, int title,
			View.OnClickListener listener) {
		final Dialog dialog = new Dialog(context, R.style.toast_dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.context_edit_dialog, null);

		TextView tvTitle = (TextView) v.findViewById(R.id.tip_title);
		// Id 0 hides the title instead of setting it.
		if (title == 0) {
			tvTitle.setVisibility(View.GONE);
		} else {
			tvTitle.setText(title);
		}
		Button btnOK = (Button) v.findViewById(R.id.okBtn);
		// OK only runs the listener; closing the dialog is left to it.
		btnOK.setOnClickListener(listener);
		Button btnCancel = (Button) v.findViewById(R.id.cancelBtn);
		// The anonymous listener captures the final local dialog, so each Cancel closes only its
		// own dialog.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);// 被点击是不自动返回,
		// 设置外部可点的//false，关闭了点其他地方取消
		dialog.setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Window localWindow = dialog.getWindow();
		WindowManager.LayoutParams localLayoutParams = localWindow
				.getAttributes();
		localLayoutParams.width = DensityUtil.dip2px(context, 300.0f);
		localLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		localWindow.setAttributes(localLayoutParams);
		return dialog;
	}

	public static Dialog createDialog(Context context, String title,
			View.OnClickListener listener) {
		final Dialog dialog = new Dialog(context, R.style.toast_dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.context_edit_dialog, null);

		TextView tvTitle = (TextView) v.findViewById(R.id.tip_title);
		// Unlike the id form, this form never hides the title, whatever string is passed.
		tvTitle.setText(title);
		
		Button btnOK = (Button) v.findViewById(R.id.okBtn);
		// As above, OK runs the listener without dismissing.
		btnOK.setOnClickListener(listener);
		Button btnCancel = (Button) v.findViewById(R.id.cancelBtn);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);// 被点击是不自动返回,
		// 设置外部可点的//false，关闭了点其他地方取消
		dialog.setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Window localWindow = dialog.getWindow();
		WindowManager.LayoutParams localLayoutParams = localWindow
				.getAttributes();
		// The same 300 width as the id form, so both forms open at the same size.
		localLayoutParams.width = DensityUtil.dip2px(context, 300.0f);
		localLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		localWindow.setAttributes(localLayoutParams);
		return dialog;
	}

}
