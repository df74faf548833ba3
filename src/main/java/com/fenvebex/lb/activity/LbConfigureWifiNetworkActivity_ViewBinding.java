/*
 * ButterKnife binder for LbConfigureWifiNetworkActivity. The constructor finds the banner and two
 * clickable views under a root view and stores the banner in the activity's field. It routes
 * clicks from both views to onViewClicked through debouncing listeners, and keeps the views so
 * unbind can detach them. unbind clears the field and both listeners, and may be called only once
 * per binder.
 */
package com.fenvebex.lb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;
import com.youth.banner.Banner;

public class LbConfigureWifiNetworkActivity_ViewBinding implements Unbinder {
  private LbConfigureWifiNetworkActivity target;

  private View topBackRlView;

  private View okBtView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public LbConfigureWifiNetworkActivity_ViewBinding(LbConfigureWifiNetworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LbConfigureWifiNetworkActivity_ViewBinding(final LbConfigureWifiNetworkActivity target,
      View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.activity_lb_configure_ban, "field 'banner'", Banner.class);
    // The quoted text only appears in the exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.activity_top_back_rl, "method 'onViewClicked'");
    topBackRlView = view;
    // A DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_lb_configure_ok_bt, "method 'onViewClicked'");
    okBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LbConfigureWifiNetworkActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call is detected here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    topBackRlView.setOnClickListener(null);
    topBackRlView = null;
    okBtView.setOnClickListener(null);
    okBtView = null;
  }
}
