/*
 * Butter Knife binding for PhotoGroupAdapter's row holder: it fills the time label and the nested
 * photo grid, and unbind nulls both.
 */
package com.fenvebex.lb.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;
import com.fenvebex.lb.other.MyGridView;

public class PhotoGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoGroupAdapter.ViewHolder target;

  public PhotoGroupAdapter$ViewHolder_ViewBinding(PhotoGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvGroupTime = Utils.findRequiredViewAsType(source, R.id.tv_group_time, "field 'tvGroupTime'", TextView.class);
    // Throws if the id is missing or the view is not a MyGridView.
    target.gvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_photos, "field 'gvPhotos'", MyGridView.class);
  }

  @Override
  public void unbind() {
    PhotoGroupAdapter.ViewHolder target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupTime = null;
    target.gvPhotos = null;
  }
}
