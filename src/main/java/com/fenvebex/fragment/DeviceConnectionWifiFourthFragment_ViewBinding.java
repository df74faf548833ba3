/*
 * Binds the fourth step's three tip texts, sound image and caption into the fragment's fields.
 * Clicks on the sound image and on the Next button both go to onViewClicked(View), which tells
 * them apart by view id. unbind nulls every field and removes both listeners, and it may run only
 * once.
 */
package com.fenvebex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class DeviceConnectionWifiFourthFragment_ViewBinding implements Unbinder {
  private DeviceConnectionWifiFourthFragment target;

  private View imgSoundAnimView;
  private View btnNextView;

  public DeviceConnectionWifiFourthFragment_ViewBinding(final DeviceConnectionWifiFourthFragment target,
      View source) {
    this.target = target;

    View view;
    target.textTipOne = Utils.findRequiredViewAsType(source, R.id.text_tip_one, "field 'textTipOne'", TextView.class);
    target.textTipTwo = Utils.findRequiredViewAsType(source, R.id.text_tip_two, "field 'textTipTwo'", TextView.class);
    target.textTipThree = Utils.findRequiredViewAsType(source, R.id.text_tip_three, "field 'textTipThree'", TextView.class);
    // findRequiredView throws if the layout lacks this id, and castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_sound_anim, "field 'imgSoundAnim' and method 'onViewClicked'");
    target.imgSoundAnim = Utils.castView(view, R.id.img_sound_anim, "field 'imgSoundAnim'", ImageView.class);
    // Kept so that unbind can remove this view's listener.
    imgSoundAnimView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap cannot start two sending
    // rounds.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textSoundAnim = Utils.findRequiredViewAsType(source, R.id.text_sound_anim, "field 'textSoundAnim'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceConnectionWifiFourthFragment target = this.target;
    // A second unbind call throws here, because the target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTipOne = null;
    target.textTipTwo = null;
    target.textTipThree = null;
    target.imgSoundAnim = null;
    target.textSoundAnim = null;

    imgSoundAnimView.setOnClickListener(null);
    imgSoundAnimView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
