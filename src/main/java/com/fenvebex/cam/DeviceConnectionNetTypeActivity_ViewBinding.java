/*
 * Fills the chooser's title view and routes clicks on the Wi-Fi and cable options to
 * onViewClicked(View), which picks the next screen by the clicked view's id. Both views must exist
 * in the layout or the constructor fails. unbind nulls the title field and removes both listeners,
 * and calling it twice throws.
 */
package com.fenvebex.cam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceConnectionNetTypeActivity_ViewBinding implements Unbinder {
  private DeviceConnectionNetTypeActivity target;

  private View textWifi;

  private View textCable;

  public DeviceConnectionNetTypeActivity_ViewBinding(DeviceConnectionNetTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceConnectionNetTypeActivity_ViewBinding(final DeviceConnectionNetTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_wifi, "method 'onViewClicked'");
    textWifi = view;
    // The debouncing base class suppresses a quick repeat tap that could otherwise start the next
    // setup screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cable, "method 'onViewClicked'");
    textCable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the title field can be nulled after the binding drops its own reference.
    DeviceConnectionNetTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;

    textWifi.setOnClickListener(null);
    textWifi = null;
    textCable.setOnClickListener(null);
    textCable = null;
  }
}
