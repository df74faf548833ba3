/*
 * Converts between epoch millis, Date objects and strings, and builds Chinese day labels and
 * relative-time labels. Parsing and several formatters share the four static SimpleDateFormat
 * fields, which use the default locale and time zone; the other formatting methods create a fresh
 * formatter on each call. The relative labels compare calendar fields of the given time with those
 * of currentMillis() rather than a raw difference, so results step at year, day, hour and minute
 * boundaries.
 */
package com.talvalia.tool.general;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** 
 * 日期工具类
 * 
 */ 
public class DateUtils {

	private DateUtils() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }
	/**
	 * Shared by parseMillis, parseDate, formatDateTime and formatDateValue, so changing this
	 * pattern changes all of them.
	 */
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	/**
	 * monthDayFormat omits the year; formatDayLabel picks it only for dates in the current year
	 * and uses yearMonthDayFormat otherwise.
	 */
	public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("M月d号", Locale.getDefault());
	public static final SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy年M月d号", Locale.getDefault());
	public static long currentMillis() {
		return System.currentTimeMillis();
	}
	public static Date now() {
		return new Date();
	}
	/**
	 * getTimezoneOffset is in minutes and positive west of UTC. For UTC+8 it is -480, so the
	 * result is 8 hours later.
	 */
	public static long toLocalMillis(Date d) {
		Date date = d;
		long sec = date.getTime();
		int tz = date.getTimezoneOffset();
		return sec - (tz * 60 * 1000);
	}

	public static long toMillis(Date d) {
		Date date = d;
		long sec = date.getTime();
		return sec;
	}

	public static Date toDate(long millis) {
		return new Date(millis);
	}
	/**
	 * Parse date time string in default format[yyyy-MM-dd HH:mm:ss]
	 */
	public static long parseMillis(String dateStr) {
		SimpleDateFormat formatter = dateTimeFormat;
		return parseMillisWithFormat(dateStr, formatter);
	}
	
	/**
	 * A string that does not match the pattern prints a stack trace and returns -1 instead of
	 * throwing; -1 is also a real instant, one millisecond before the epoch.
	 */
	public static long parseMillisWithFormat(String dateStr, SimpleDateFormat formatter) {
		try {
			Date date = formatter.parse(dateStr);
			long millis = date.getTime();
			return millis;
		} catch (ParseException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public static Date parseDate(String dateStr)
	{
		SimpleDateFormat formatter = dateTimeFormat;
		return parseDateWithFormat(dateStr, formatter);
	}

	/**
	 * A failed parse yields new Date(-1) rather than null, because the -1 from
	 * parseMillisWithFormat is passed through unchanged.
	 */
	public static Date parseDateWithFormat(String dateStr, SimpleDateFormat formatter)
	{
		long millis = parseMillisWithFormat(dateStr, formatter);
		return new Date(millis);
	}


	public static String formatDateTime(long millis) {
		SimpleDateFormat formatter = dateTimeFormat;
		return formatMillisWithFormat(millis, formatter);
	}

	public static String formatMillisAsDateTime(long millis) {
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		java.util.Date dt = new java.util.Date(millis);
		String sDateTime = simpleDateformat.format(dt);
		return sDateTime;
	}

	public static String formatMillisStringAsDate(String millis) {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
		// Throws NumberFormatException when millis is not a decimal long, for example "abc" or
		// "1.5".
		long dMillis = new Long(millis);
		java.util.Date dt = new java.util.Date(dMillis);
		String sDate = dateformat.format(dt);
		return sDate;
	}

	public static String formatMillisWithPattern(long millis, String pattern) {
		// A new formatter is built on each call, so pattern may be any SimpleDateFormat pattern;
		// an invalid pattern throws IllegalArgumentException.
		SimpleDateFormat simpleDateformat = new SimpleDateFormat(pattern);
		Date dt = new Date(millis);
		String sDateTime = simpleDateformat.format(dt);
		sDateTime = simpleDateformat.format(dt);
		return sDateTime;
	}
	/**
	 * Format millis to date time string.
	 */
	public static String formatMillisWithFormat(long millis, SimpleDateFormat format) {
		java.util.Date dt = new java.util.Date(millis);
		String sDateTime = format.format(dt);
		return sDateTime;
	}

	public static String formatNow(SimpleDateFormat df) {
		return formatDateWithFormat(now(), df);
	}

	public static String formatCurrentDateTime() {
		return formatDateValue(new Date());
	}

	public static String formatDateValue(Date date) {
		return formatDateWithFormat(date, dateTimeFormat);
	}

	public static String formatDateWithFormat(Date date, SimpleDateFormat format) {
		String result = format.format(date);
		return result;
	}

	public static String formatNowTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		java.util.Date dt = new java.util.Date(System.currentTimeMillis());
		String sDateTime = formatter.format(dt);
		sDateTime = formatter.format(dt);
		return sDateTime;
	}

	public static String formatSqlNow() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.sql.Date dt = new java.sql.Date(System.currentTimeMillis());
		String sDateTime = formatter.format(dt);
		return sDateTime;
	}

	/**
	 * Format date to e.g. "今日", "4月22号".
	 */
	public static String formatDayLabel(Date date) {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date);
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(currentMillis());

		int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);
		int taskDayOfYear = c1.get(Calendar.DAY_OF_YEAR);
		// Day-of-year is compared only within the same year: Dec 31 seen on Jan 1 fails sameYear
		// and gets the full yyyy年M月d号 form, not 昨日; a later day this year gives a negative
		// difference and the M月d号 form.
		int dayDifference = nowDayOfYear - taskDayOfYear;
		boolean sameYear = now.get(Calendar.YEAR) == c1.get(Calendar.YEAR);
		if (sameYear && dayDifference == 0) {
			return "今日";
		} else if (sameYear && dayDifference == 1) {
			return "昨日";
		}

		int year = c1.get(Calendar.YEAR);
		int nowYear = now.get(Calendar.YEAR);
		SimpleDateFormat format;
		if (year == nowYear) {
			format = monthDayFormat;
		} else {
			format = yearMonthDayFormat;
		}
		return formatDateWithFormat(date, format);
	}

	/**
	 * For example, 2024 is true by the first clause, 1900 is false because it divides by 100 but
	 * not by 400, and 2000 is true by the second clause.
	 */
	public static boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) /** 非整百年能被4整除为闰年 */
				|| (year % 400 == 0);
	}

	public static String formatRelativeTimeDetailed(long millis) {
		return formatRelativeTime(millis, true);
	}

	public static String formatRelativeTime(long millis, boolean scaleDown) {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(millis);
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(currentMillis());

		int year = c1.get(Calendar.YEAR);
		int day = c1.get(Calendar.DAY_OF_YEAR);

		int nowYear = now.get(Calendar.YEAR);
		int nowDay = now.get(Calendar.DAY_OF_YEAR);

		// The coarsest unit wins: any earlier calendar year gives a year count, so Dec 31 seen on
		// Jan 1 gives "1年前" although only a day passed. A later day in the same year skips both
		// branches and is treated as today.
		if (nowYear > year) {
			return (nowYear - year) + "年前";
		} else if (nowDay > day) {
			int dayDifference = nowDay - day;
			if (dayDifference == 2) {
				return "前天";
			} else if (dayDifference == 1) {
				return "昨天";
			} else {
				return dayDifference + "天前";
			}
		} else {
			int hour = c1.get(Calendar.HOUR_OF_DAY);
			int minute = c1.get(Calendar.MINUTE);
			// With scaleDown false, same-day times stop at 今天 and hours or minutes are never
			// computed.
			if (!scaleDown) {
				return "今天";
			} else {
				// Hour and minute fields are compared separately: at 14:05, a time of 13:50 gives
				// "1小时前" and a time of 14:02 gives "3分钟前"; minutes are checked only when the hour
				// is not earlier.
				if (now.get(Calendar.HOUR_OF_DAY) > hour) {
					return (now.get(Calendar.HOUR_OF_DAY) - hour) + "小时前";
				} else if (now.get(Calendar.MINUTE) > minute) {
					return (now.get(Calendar.MINUTE) - minute) + "分钟前";
				} else {
					return "刚刚";
				}
			}
		}
	}

	public static boolean usesDaylightTime() {
        return TimeZone.getDefault().useDaylightTime();
    }

	public static String getTimeZoneName() {
        // Takes characters 3 to 5 of the short name. For example, "GMT+08:00" gives "+08"; names
        // shorter than 6 characters use the raw offset in hours in the same form.
        String name = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        String zone = name.length() >= 6 ? name.substring(3, 6)
                : String.format(Locale.US, "%+03d", TimeZone.getDefault().getRawOffset() / 3600000);
        return zone;
    }
	
}
