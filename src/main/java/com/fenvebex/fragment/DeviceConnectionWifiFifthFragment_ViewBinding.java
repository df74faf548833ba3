/*
 * Binds the fifth Wi-Fi step fragment's animation image and time text from the inflated view into
 * its fields, and clears both fields on unbind.
 */
package com.fenvebex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class DeviceConnectionWifiFifthFragment_ViewBinding implements Unbinder {
  private DeviceConnectionWifiFifthFragment target;

  public DeviceConnectionWifiFifthFragment_ViewBinding(DeviceConnectionWifiFifthFragment target,
      View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_anim, "field 'imgBg'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceConnectionWifiFifthFragment target = this.target;
    // The target reference is nulled right after this check, so a second unbind call always fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.textTime = null;
  }
}
