package com.talvalia.tool.view.pager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 右边的页面从右上方斜着进入，左边的页面向左下方离开。
 */
public class InRightUpTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationY(-page.getHeight() * position);
    }
}
