package com.fenvebex.cam;

import android.view.View;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Robolectric's TabHost puts each tab's indicator view into the TabHost itself; Android puts it
 * into the TabWidget, where MainActivity reads it back.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowTabHost {

    @Override
    @Implementation
    protected void addTab(TabHost.TabSpec spec) {
        super.addTab(spec);
        View indicator = ((ShadowTabSpec) Shadow.extract(spec)).getIndicatorAsView();
        ((android.view.ViewGroup) indicator.getParent()).removeView(indicator);
        getTabWidget().addView(indicator);
    }
}
