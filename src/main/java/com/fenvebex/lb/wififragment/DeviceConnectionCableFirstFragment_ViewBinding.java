/*
 * Wires the first fragment's btn_next view to its onViewClicked through a debouncing click
 * listener, and undoes that wiring on unbind.
 */
package com.fenvebex.lb.wififragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class DeviceConnectionCableFirstFragment_ViewBinding implements Unbinder {
  private DeviceConnectionCableFirstFragment target;

  private View btnNext;

  public DeviceConnectionCableFirstFragment_ViewBinding(final DeviceConnectionCableFirstFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_next view, so a missing button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNext.setOnClickListener(null);
    btnNext = null;
  }
}
