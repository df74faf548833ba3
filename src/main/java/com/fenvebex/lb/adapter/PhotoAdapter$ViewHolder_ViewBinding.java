/*
 * Butter Knife binding for PhotoAdapter's cell holder: it fills the image and selection-icon views
 * from the cell, and unbind nulls them.
 */
package com.fenvebex.lb.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class PhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.ViewHolder target;

  public PhotoAdapter$ViewHolder_ViewBinding(PhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_image_item = Utils.findRequiredViewAsType(source, R.id.iv_image_item, "field 'iv_image_item'", ImageView.class);
    // Each lookup throws if the id is missing or the view is not an ImageView.
    target.id_item_select = Utils.findRequiredViewAsType(source, R.id.id_item_select, "field 'id_item_select'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoAdapter.ViewHolder target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image_item = null;
    target.id_item_select = null;
  }
}
