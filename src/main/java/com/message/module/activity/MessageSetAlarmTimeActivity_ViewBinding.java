/*
 * Binds MessageSetAlarmTimeActivity's views to the activity's layout. For each view id it finds
 * the view, sets the matching activity field, and routes clicks on the save text, add button and
 * back image to onViewClicked through debounced listeners. It keeps the clicked views so unbind
 * can detach them again.
 */
package com.message.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;
import com.message.module.customview.RoundedButton;

public class MessageSetAlarmTimeActivity_ViewBinding implements Unbinder {
  private MessageSetAlarmTimeActivity target;

  private View view7f0902ab;

  private View view7f09009f;

  private View view7f09015d;

  /**
   * Looks up the views in the activity window's decor view.
   */
  public MessageSetAlarmTimeActivity_ViewBinding(MessageSetAlarmTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageSetAlarmTimeActivity_ViewBinding(final MessageSetAlarmTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when an id is missing from the layout, so each listed id must exist;
    // the string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.text_save, "field 'textSave' and method 'onViewClicked'");
    target.textSave = Utils.castView(view, R.id.text_save, "field 'textSave'", TextView.class);
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listViewTime = Utils.findRequiredViewAsType(source, R.id.list_view_time, "field 'listViewTime'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_time, "field 'btnAddTime' and method 'onViewClicked'");
    target.btnAddTime = Utils.castView(view, R.id.btn_add_time, "field 'btnAddTime'", RoundedButton.class);
    view7f09009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f09015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageSetAlarmTimeActivity target = this.target;
    // unbind may run only once: a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSave = null;
    target.listViewTime = null;
    target.btnAddTime = null;
    target.textTip = null;

    // Removing the listeners stops the views from calling back into the activity after the fields
    // are cleared.
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
  }
}
