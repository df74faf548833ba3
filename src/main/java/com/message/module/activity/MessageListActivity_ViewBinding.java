/*
 * Wires the views of a MessageListActivity's layout into the activity's fields and routes clicks
 * from five of them to its single onViewClicked method. The constructor looks up each view by id
 * and casts it to the field's type. For each clickable view it also keeps the view in a private
 * field so unbind can detach the listener later. Construction must happen after the activity's
 * content view is set, and unbind reverses every assignment and may run only once.
 */
package com.message.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;
import com.fenvebex.widget.PtrClass.LbPtrClassicFrameLayout;

/**
 * Pairs with one activity instance; target becomes null once unbind has run, which is how a second
 * unbind call is detected.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View view2131296605;

  private View view2131296647;

  private View view2131296651;

  private View view2131296652;

  private View view2131296150;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must exist
   * somewhere in the activity's inflated content.
   */
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296605 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'textCancel' and method 'onViewClicked'");
    target.textCancel = Utils.castView(view, R.id.text_cancel, "field 'textCancel'", TextView.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_edit, "field 'textEdit' and method 'onViewClicked'");
    target.textEdit = Utils.castView(view, R.id.text_edit, "field 'textEdit'", TextView.class);
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get fields but no click listener, so none of them needs a saved reference
    // for unbind.
    target.mMessageDetailListView = Utils.findRequiredViewAsType(source, R.id.MessageDetailListView, "field 'mMessageDetailListView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", LbPtrClassicFrameLayout.class);
    target.textDelete = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'textDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onViewClicked'");
    target.layoutDelete = Utils.castView(view, R.id.layout_delete, "field 'layoutDelete'", RelativeLayout.class);
    view2131296150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // A second call fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgEdit = null;
    target.textCancel = null;
    target.textEdit = null;
    target.mMessageDetailListView = null;
    target.refreshView = null;
    target.textDelete = null;
    target.layoutDelete = null;

    // Listeners are removed as well as references cleared, because each anonymous listener holds
    // the activity and would otherwise keep it reachable from the views.
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296150.setOnClickListener(null);
    view2131296150 = null;
  }
}
