package com.talvalia.tool.view.pager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 默认平移：不做额外变换，只把页面还原。
 */
public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0);
        page.setTranslationY(0);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0);
        page.setRotationY(0);
    }
}
