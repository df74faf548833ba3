/*
 * Binds ScreenshotActivity's toolbar views and photo list to its fields and sends clicks on the
 * back view to its no-argument onViewClicked. The back view is kept in view14b7 so unbind() can
 * remove its listener. unbind() nulls the fields and throws if the bindings were already cleared.
 */
package com.fenvebex.lb.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class ScreenshotActivity_ViewBinding implements Unbinder {
  private ScreenshotActivity target;

  private View view14b7;

  public ScreenshotActivity_ViewBinding(ScreenshotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreenshotActivity_ViewBinding(final ScreenshotActivity target, View source) {
    this.target = target;

    View view;
    // Found untyped because this view both fills homeBack and receives the debouncing click
    // listener.
    view = Utils.findRequiredView(source, R.id.home_back, "field 'homeBack' and method 'onViewClicked'");
    target.homeBack = Utils.castView(view, R.id.home_back, "field 'homeBack'", TextView.class);
    view14b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since this handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lv_photos = Utils.findRequiredViewAsType(source, R.id.activity_screenshot_lv, "field 'lv_photos'", ListView.class);
  }

  @Override
  public void unbind() {
    ScreenshotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.homeBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.lv_photos = null;

    view14b7.setOnClickListener(null);
    view14b7 = null;
  }
}
