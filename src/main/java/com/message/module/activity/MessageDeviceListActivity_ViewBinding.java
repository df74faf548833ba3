/*
 * Binds MessageDeviceListActivity's views: the constructor looks up the settings image, the
 * RecyclerView and the refresh layout into the activity's fields, and sends settings clicks to
 * onViewClicked. unbind clears those fields and the listener, and it may be called only once.
 */
package com.message.module.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;
import com.fenvebex.widget.PtrClass.LbPtrClassicFrameLayout;

public class MessageDeviceListActivity_ViewBinding implements Unbinder {
    private MessageDeviceListActivity target;

    private View viewImgSet;

    public MessageDeviceListActivity_ViewBinding(MessageDeviceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageDeviceListActivity_ViewBinding(final MessageDeviceListActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the imgSet field and its click listener. The view is cast to
        // ImageView only after it is found, so a missing or wrong-type view throws here.
        view = Utils.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onViewClicked'");
        target.imgSet = Utils.castView(view, R.id.img_set, "field 'imgSet'", ImageView.class);
        viewImgSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_message, "field 'mMessageRecyclerView'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", LbPtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        MessageDeviceListActivity target = this.target;
        // A second unbind throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSet = null;
        target.mMessageRecyclerView = null;
        target.refreshView = null;

        // Only the settings view has a listener, so it is the only one cleared.
        viewImgSet.setOnClickListener(null);
        viewImgSet = null;
    }
}
