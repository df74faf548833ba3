/*
 * Looks up btn_scan as a Button into the second fragment's btnScan field and clears that field on
 * unbind. The fragment null-checks btnScan before each use.
 */
package com.fenvebex.lb.wififragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class DeviceConnectionCableSecondFragment_ViewBinding implements Unbinder {
  private DeviceConnectionCableSecondFragment target;

  public DeviceConnectionCableSecondFragment_ViewBinding(
      DeviceConnectionCableSecondFragment target, View source) {
    this.target = target;

    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btnScan'", Button.class);
  }

  @Override
  public void unbind() {
    DeviceConnectionCableSecondFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScan = null;
  }
}
