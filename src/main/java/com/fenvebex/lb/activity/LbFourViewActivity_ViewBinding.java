/*
 * Binds the back button of LbFourViewActivity to its onViewClicked handler through a debouncing
 * click listener. unbind removes that listener and drops both references.
 */
package com.fenvebex.lb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class LbFourViewActivity_ViewBinding implements Unbinder {
  private LbFourViewActivity target;

  private View view2131296355;

  public LbFourViewActivity_ViewBinding(LbFourViewActivity target) {
    // The window's decor view is the root searched for the button.
    this(target, target.getWindow().getDecorView());
  }

  public LbFourViewActivity_ViewBinding(final LbFourViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_top_back_rl, "method 'onViewClicked'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
