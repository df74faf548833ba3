/*
 * ButterKnife binder for LbDialogSet. It finds the name TextView under a root view, the dialog's
 * decor view by default, and stores it in dialogLbSetNameTv. unbind clears that field. A second
 * unbind call throws IllegalStateException, because target is nulled on the first call.
 */
package com.fenvebex.lb.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class LbDialogSet_ViewBinding implements Unbinder {
  private LbDialogSet target;

  public LbDialogSet_ViewBinding(LbDialogSet target) {
    this(target, target.getWindow().getDecorView());
  }

  public LbDialogSet_ViewBinding(LbDialogSet target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a TextView.
    target.dialogLbSetNameTv = Utils.findRequiredViewAsType(source, R.id.dialog_lb_set_name_tv, "field 'dialogLbSetNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LbDialogSet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogLbSetNameTv = null;
  }
}
