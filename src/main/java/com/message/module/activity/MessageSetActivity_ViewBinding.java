/*
 * Binds MessageSetActivity's switch row, checkbox, time label and time row to its fields, and
 * sends clicks on the switch row, the time row and the back image to onViewClicked. Each clickable
 * view is kept in a private field so unbind can remove its listener before dropping the reference;
 * unbind may run only once.
 */
package com.message.module.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class MessageSetActivity_ViewBinding implements Unbinder {
  private MessageSetActivity target;

  private View view2131296605;

  private View view2131296648;

  private View view2131296650;

  public MessageSetActivity_ViewBinding(MessageSetActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or has the wrong type, and the quoted description
   * names the field or method in that error.
   */
  public MessageSetActivity_ViewBinding(final MessageSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_check, "field 'layoutCheck' and method 'onViewClicked'");
    target.layoutCheck = Utils.castView(view, R.id.layout_check, "field 'layoutCheck'", RelativeLayout.class);
    view2131296648 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkboxToggle = Utils.findRequiredViewAsType(source, R.id.checkbox_toggle, "field 'checkboxToggle'", CheckBox.class);
    target.textAlarmTime = Utils.findRequiredViewAsType(source, R.id.text_alarm_time, "field 'textAlarmTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_alarm_time, "field 'layoutAlarmTime' and method 'onViewClicked'");
    target.layoutAlarmTime = Utils.castView(view, R.id.layout_alarm_time, "field 'layoutAlarmTime'", RelativeLayout.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has a click handler but no field on the activity, so only its listener is
    // attached and saved.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageSetActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCheck = null;
    target.checkboxToggle = null;
    target.textAlarmTime = null;
    target.layoutAlarmTime = null;

    // Listeners are cleared because each one holds the activity and would otherwise keep it
    // reachable from the views.
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}
