package com.fenvebex.lb.style;

import android.content.Context;

public class FormatUtil {
	/**
	 * 用参数 arg 填充字符串资源 resId 里的 %s。
	 */
	public static String formatString(Context context, int resId, String arg) {
		return String.format(context.getString(resId), arg);
	}
}
