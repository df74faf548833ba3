/*
 * Connects five clickable views in a DevListActivity's layout to that activity's single
 * onViewClicked(View) handler, and later detaches them. The constructor looks up each view by id,
 * keeps it in a field and installs a debouncing listener that passes the clicked view on. unbind
 * clears the target and then each listener and field. The layout must already hold every id, and
 * unbind may run only once, since a second call finds target null and throws.
 */
package com.fenvebex.cam;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DevListActivity_ViewBinding implements Unbinder {
  private DevListActivity target;

  private View titleLeft1Iv;

  private View titleLeft2Iv;

  private View addDevice;

  private View titleLeft3Iv;

  private View btnAddDevice;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public DevListActivity_ViewBinding(DevListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevListActivity_ViewBinding(final DevListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string goes
    // into that failure message.
    view = Utils.findRequiredView(source, R.id.title_left_1_iv, "method 'onViewClicked'");
    titleLeft1Iv = view;
    // All five listeners pass the view itself, so onViewClicked has to tell the buttons apart by
    // id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_2_iv, "method 'onViewClicked'");
    titleLeft2Iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_device, "method 'onViewClicked'");
    addDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_3_iv, "method 'onViewClicked'");
    titleLeft3Iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onViewClicked'");
    btnAddDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is cleared first, any later unbind call stops here instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so a
    // view that outlives the activity does not keep it alive.
    titleLeft1Iv.setOnClickListener(null);
    titleLeft1Iv = null;
    titleLeft2Iv.setOnClickListener(null);
    titleLeft2Iv = null;
    addDevice.setOnClickListener(null);
    addDevice = null;
    titleLeft3Iv.setOnClickListener(null);
    titleLeft3Iv = null;
    btnAddDevice.setOnClickListener(null);
    btnAddDevice = null;
  }
}
