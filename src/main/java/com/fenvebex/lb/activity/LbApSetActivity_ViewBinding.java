/*
 * Binds LbApSetActivity's views and clicks: the constructor looks up the recycler view, the swipe
 * layout and the connected-Wi-Fi text view by id and assigns them to the activity's fields, and
 * findRequired lookups fail if an id is missing. Both top-bar views forward clicks to
 * onViewClicked through DebouncingOnClickListener, which drops rapid repeat clicks. The two
 * clicked views are kept so that unbind can remove their listeners.
 */
package com.fenvebex.lb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class LbApSetActivity_ViewBinding implements Unbinder {
  private LbApSetActivity target;

  private View view7f090063;

  private View view7f090065;

  /**
   * Uses the window's decor view as the root to search for the ids.
   */
  public LbApSetActivity_ViewBinding(LbApSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LbApSetActivity_ViewBinding(final LbApSetActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_lb_ap_set_rv, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.activityLbApConnectedWifiTv = Utils.findRequiredViewAsType(source, R.id.activity_lb_ap_connected_wifi_tv, "field 'activityLbApConnectedWifiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_top_back_rl, "method 'onViewClicked'");
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_top_right_iv, "method 'onViewClicked'");
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LbApSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.activityLbApConnectedWifiTv = null;

    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
