/*
 * Fills the activity's title, device id and password fields from its layout, and routes clicks on
 * the back area and the OK button to onViewClicked(View), which tells them apart by id. Every
 * lookup is required, so the layout must contain all five ids. unbind nulls the activity's fields
 * and removes both listeners; calling it a second time throws.
 */
package com.fenvebex.cam;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceAddManualInputActivity_ViewBinding implements Unbinder {
  private DeviceAddManualInputActivity target;

  private View layoutBack;

  private View btnOk;

  public DeviceAddManualInputActivity_ViewBinding(DeviceAddManualInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAddManualInputActivity_ViewBinding(final DeviceAddManualInputActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the view, and fails with the field name in its message if
    // the id is missing or the view has the wrong type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.editDeviceId = Utils.findRequiredViewAsType(source, R.id.edit_device_id, "field 'editDeviceId'", EditText.class);
    target.editDevicePwd = Utils.findRequiredViewAsType(source, R.id.edit_device_pwd, "field 'editDevicePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    layoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared so the activity's fields can still be nulled
    // below.
    DeviceAddManualInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.editDeviceId = null;
    target.editDevicePwd = null;

    layoutBack.setOnClickListener(null);
    layoutBack = null;
    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
