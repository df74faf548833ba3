/*
 * Wires LbRgbControlActivity to its layout. It looks up the brightness bar, colour wheel, switch
 * icon and timer icon into the activity's fields, and sends clicks on eleven views to the
 * activity's single onViewClicked, which tells them apart by id. Each clickable view is kept in a
 * field here so unbind can detach its listener. The constructor does every lookup at once. unbind
 * may run only once, and after it the four bound fields are null.
 */
package com.fenvebex.lb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class LbRgbControlActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; it also serves as the guard against a
     * second unbind.
     */
    private LbRgbControlActivity target;
    /**
     * Kept separately from the activity's fields because the back area and the eight colour
     * buttons have no field there.
     */
    private View activityLbRgbSwitchIvView;
    private View activityLbRgbTimeIvView;
    private View topBackRlView;
    /**
     * The eight preset buttons are bound only for clicks; the activity reads which one was tapped
     * from the view id.
     */
    private View circular1BtView;
    private View circular2BtView;
    private View circular3BtView;
    private View circular4BtView;
    private View circular5BtView;
    private View circular6BtView;
    private View circular7BtView;
    private View circular8BtView;

    public LbRgbControlActivity_ViewBinding(LbRgbControlActivity target) {
        // Searches from the decor view, so the activity's content must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public LbRgbControlActivity_ViewBinding(final LbRgbControlActivity target, View source) {
        this.target = target;
        // Throws IllegalStateException if the id is missing or the view has another type; the
        // quoted text names the field in that message.
        target.progressColdSb = Utils.findRequiredViewAsType(source, R.id.progressColdSb, "field 'progressColdSb'", SeekBar.class);
        target.activityLbColorPickerView = Utils.findRequiredViewAsType(source, R.id.activity_lb_color_picker_view, "field 'activityLbColorPickerView'", LbColorPickView.class);
        // One lookup serves both the field and the click listener, so the activity's field and the
        // view kept here are the same object.
        View view = Utils.findRequiredView(source, R.id.activity_lb_rgb_switch_iv, "field 'activityLbRgbSwitchIv' and method 'onViewClicked'");
        // Casts the view already found; a wrong type throws the same kind of exception as a
        // missing view.
        target.activityLbRgbSwitchIv = Utils.castView(view, R.id.activity_lb_rgb_switch_iv, "field 'activityLbRgbSwitchIv'", ImageView.class);
        this.activityLbRgbSwitchIvView = view;
        // Every listener forwards to the same onViewClicked; the debouncing base class drops rapid
        // repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_lb_rgb_time_iv, "field 'activityLbRgbTimeIv' and method 'onViewClicked'");
        target.activityLbRgbTimeIv = Utils.castView(view, R.id.activity_lb_rgb_time_iv, "field 'activityLbRgbTimeIv'", ImageView.class);
        this.activityLbRgbTimeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The back area has no field on the activity, so only the listener is set and the view is
        // kept here.
        view = Utils.findRequiredView(source, R.id.activity_top_back_rl, "method 'onViewClicked'");
        this.topBackRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The preset buttons follow the same pattern: a required lookup, the view stored here, and
        // a listener that forwards the clicked view.
        view = Utils.findRequiredView(source, R.id.circular1Bt, "method 'onViewClicked'");
        this.circular1BtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.circular2Bt, "method 'onViewClicked'");
        this.circular2BtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.circular3Bt, "method 'onViewClicked'");
        this.circular3BtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.circular4Bt, "method 'onViewClicked'");
        this.circular4BtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.circular5Bt, "method 'onViewClicked'");
        this.circular5BtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.circular6Bt, "method 'onViewClicked'");
        this.circular6BtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.circular7Bt, "method 'onViewClicked'");
        this.circular7BtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.circular8Bt, "method 'onViewClicked'");
        this.circular8BtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LbRgbControlActivity target = this.target;
        // A second unbind lands here, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first; the local copy is still used to null the activity's fields.
            this.target = null;
            target.progressColdSb = null;
            target.activityLbColorPickerView = null;
            target.activityLbRgbSwitchIv = null;
            target.activityLbRgbTimeIv = null;
            // Removing each listener drops the anonymous class that holds the activity, so the
            // views no longer reach it through clicks.
            this.activityLbRgbSwitchIvView.setOnClickListener(null);
            this.activityLbRgbSwitchIvView = null;
            this.activityLbRgbTimeIvView.setOnClickListener(null);
            this.activityLbRgbTimeIvView = null;
            this.topBackRlView.setOnClickListener(null);
            this.topBackRlView = null;
            this.circular1BtView.setOnClickListener(null);
            this.circular1BtView = null;
            this.circular2BtView.setOnClickListener(null);
            this.circular2BtView = null;
            this.circular3BtView.setOnClickListener(null);
            this.circular3BtView = null;
            this.circular4BtView.setOnClickListener(null);
            this.circular4BtView = null;
            this.circular5BtView.setOnClickListener(null);
            this.circular5BtView = null;
            this.circular6BtView.setOnClickListener(null);
            this.circular6BtView = null;
            this.circular7BtView.setOnClickListener(null);
            this.circular7BtView = null;
            this.circular8BtView.setOnClickListener(null);
            this.circular8BtView = null;
        }
    }
}
