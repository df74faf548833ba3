/*
 * Shows a calendar for picking a day, then passes the choice back and closes. onCreate prepares
 * the window and status bar colour, and initView reads the gateway uid, binds the calendar and
 * title bar, and preselects today. Picking a date writes it as a yyyyMMdd string into the static
 * XCouldTFFileListActivity.time field, then finishes. The back button finishes without writing
 * anything.
 */
package com.fenvebex.cam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.widget.TitleView;
import com.talvalia.tool.general.MyLog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class XCouldHistoryDateActivity extends Activity implements OnDateSelectedListener, OnMonthChangedListener, TitleView.OnGoBackListener {

	private TitleView titleBar;

	private MaterialCalendarView widget;

	private String gateway_uid;

	protected Window window;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xcould_historydate);
		// The window field is assigned only on this Lollipop branch, and setWindow reads it only
		// on the same branch, so onCreate must run first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		    //情况系统标志位
		    window = getWindow();
		    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		    //设置背景色
		    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		// Must follow the block above, because the Lollipop branch of setWindow calls
		// window.setStatusBarColor.
		setWindow(R.color.status_bar_color_common);
		initView();

	}

	private void initView() {
		gateway_uid = getIntent().getStringExtra("gateway_uid");

		widget = (MaterialCalendarView) findViewById(R.id.calendarView);
		titleBar = (TitleView) findViewById(R.id.titlebar);
		Calendar cal = Calendar.getInstance();

		// Today is preselected before the listeners are attached below, so this selection reaches
		// neither listener.
		widget.setSelectedDate(cal.getTime());

		titleBar.setOnGoBackListener(this);
		widget.setOnDateChangedListener(this);
		widget.setOnMonthChangedListener(this);
	}

	/**
	 * On Lollipop the status bar is coloured directly. On KitKat it is made transparent and a tint
	 * view is painted with the colour resource. Older versions get nothing, and any exception is
	 * only logged, leaving the default bar.
	 */
	@SuppressLint("NewApi") public void setWindow(int barColor) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.setStatusBarColor(getResources().getColor(barColor));
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				LbBaseActivity.transparencyBar(this);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true); 
                tintManager.setStatusBarTintResource(barColor);
			}
		} catch (Exception e) {
			MyLog.e("BaseActivity", "e.getMessage:" + e.getMessage());
		}
	}

	@Override
	public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

	}

	@Override
	public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
		// Runs for every selection event, including a deselect with selected false. The result
		// goes through a static field rather than a result intent, so the list screen must read it
		// after this activity closes.
		XCouldTFFileListActivity.time = getSelectedDatesString();
		finish();
	}

	private String getSelectedDatesString() {
		CalendarDay date = widget.getSelectedDate();
		if (date == null) {
			// With nothing selected, this literal text is stored in the static field instead of a
			// date.
			return "No Selection";
		}
		Date date2 = date.getDate();
		// Pads month and day to two digits, so day 5 of month 3 ends in "0305". It uses the
		// default locale and time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		return dateFormat.format(date2);
	}

	@Override
	public void onGoBack() {
		// Closes without touching the static time field, so that field keeps any earlier value.
		finish();
	}

}
