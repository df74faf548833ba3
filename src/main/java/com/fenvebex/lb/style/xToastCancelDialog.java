/*
 * Builds a fixed-width confirm dialog from context_cancel_dialog with a message, an optional
 * title, an OK button wired to the caller's listener and a Cancel button that dismisses. The
 * dialog is kept in a field so dismiss() can close it later, which means createDialog must run
 * before dismiss().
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

public class xToastCancelDialog {
	public Dialog dialog;
	
	public Dialog createDialog(Context context,int title,int message,View.OnClickListener listener){
		
		this.dialog = new Dialog(context,R.style.toast_dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.context_cancel_dialog, null);

		TextView tvMessage = (TextView) v.findViewById(R.id.tip_msg);
		tvMessage.setText(message);
		TextView tvTitle = (TextView) v.findViewById(R.id.tip_title);
		// A title id of 0 hides the title view; the two-argument overload passes 0.
		if (title == 0) {
			tvTitle.setVisibility(View.GONE);
		} else {
			tvTitle.setText(title);
		}
		Button btnOK = (Button) v.findViewById(R.id.okBtn);
		// OK does not dismiss on its own; the listener must call dismiss() if the dialog should
		// close.
		btnOK.setOnClickListener(listener);
		Button btnCancel = (Button) v.findViewById(R.id.cancelBtn);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The back key cancels, but touches outside the window do not.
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
		return this.dialog;
	}
	
	public Dialog createDialog(Context context,int message,View.OnClickListener listener){
		return createDialog(context, 0, message, listener);
	}
	
  public void dismiss(){
	  if(this.dialog.isShowing()){
		 this.dialog.dismiss();
	  }
  }
}
