package com.talvalia.tool.view.pager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 手风琴：页面贴着外侧边缘横向压缩。
 */
public class AccordionTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
