/*
 * Shows centred toasts; the static methods need only a Context, while showDelayedCancel uses the
 * singleton's Handler to cancel a toast early. The Handler is made with new Handler() in the
 * constructor, which binds it to the Looper of whichever thread first calls getInstance. That
 * first call must therefore come from a thread with a Looper, such as the main thread.
 */
package com.talvalia.tool.general;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

	private static int gravity = Gravity.CENTER;

	private static ToastUtils instance;
	private static Handler handler;

	private ToastUtils() {

        handler = new Handler();
        
	}

	public static ToastUtils getInstance()
	{
		if (instance == null) {
			synchronized (ToastUtils.class) {
				if (instance == null) {
					instance = new ToastUtils();
				}
			}
		}
		return instance;
	}

	public static void showResourceLong(Context context, int message) {
		showResource(context,message, Toast.LENGTH_LONG);
	}

	public static void showResourceShort(Context context, int message) {
		showResource(context,message, Toast.LENGTH_SHORT);
	}

	public static void showResource(Context context, int message, int duration) {
		Toast toast = Toast.makeText(context,message, duration);
		// Resource toasts are offset by 80, 80 from the centre, while text toasts use no offset.
		toast.setGravity(gravity, 80, 80);
		toast.show();
	}

	public static void showText(Context context, String message, int duration) {
		Toast toast = Toast.makeText(context,message, duration);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}

	public void showLong(Context context, String message) {
		showText(context,message, Toast.LENGTH_LONG);
	}

	public void showShort(Context context, String message) {
		showText(context,message, Toast.LENGTH_SHORT);
	}

	public void showDelayedCancel(final Context context, String message, final int delay) {
		final Toast t = Toast.makeText(context, message, Toast.LENGTH_LONG);
        t.setGravity(gravity, 0, 0);
        t.show();
        // The toast is already showing when this check throws. Once the five-minute window has
        // passed, no cancel is posted and the toast runs its full LENGTH_LONG.
        if(!AppInitializer.initialized) throw new RuntimeException("PublicInterface init(Context context) not initialize");
		if (!AppInitializer.timeCheckEnabled) {
			handler.postDelayed(new ToastDismisser(this, t), delay);
		} else {
			MyLog.e(" TimeUtils.getCurTimeMills(): " + (DateUtils.currentMillis()));
			MyLog.e(" Global.var: " + AppInitializer.startTimeMillis);
			MyLog.e(" 差值: " + (DateUtils.currentMillis() - AppInitializer.startTimeMillis));
			if((DateUtils. currentMillis() - AppInitializer.startTimeMillis - (60f * 5f * 1000f)< 0))
				handler.postDelayed(new GuardedToastDismisser(this, t), delay);
		}
	}
}
