package com.message.module.utils;

import com.message.module.bean.TimeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 推送时间段工具。时间都是 "HH:mm"，按字符串比较即可。
 */
public class TimeBeanUtil {

    /**
     * 是否有两个时间段重叠（首尾相接不算重叠）。
     */
    public static boolean isRepeat(List<TimeBean> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                TimeBean a = list.get(i);
                TimeBean b = list.get(j);
                if (a.getStartTime().compareTo(b.getEndTime()) < 0 && b.getStartTime().compareTo(a.getEndTime()) < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 合并重叠的时间段，按开始时间排序后返回新的列表，例如 08:00-12:00、10:00-14:00 合并为 08:00-14:00。
     */
    public static List<TimeBean> getCombineResult(List<TimeBean> list) {
        List<TimeBean> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<TimeBean>() {
            @Override
            public int compare(TimeBean o1, TimeBean o2) {
                return o1.getStartTime().compareTo(o2.getStartTime());
            }
        });
        List<TimeBean> result = new ArrayList<>();
        for (TimeBean bean : sorted) {
            TimeBean last = result.isEmpty() ? null : result.get(result.size() - 1);
            if (last != null && bean.getStartTime().compareTo(last.getEndTime()) < 0) {
                if (bean.getEndTime().compareTo(last.getEndTime()) > 0) {
                    last.setEndTime(bean.getEndTime());
                }
            } else {
                TimeBean time = new TimeBean();
                time.setStartTime(bean.getStartTime());
                time.setEndTime(bean.getEndTime());
                result.add(time);
            }
        }
        return result;
    }
}
