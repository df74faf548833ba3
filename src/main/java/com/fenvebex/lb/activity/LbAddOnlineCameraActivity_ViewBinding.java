/*
 * Connects LbAddOnlineCameraActivity to its layout. The constructor stores the name, UID and
 * password EditTexts in the activity's fields. It then finds five buttons, keeps each one and
 * attaches a debouncing listener that forwards to the shared onViewClicked. Edit mode only hides
 * controls with GONE, so they stay in the layout, and these required lookups work in both modes.
 * unbind clears the fields, detaches the listeners and throws if called again.
 */
package com.fenvebex.lb.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class LbAddOnlineCameraActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind call fails on that.
   */
  private LbAddOnlineCameraActivity target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View activityTopBackRl;

  private View activityLbOnlineCameraSearchLocalNetworkBt;

  private View activityLbOnlineCameraScanQrCodeBt;

  private View activityLbOnlineCameraSureBt;

  private View activityLbOnlineCameraCancelBt;

  /**
   * Searches from the decor view, so the content view must be in place first.
   */
  public LbAddOnlineCameraActivity_ViewBinding(LbAddOnlineCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LbAddOnlineCameraActivity_ViewBinding(final LbAddOnlineCameraActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an EditText; the string names the
    // field in that error.
    target.activityLbOnlineCameraNameEt = Utils.findRequiredViewAsType(source, R.id.activity_lb_online_camera_name_et, "field 'activityLbOnlineCameraNameEt'", EditText.class);
    target.activityLbOnlineCameraUidEt = Utils.findRequiredViewAsType(source, R.id.activity_lb_online_camera_uid_et, "field 'activityLbOnlineCameraUidEt'", EditText.class);
    target.activityLbOnlineCameraPasswordEt = Utils.findRequiredViewAsType(source, R.id.activity_lb_online_camera_password_et, "field 'activityLbOnlineCameraPasswordEt'", EditText.class);
    // All five buttons forward to one method, so adding a button means adding its id to both this
    // binding and the activity's switch.
    view = Utils.findRequiredView(source, R.id.activity_top_back_rl, "method 'onViewClicked'");
    activityTopBackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_lb_online_camera_search_local_network_bt, "method 'onViewClicked'");
    activityLbOnlineCameraSearchLocalNetworkBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_lb_online_camera_scan_qr_code_bt, "method 'onViewClicked'");
    activityLbOnlineCameraScanQrCodeBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_lb_online_camera_sure_bt, "method 'onViewClicked'");
    activityLbOnlineCameraSureBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_lb_online_camera_cancel_bt, "method 'onViewClicked'");
    activityLbOnlineCameraCancelBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LbAddOnlineCameraActivity target = this.target;
    // Makes unbind single-use: once target is null, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that reads these EditTexts after unbind gets null.
    target.activityLbOnlineCameraNameEt = null;
    target.activityLbOnlineCameraUidEt = null;
    target.activityLbOnlineCameraPasswordEt = null;

    // Detaching the listeners releases their references to the activity.
    activityTopBackRl.setOnClickListener(null);
    activityTopBackRl = null;
    activityLbOnlineCameraSearchLocalNetworkBt.setOnClickListener(null);
    activityLbOnlineCameraSearchLocalNetworkBt = null;
    activityLbOnlineCameraScanQrCodeBt.setOnClickListener(null);
    activityLbOnlineCameraScanQrCodeBt = null;
    activityLbOnlineCameraSureBt.setOnClickListener(null);
    activityLbOnlineCameraSureBt = null;
    activityLbOnlineCameraCancelBt.setOnClickListener(null);
    activityLbOnlineCameraCancelBt = null;
  }
}
