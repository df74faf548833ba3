/*
 * Reports facts about the device's default time zone: whether it observes daylight saving time,
 * and its raw UTC offset as a signed "H:MM" string. The offset ignores daylight saving time.
 */
package com.fenvebex.util;

import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    public static boolean getIsDaylightTime(){
        return TimeZone.getDefault().useDaylightTime();
    }

    public static String getTimeZone() {
        String timeZone = null;
        TimeZone tz = TimeZone.getDefault();
        int MilliTimeZone = tz.getRawOffset();
        // Example: a raw offset of -12600000 ms gives -3 here, because division truncates toward
        // zero. The remainder is nonzero, so the minutes are 12600000 / 60000 % 60 = 30, and the
        // result is "-3:30". Whole hours give strings like "+8:00", with no zero padding on the
        // hour.
        int hourTimeZone = MilliTimeZone / 3600 / 1000;
        String hourTimeZoneStr = String.valueOf(Math.abs(hourTimeZone));
        if (tz.getRawOffset() % (3600 * 1000) == 0)// % (3600*1000)(除和取余)
            timeZone = hourTimeZoneStr + ":00";
        else
            timeZone = hourTimeZoneStr + ":" + String.format(Locale.US, "%02d", Math.abs(MilliTimeZone) / 60000 % 60);
        if (MilliTimeZone >= 0) {
            timeZone = "+" + timeZone;
        } else {
            timeZone = "-" + timeZone;
        }
        return timeZone;
    }
}
