/*
 * Binds the second cable fragment's scan button by assigning its btnScan field directly, and nulls
 * that field on unbind.
 */
package com.fenvebex.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class DeviceConnectionCableSecondFragment_ViewBinding implements Unbinder {
  private DeviceConnectionCableSecondFragment target;

  public DeviceConnectionCableSecondFragment_ViewBinding(DeviceConnectionCableSecondFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks btn_scan or if that view is not a Button.
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btnScan'", Button.class);
  }

  @Override
  public void unbind() {
    DeviceConnectionCableSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, btnScan is null, which is why the fragment null-checks it before use.
    target.btnScan = null;
  }
}
