/*
 * Butter Knife binding for DialogFourViewAdapter's row holder: the constructor fills tvUid from
 * the row view, and unbind clears it.
 */
package com.fenvebex.lb.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class DialogFourViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogFourViewAdapter.ViewHolder target;

  public DialogFourViewAdapter$ViewHolder_ViewBinding(DialogFourViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or it is not a TextView; the string names the
    // field in that error.
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.adapter_four_view_uid_tv, "field 'tvUid'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogFourViewAdapter.ViewHolder target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUid = null;
  }
}
