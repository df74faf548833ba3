/*
 * Connects LbRgbTimeActivity to its layout. The constructor looks up the list and title views by
 * id into the activity's fields and routes clicks on the back area to onViewClicked. unbind undoes
 * all of it.
 */
package com.fenvebex.lb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class LbRgbTimeActivity_ViewBinding implements Unbinder {
  private LbRgbTimeActivity target;

  private View view2131296355;

  public LbRgbTimeActivity_ViewBinding(LbRgbTimeActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LbRgbTimeActivity_ViewBinding(final LbRgbTimeActivity target, View source) {
    this.target = target;

    View view;
    target.activityLbRgbTimeRv = Utils.findRequiredViewAsType(source, R.id.activity_lb_rgb_time_rv, "field 'activityLbRgbTimeRv'", RecyclerView.class);
    target.activityTopTitleIv = Utils.findRequiredViewAsType(source, R.id.activity_top_title_iv, "field 'activityTopTitleIv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_top_back_rl, "method 'onViewClicked'");
    // The view is kept so that unbind can detach its listener later.
    view2131296355 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LbRgbTimeActivity target = this.target;
    // A second unbind fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityLbRgbTimeRv = null;
    target.activityTopTitleIv = null;

    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
