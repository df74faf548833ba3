package com.fenvebex.lb.style.stickygridheaders;

import java.util.Comparator;

/**
 * 按时间倒序排列（新的在前），同一天的文件因此排在一起。
 */
public class YMComparator implements Comparator<GridItem> {

	@Override
	public int compare(GridItem o1, GridItem o2) {
		return o2.getTime().compareTo(o1.getTime());
	}
}
