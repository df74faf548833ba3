/*
 * Creates toasts. The resource-id variant reuses one shared long toast, changing its text on later
 * calls, while the string variant inflates context_toast into a fresh short toast near the bottom
 * edge. Callers still call show().
 */
package com.fenvebex.lb.style;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvebex.cam.R;

public class xToast {
	private static Toast mtoast;
	private Context mcontext;

	public static Toast makeText(Context paramContext, int paramInt) {
		if (mtoast != null) {
			mtoast.setText(paramInt);
		} else {
			mtoast = Toast.makeText(paramContext, paramInt, Toast.LENGTH_LONG);
		}
		return mtoast;
	}

	public static Toast makeText(Context context, String text) {
		Toast result = new Toast(context);

		// Offset of 80 pixels above the bottom.
		result.setGravity(Gravity.BOTTOM, 0, 80);
		View layout = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.context_toast, null);
		TextView textView = (TextView) layout.findViewById(R.id.tvMsg);
		textView.setText(text);
		result.setView(layout);
		result.setDuration(Toast.LENGTH_SHORT);
		return result;

	}
}
