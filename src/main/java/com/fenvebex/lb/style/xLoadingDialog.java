/*
 * Builds a modal progress dialog from a custom layout, with an optional message string resource
 * and an optional key listener; the three shorter overloads pass 0 and null for whatever they
 * leave out. A message id of 0 hides the text view. A null listener makes the dialog not
 * cancelable, while a given listener makes it cancelable and routes key presses to it.
 */
package com.fenvebex.lb.style;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvebex.cam.R;

public class xLoadingDialog {
  public static Dialog createLoadingDialog(Context context, int msg, DialogInterface.OnKeyListener onKeyListener) {
    // 首先得到整个View
    View layout = LayoutInflater.from(context).inflate(R.layout.context_progress_dialog, null);
    TextView textView = (TextView) layout.findViewById(R.id.loading_progress_tv);
    // 0 means no message; valid resource ids are never 0.
    if (msg == 0)
      textView.setVisibility(View.GONE);
    else
      textView.setText(msg);
    Dialog dialog = new Dialog(context, R.style.toast_dialog);// 创建自定义样式


    if (onKeyListener == null)
      dialog.setCancelable(false);
    else {
      dialog.setOnKeyListener(onKeyListener);
      dialog.setCancelable(true);
    }
    // Touching outside never dismisses the dialog, even when it is cancelable.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setContentView(layout, new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局

    Window window = dialog.getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    // The content fills the window, and the window itself wraps its content, so the dialog takes
    // the size of the inflated layout.
    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);
    return dialog;
  }

  public static  Dialog createLoadingDialog(Context context, DialogInterface.OnKeyListener onKeyListener){
    return createLoadingDialog( context,  0,  onKeyListener);
  }

  public static  Dialog createLoadingDialog(Context context, int msg) {
    return createLoadingDialog( context,  msg, null);
  }
  public static  Dialog createLoadingDialog(Context context) {
    return createLoadingDialog( context,  0, null);
  }
}
