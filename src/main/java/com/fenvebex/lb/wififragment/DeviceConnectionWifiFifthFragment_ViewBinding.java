/*
 * Looks up img_anim as an ImageView and text_time as a TextView into the fifth fragment's fields,
 * and nulls both on unbind. The fragment checks textTime for null before each tick writes to it.
 */
package com.fenvebex.lb.wififragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class DeviceConnectionWifiFifthFragment_ViewBinding implements Unbinder {
  private DeviceConnectionWifiFifthFragment target;

  public DeviceConnectionWifiFifthFragment_ViewBinding(
      DeviceConnectionWifiFifthFragment target, View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_anim, "field 'imgBg'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceConnectionWifiFifthFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.textTime = null;
  }
}
