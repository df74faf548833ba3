/*
 * Binds MessageDetailScanActivity's views: the constructor looks up the text, time and photo views
 * into the activity's fields, and wires the back, delete and share views to onViewClicked. unbind
 * reverses every step, clearing the fields and removing the listeners.
 */
package com.message.module.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvebex.cam.R;

import uk.co.senab.photoview.PhotoView;

public class MessageDetailScanActivity_ViewBinding implements Unbinder {
    private MessageDetailScanActivity target;

    private View viewImgBack;
    private View viewTextDelete;
    private View viewTextShare;

    public MessageDetailScanActivity_ViewBinding(MessageDetailScanActivity target) {
        // The decor view is the root, so the lookups search the whole window. The content view
        // must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailScanActivity_ViewBinding(final MessageDetailScanActivity target, View source) {
        this.target = target;

        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
        // All three listeners forward to the same onViewClicked, which switches on the view id.
        // The debouncing listener filters out rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_delete, "method 'onViewClicked'");
        viewTextDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_share, "method 'onViewClicked'");
        viewTextShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageDetailScanActivity target = this.target;
        // unbind can run only once, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textContent = null;
        target.textTime = null;
        target.photoView = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous classes.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTextDelete.setOnClickListener(null);
        viewTextDelete = null;
        viewTextShare.setOnClickListener(null);
        viewTextShare = null;
    }
}
