package com.fenvebex.cam;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MoreActivity_ViewBinding implements Unbinder {

  private MoreActivity target;

  public MoreActivity_ViewBinding(MoreActivity target) {
    // The window's decor view is the search root for bound views.
    this(target, target.getWindow().getDecorView());
  }

  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks moreCopyBt.
    target.moreCopyBt = Utils.findRequiredViewAsType(source, R.id.moreCopyBt, "field 'moreCopyBt'", Button.class);
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreCopyBt = null;
  }
}
