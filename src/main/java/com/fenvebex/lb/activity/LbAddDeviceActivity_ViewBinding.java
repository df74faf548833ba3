/*
 * Connects LbAddDeviceActivity to its layout. The constructor looks up two TextViews and stores
 * them in the activity's fields. It then finds each of the seven tappable rows, keeps a reference
 * to it and gives it a click listener that forwards to onViewClicked, so the activity sorts the
 * taps out by view id. unbind undoes this: it clears the activity's fields, removes every listener
 * and drops the references. A second call throws.
 */
package com.fenvebex.lb.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class LbAddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private LbAddDeviceActivity target;

  /**
   * The row views are kept only so unbind can detach their listeners later.
   */
  private View activityTopBackRl;

  private View activityLbAddDeviceWifiRl;

  private View activityLbAddOnlineCameraRl;

  private View activityLbAddMobilePhoneConnectDeviceRl;

  private View activityLbAddDeviceQrCodeRl;

  private View activityLbAddDeviceSearchLocalRl;

  private View activityLbAddDeviceManualInputRl;

  /**
   * Uses the window's decor view as the search root, so the activity's content view has to be set
   * before this runs or the required lookups fail.
   */
  public LbAddDeviceActivity_ViewBinding(LbAddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LbAddDeviceActivity_ViewBinding(final LbAddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // string names the field in that error.
    target.activityLbAddAppVersionTv = Utils.findRequiredViewAsType(source, R.id.activity_lb_add_app_version_tv, "field 'activityLbAddAppVersionTv'", TextView.class);
    target.activityLbAddOsVersionTv = Utils.findRequiredViewAsType(source, R.id.activity_lb_add_os_version_tv, "field 'activityLbAddOsVersionTv'", TextView.class);
    // Each row follows the same three steps: find it (this throws if the layout lacks it),
    // remember it for unbind, and attach a listener.
    view = Utils.findRequiredView(source, R.id.activity_top_back_rl, "method 'onViewClicked'");
    activityTopBackRl = view;
    // ButterKnife's debouncing listeners share one enabled flag. A second tap on any bound view
    // before the flag is re-enabled on the main thread is ignored, so two quick taps cannot start
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_lb_add_device_wifi_rl, "method 'onViewClicked'");
    activityLbAddDeviceWifiRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_lb_add_online_camera_rl, "method 'onViewClicked'");
    activityLbAddOnlineCameraRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_lb_add_mobile_phone_connect_device_rl, "method 'onViewClicked'");
    activityLbAddMobilePhoneConnectDeviceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_lb_add_device_qr_code_rl, "method 'onViewClicked'");
    activityLbAddDeviceQrCodeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_lb_add_device_search_local_rl, "method 'onViewClicked'");
    activityLbAddDeviceSearchLocalRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_lb_add_device_manual_input_rl, "method 'onViewClicked'");
    activityLbAddDeviceManualInputRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LbAddDeviceActivity target = this.target;
    // Guards against unbinding twice: the first call nulls target, so the next call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these TextViews gets null.
    target.activityLbAddAppVersionTv = null;
    target.activityLbAddOsVersionTv = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    activityTopBackRl.setOnClickListener(null);
    activityTopBackRl = null;
    activityLbAddDeviceWifiRl.setOnClickListener(null);
    activityLbAddDeviceWifiRl = null;
    activityLbAddOnlineCameraRl.setOnClickListener(null);
    activityLbAddOnlineCameraRl = null;
    activityLbAddMobilePhoneConnectDeviceRl.setOnClickListener(null);
    activityLbAddMobilePhoneConnectDeviceRl = null;
    activityLbAddDeviceQrCodeRl.setOnClickListener(null);
    activityLbAddDeviceQrCodeRl = null;
    activityLbAddDeviceSearchLocalRl.setOnClickListener(null);
    activityLbAddDeviceSearchLocalRl = null;
    activityLbAddDeviceManualInputRl.setOnClickListener(null);
    activityLbAddDeviceManualInputRl = null;
  }
}
