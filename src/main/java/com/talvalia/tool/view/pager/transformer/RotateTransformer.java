package com.talvalia.tool.view.pager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 旋转：页面绕底边中点转动，完全移开时转过 20 度。
 */
public class RotateTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ROTATE = 20f;

    @Override
    public void transformPage(View page, float position) {
        float p = Math.max(-1f, Math.min(1f, position));
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight());
        page.setRotation(MAX_ROTATE * p);
    }
}
