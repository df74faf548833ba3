/*
 * Wires an activity's title text field and its back area to the activity through ButterKnife-style
 * binding. The constructor looks up both views in the given root and routes debounced back-area
 * clicks to onViewClicked. unbind reverses this once and fails on a second call.
 */
package com.fenvebex.cam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceConnectionWifiActivity_ViewBinding implements Unbinder {
    private DeviceConnectionWifiActivity target;
    private View view7f09018b;

    public DeviceConnectionWifiActivity_ViewBinding(DeviceConnectionWifiActivity target) {
        // Uses the window's decor view as the root, so both ids must exist in the activity's
        // current content.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceConnectionWifiActivity_ViewBinding(final DeviceConnectionWifiActivity target, View source) {
        this.target = target;
        target.textTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
        this.view7f09018b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DeviceConnectionWifiActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind call throw instead of clearing twice.
        this.target = null;
        target.textTitle = null;
        // The listener is removed before the view reference is dropped, so the view can no longer
        // call back into the cleared activity.
        this.view7f09018b.setOnClickListener(null);
        this.view7f09018b = null;
    }
}
