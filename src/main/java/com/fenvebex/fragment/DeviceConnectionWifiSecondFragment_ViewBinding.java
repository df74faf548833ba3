package com.fenvebex.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class DeviceConnectionWifiSecondFragment_ViewBinding implements Unbinder {
  private DeviceConnectionWifiSecondFragment target;

  private View btnNextView;

  public DeviceConnectionWifiSecondFragment_ViewBinding(final DeviceConnectionWifiSecondFragment target,
      View source) {
    this.target = target;

    View view;
    target.editWifiSsid = Utils.findRequiredViewAsType(source, R.id.edit_wifi_ssid, "field 'editWifiSsid'", EditText.class);
    target.editWifiPwd = Utils.findRequiredViewAsType(source, R.id.edit_wifi_pwd, "field 'editWifiPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceConnectionWifiSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editWifiSsid = null;
    target.editWifiPwd = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
