/*
 * Reports whether the SIM operator code starts with 460. It reads the code from TelephonyManager
 * and treats a failed lookup or a null, empty or null-containing value as false.
 */
package com.fenvebex.lb.other;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class IsChinaSimCard {
    public static boolean isChinaSimCard(Context context) {
        String operator = getSimOperator(context);
        if (isOperatorEmpty(operator)) {
            return false;
        }
        return operator.startsWith("460");
    }

    private static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator;
        try {
            // The call sits inside the try, so any exception, including one from a null manager,
            // becomes null and yields false.
            simOperator = tm.getSimOperator();
        } catch (Exception e) {
            simOperator = null;
        }
        return simOperator;
    }

    private static boolean isOperatorEmpty(String operator) {
        // Lower-casing with Locale.US makes the null test match any casing, e.g. NULL.
        return operator == null
                || "".equals(operator)
                || operator.toLowerCase(Locale.US).contains("null");
    }
}
