/*
 * Connects LbRgbTimeAddActivity's widgets to its fields and sends clicks on four views to its
 * onViewClicked(View). The constructor finds each view by id in the source tree and casts it to
 * the field's type. For the time-select, back, save and cancel views it also installs a debouncing
 * listener that passes the clicked view on, so the activity tells them apart by id. Each clickable
 * view is kept in a private field so unbind() can detach its listener later. unbind() may run only
 * once: it nulls every bound field, and a second call throws.
 */
package com.fenvebex.lb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;
import com.suke.widget.SwitchButton;

public class LbRgbTimeAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind(), which is how a repeated
   * unbind is detected.
   */
  private LbRgbTimeAddActivity target;

  /**
   * Holds the time-select button so unbind() can clear its listener. view14b3, view13d7 and
   * view1491 do the same for the back, save and cancel views.
   */
  private View view1405;

  private View view14b3;

  private View view13d7;

  private View view1491;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the lookups fail.
   */
  public LbRgbTimeAddActivity_ViewBinding(LbRgbTimeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LbRgbTimeAddActivity_ViewBinding(final LbRgbTimeAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the tree or the
    // view is of another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.lbRgbLightStateIsUseSb = Utils.findRequiredViewAsType(source, R.id.lb_rgb_light_state_is_use_sb, "field 'lbRgbLightStateIsUseSb'", SwitchButton.class);
    target.lbRgbLightStateSb = Utils.findRequiredViewAsType(source, R.id.lb_rgb_light_state_sb, "field 'lbRgbLightStateSb'", SwitchButton.class);
    // Found untyped first because this view both fills a field and receives a click listener.
    view = Utils.findRequiredView(source, R.id.lb_rgb_light_time_select_bt, "field 'lbRgbLightTimeSelectBt' and method 'onViewClicked'");
    target.lbRgbLightTimeSelectBt = Utils.castView(view, R.id.lb_rgb_light_time_select_bt, "field 'lbRgbLightTimeSelectBt'", Button.class);
    view1405 = view;
    // Passes the view itself to onViewClicked, so one handler serves all four clickable views, and
    // rapid repeat clicks are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lbRgbLightStateRl = Utils.findRequiredViewAsType(source, R.id.lb_rgb_light_state_rl, "field 'lbRgbLightStateRl'", RelativeLayout.class);
    target.lbRgbLightStateTv = Utils.findRequiredViewAsType(source, R.id.lb_rgb_light_state_tv, "field 'lbRgbLightStateTv'", TextView.class);
    target.lbRgbLightClockTimeEt = Utils.findRequiredViewAsType(source, R.id.lb_rgb_light_clock_time_et, "field 'lbRgbLightClockTimeEt'", EditText.class);
    target.lbRgbLightClockTimeRl = Utils.findRequiredViewAsType(source, R.id.lb_rgb_light_clock_time_rl, "field 'lbRgbLightClockTimeRl'", RelativeLayout.class);
    target.lbRgbLightClockIntervalTimeEt = Utils.findRequiredViewAsType(source, R.id.lb_rgb_light_clock_interval_time_et, "field 'lbRgbLightClockIntervalTimeEt'", EditText.class);
    target.lbRgbLightClockIntervalTimeRl = Utils.findRequiredViewAsType(source, R.id.lb_rgb_light_clock_interval_time_rl, "field 'lbRgbLightClockIntervalTimeRl'", RelativeLayout.class);
    target.lbRgbLightClockRepeatEt = Utils.findRequiredViewAsType(source, R.id.lb_rgb_light_clock_repeat_et, "field 'lbRgbLightClockRepeatEt'", EditText.class);
    target.lbRgbLightClockRepeatRl = Utils.findRequiredViewAsType(source, R.id.lb_rgb_light_clock_repeat_rl, "field 'lbRgbLightClockRepeatRl'", RelativeLayout.class);
    // The back area only receives a listener and is not stored on the activity, so it needs no
    // cast.
    view = Utils.findRequiredView(source, R.id.activity_top_back_rl, "method 'onViewClicked'");
    view14b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lb_rgb_light_time_save_bt, "method 'onViewClicked'");
    view13d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lb_rgb_light_time_cancel_bt, "method 'onViewClicked'");
    view1491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LbRgbTimeAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any second call fail at the check above.
    this.target = null;

    target.titleTv = null;
    target.lbRgbLightStateIsUseSb = null;
    target.lbRgbLightStateSb = null;
    target.lbRgbLightTimeSelectBt = null;
    target.lbRgbLightStateRl = null;
    target.lbRgbLightStateTv = null;
    target.lbRgbLightClockTimeEt = null;
    target.lbRgbLightClockTimeRl = null;
    target.lbRgbLightClockIntervalTimeEt = null;
    target.lbRgbLightClockIntervalTimeRl = null;
    target.lbRgbLightClockRepeatEt = null;
    target.lbRgbLightClockRepeatRl = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    view1405.setOnClickListener(null);
    view1405 = null;
    view14b3.setOnClickListener(null);
    view14b3 = null;
    view13d7.setOnClickListener(null);
    view13d7 = null;
    view1491.setOnClickListener(null);
    view1491 = null;
  }
}
