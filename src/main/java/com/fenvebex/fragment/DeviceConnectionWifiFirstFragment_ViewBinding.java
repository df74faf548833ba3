/*
 * Wires the first step's Next button to onViewClicked through a debouncing click listener, and
 * detaches that listener on unbind.
 */
package com.fenvebex.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class DeviceConnectionWifiFirstFragment_ViewBinding implements Unbinder {
  private DeviceConnectionWifiFirstFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View btnNextView;

  public DeviceConnectionWifiFirstFragment_ViewBinding(final DeviceConnectionWifiFirstFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
    // adds the next fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
