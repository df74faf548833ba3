/*
 * Abstract popup base: the four- and five-argument constructors build a focusable popup around a
 * given content view, store the context and view, set an empty BitmapDrawable background, then run
 * the subclass hooks initViews, initEvents and init in that order. Subclasses find their widgets
 * through findViewById, which searches only the stored content view, and they fire the stored
 * submit and cancel callbacks from their own click and dismiss handlers. The other constructors
 * only pass through to PopupWindow and run no hooks, so context and mContentView stay null there.
 */
package com.message.module.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    /**
     * Assigned before the hooks run, so subclass initViews can read resources through it; it stays
     * null in the pass-through constructors.
     */
    protected Context context;
    protected View mContentView;
    /**
     * May be set only after construction, because the hooks run inside the constructor; subclasses
     * therefore read it when an event fires and null-check it each time.
     */
    protected onSubmitClickListener mOnSubmitClickListener;
    protected onCancelClickListener mOnCancelClickListener;
    /**
     * Stored only by the five-argument constructor, before the hooks run, so a hook may read it;
     * the four-argument constructor leaves it false.
     */
    protected boolean type;

    public BasePopupWindow() {
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePopupWindow(Context context) {
        super(context);
    }

    public BasePopupWindow(int width, int height) {
        super(width, height);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public BasePopupWindow(View contentView) {
        super(contentView);
    }

    /**
     * Fields are assigned before the hooks because subclass initViews calls findViewById, which
     * dereferences mContentView; moving the assignments below the hook calls would break every
     * subclass.
     */
    public BasePopupWindow(Context context, View contentView, int width, int height) {
        super(contentView, width, height, true);
        this.context = context;
        this.mContentView = contentView;
        setBackgroundDrawable(new BitmapDrawable());
        // Views are found first so that initEvents can attach listeners to them; init runs last,
        // once both are ready.
        initViews();
        initEvents();
        init();
    }

    public BasePopupWindow(Context context, View contentView, int width, int height, boolean type) {
        super(contentView, width, height, true);
        this.context = context;
        this.type = type;
        this.mContentView = contentView;
        setBackgroundDrawable(new BitmapDrawable());
        initViews();
        initEvents();
        init();
    }

    public abstract void init();

    public abstract void initViews();

    public abstract void initEvents();

    /**
     * Looks only inside the content view, not the anchor or window; per View.findViewById it
     * returns null when no child has the id.
     */
    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void showViewTopCenter(View view) {
        showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same placement as showCenter: centred on the window that holds the anchor view, with no
     * offset.
     */
    public void showViewCenter(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void showCenter(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 提交按钮的回调接口
     */
    public interface onSubmitClickListener {
        /**
         * Subclasses pass the wheel's last selected string here, which can be null if no selection
         * callback has fired.
         */
        void onClick(String str);
        /**
         * Subclasses call this from their dismiss listener, so it runs on every dismissal,
         * including after a submit.
         */
        void dismiss();
    }

    /**
     * 取消按钮的回调接口
     */
    public interface onCancelClickListener {
        void onCancelClick();
    }

    /**
     * 设置提交按钮的回调
     */
    public void setOnSubmitClickListener(onSubmitClickListener listener) {
        this.mOnSubmitClickListener = listener;
    }

    /**
     * 设置取消按钮的回调
     */
    public void setOnCancelClickListener(onCancelClickListener listener) {
        this.mOnCancelClickListener = listener;
    }
}
