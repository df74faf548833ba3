/*
 * Reads the pixel height or width of the activity's default display, refilling the one shared
 * DisplayMetrics on each call.
 */
package com.fenvebex.lb.style;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {
	DisplayMetrics dm = new DisplayMetrics();
	public int getScueenHigh(Activity activity) {
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	public int getScueenWidth(Activity activity) {
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
