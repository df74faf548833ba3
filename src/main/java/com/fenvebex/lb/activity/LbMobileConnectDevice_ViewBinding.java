/*
 * Wires an LbMobileConnectDevice screen to its layout. It looks up the banner into the activity's
 * field and sends clicks on the back area and the OK button to the activity's one onViewClicked,
 * which tells them apart by view id. All lookups happen in the constructor; unbind undoes them and
 * may run only once.
 */
package com.fenvebex.lb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;
import com.youth.banner.Banner;

public class LbMobileConnectDevice_ViewBinding implements Unbinder {
    private LbMobileConnectDevice target;
    /**
     * Held only so unbind can remove the listener that the constructor set on this view.
     */
    private View topBackRlView;
    private View okBtView;

    public LbMobileConnectDevice_ViewBinding(LbMobileConnectDevice target) {
        // The decor view is the search root, so the activity's content must already be set, or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public LbMobileConnectDevice_ViewBinding(final LbMobileConnectDevice target, View source) {
        this.target = target;
        // Throws IllegalStateException if the id is missing or is not a Banner; the quoted text
        // names the field in that message.
        target.banner = Utils.findRequiredViewAsType(source, R.id.activity_lb_mobile_connect_ban, "field 'banner'", Banner.class);
        View view = Utils.findRequiredView(source, R.id.activity_top_back_rl, "method 'onViewClicked'");
        this.topBackRlView = view;
        // Both listeners forward to the same handler; the debouncing base class drops rapid repeat
        // clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_lb_mobile_connect_ok_bt, "method 'onViewClicked'");
        this.okBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LbMobileConnectDevice target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes a second unbind call throw above instead of nulling
            // fields twice.
            this.target = null;
            target.banner = null;
            this.topBackRlView.setOnClickListener(null);
            this.topBackRlView = null;
            this.okBtView.setOnClickListener(null);
            this.okBtView = null;
        }
    }
}
