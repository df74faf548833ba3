/*
 * Connects the first cable fragment's next button to its onViewClicked handler through a
 * debouncing click listener, and removes that listener on unbind.
 */
package com.fenvebex.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class DeviceConnectionCableFirstFragment_ViewBinding implements Unbinder {
  private DeviceConnectionCableFirstFragment target;

  private View view2131296471;

  public DeviceConnectionCableFirstFragment_ViewBinding(final DeviceConnectionCableFirstFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_next view, so the layout and the handler must stay in step.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
