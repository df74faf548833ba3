/*
 * Fills DeviceConnectionCableActivity's title view and routes clicks on the back area to its
 * no-argument onViewClicked; unbind undoes both. The layout must contain both ids, and unbind can
 * run only once.
 */
package com.fenvebex.cam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceConnectionCableActivity_ViewBinding implements Unbinder {
  private DeviceConnectionCableActivity target;

  private View layoutBack;

  public DeviceConnectionCableActivity_ViewBinding(DeviceConnectionCableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceConnectionCableActivity_ViewBinding(final DeviceConnectionCableActivity target,
      View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    layoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Held locally so the activity's title field can still be cleared after this.target is set to
    // null.
    DeviceConnectionCableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;

    layoutBack.setOnClickListener(null);
    layoutBack = null;
  }
}
