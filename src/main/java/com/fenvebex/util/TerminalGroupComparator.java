/*
 * Orders DevInfo items so that null items go last and items whose status is "1" come before all
 * others. Items in the same group compare as equal, so a stable sort keeps their input order.
 */
package com.fenvebex.util;

import com.fenvebex.lb.bean.DevInfo;

import java.util.Comparator;

public final class TerminalGroupComparator implements Comparator<DevInfo> {
    @Override
    public int compare(DevInfo o1, DevInfo o2) {
        if (o1 == null && o2 != null) {
            return 1;
        }
        if (o1 != null && o2 == null) {
            return -1;
        }
        if (o1 == null && o2 == null) {
            return 0;
        }
        // Only the exact string "1" gets priority 1; any other status, including null, gets 0.
        int prioity1 = "1".equals(o1.getStatus()) ? 1 : 0;
        int prioity2 = "1".equals(o2.getStatus()) ? 1 : 0;
        if (prioity1 > prioity2) {
            return -1;
        }
        if (prioity1 == prioity2) {
            return 0;
        }
        return 1;
    }
}
