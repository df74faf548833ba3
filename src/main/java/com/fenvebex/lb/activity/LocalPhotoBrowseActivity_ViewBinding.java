/*
 * Assigns LocalPhotoBrowseActivity's pager field from the layout and nulls it in unbind(). A
 * second unbind() throws because target is already cleared.
 */
package com.fenvebex.lb.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

public class LocalPhotoBrowseActivity_ViewBinding implements Unbinder {
  private LocalPhotoBrowseActivity target;

  public LocalPhotoBrowseActivity_ViewBinding(LocalPhotoBrowseActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LocalPhotoBrowseActivity_ViewBinding(LocalPhotoBrowseActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_local_photo_browse_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LocalPhotoBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
