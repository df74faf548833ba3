/*
 * Stores and reads one refresh-time string in the preferences file refresh_time under the key
 * set_refresh_time; getRefreshTime returns an empty string until setRefreshTime has saved a value,
 * and commit writes it before returning.
 */
package com.fenvebex.lb.style.pulltorefresh;

import android.content.Context;
import android.content.SharedPreferences;

public class RefreshTime {
	final static String PRE_NAME = "refresh_time";
	final static String SET_FRESHTIME = "set_refresh_time";

	public static String getRefreshTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PRE_NAME, Context.MODE_APPEND);  
        String result = sp.getString(SET_FRESHTIME, "");  
        return result; 
	}
	
	public static void setRefreshTime(Context context, String time) {
		SharedPreferences sp = context.getSharedPreferences(PRE_NAME, Context.MODE_APPEND);  
		SharedPreferences.Editor editor = sp.edit();  
        editor.putString(SET_FRESHTIME, time);  
        editor.commit(); 
	}
}
