/*
 * Binds the alarm screen's widgets and click handlers from a root view, then releases them again.
 * The constructor looks up seven views by id into the activity's fields and attaches debounced
 * click listeners to the back bar and the save button, both of which forward to onViewClicked.
 * unbind is meant to run once: it clears the fields and listeners, and a second call throws.
 */
package com.fenvebex.lb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;
import com.suke.widget.SwitchButton;

public class LbAlarmConfigurationActivity_ViewBinding implements Unbinder {
  private LbAlarmConfigurationActivity target;

  /**
   * Kept so that unbind can detach the back bar's listener.
   */
  private View view7f090063;

  /**
   * Kept so that unbind can detach the save button's listener.
   */
  private View view7f090042;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public LbAlarmConfigurationActivity_ViewBinding(LbAlarmConfigurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LbAlarmConfigurationActivity_ViewBinding(final LbAlarmConfigurationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when an id is missing from the layout or
    // its view has another type.
    target.activityLbAlarmConfigurationLeftRb = Utils.findRequiredViewAsType(source, R.id.activity_lb_alarm_configuration_left_rb, "field 'activityLbAlarmConfigurationLeftRb'", RadioButton.class);
    target.activityLbAlarmConfigurationRightRb = Utils.findRequiredViewAsType(source, R.id.activity_lb_alarm_configuration_right_rb, "field 'activityLbAlarmConfigurationRightRb'", RadioButton.class);
    target.activityLbAlarmConfigurationRg = Utils.findRequiredViewAsType(source, R.id.activity_lb_alarm_configuration_rg, "field 'activityLbAlarmConfigurationRg'", RadioGroup.class);
    target.activityLbAlarmConfigurationHighTemEt = Utils.findRequiredViewAsType(source, R.id.activity_lb_alarm_configuration_high_tem_et, "field 'activityLbAlarmConfigurationHighTemEt'", EditText.class);
    target.activityLbAlarmConfigurationLowTemEt = Utils.findRequiredViewAsType(source, R.id.activity_lb_alarm_configuration_low_tem_et, "field 'activityLbAlarmConfigurationLowTemEt'", EditText.class);
    target.activityLbAlarmConfigurationTempSw = Utils.findRequiredViewAsType(source, R.id.activity_lb_alarm_configuration_temp_sw, "field 'activityLbAlarmConfigurationTempSw'", SwitchButton.class);
    target.activityLbAlarmConfigurationGasSw = Utils.findRequiredViewAsType(source, R.id.activity_lb_alarm_configuration_gas_sw, "field 'activityLbAlarmConfigurationGasSw'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.activity_top_back_rl, "method 'onViewClicked'");
    view7f090063 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_lb_alarm_configuration_save, "method 'onViewClicked'");
    view7f090042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LbAlarmConfigurationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityLbAlarmConfigurationLeftRb = null;
    target.activityLbAlarmConfigurationRightRb = null;
    target.activityLbAlarmConfigurationRg = null;
    target.activityLbAlarmConfigurationHighTemEt = null;
    target.activityLbAlarmConfigurationLowTemEt = null;
    target.activityLbAlarmConfigurationTempSw = null;
    target.activityLbAlarmConfigurationGasSw = null;

    // Removing the listeners stops these views from holding references to the binding and, through
    // it, the activity.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090042.setOnClickListener(null);
    view7f090042 = null;
  }
}
