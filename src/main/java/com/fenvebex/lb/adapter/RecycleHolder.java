/*
 * RecyclerView holder that caches child views by id after their first lookup. It adds helpers to
 * set text, images and backgrounds, and to load a URL with Glide.
 */
package com.fenvebex.lb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class RecycleHolder extends RecyclerView.ViewHolder {
    /***
     * 缓存已查找过的子View，避免重复findViewById
     */
    private final SparseArray<View> mViews;


    public RecycleHolder(View itemView) {
        super(itemView);
        this.mViews = new SparseArray<View>();

    }

    /**
     * 代码作用： 根据id，从我们的用来封装View的类中去取出某一个View.如果有则直接使用，如果没有，则查找并放入到集合中去
     */
    public <T extends View> T findView(int viewId) {
        // A cache hit skips findViewById; a null result is cached too, but get then returns null
        // again, so the lookup is repeated next time.
        View view = mViews.get(viewId);

        if (view == null) {
            view = itemView.findViewById(viewId);

            // 放入到集合中
            mViews.put(viewId, view);
        }

        // The cast is unchecked, so a wrong type fails with ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public void setText(int viewId, String value) {
        TextView tv = findView(viewId);
        tv.setText(value);
    }

    /**
     * strId is a string resource id, which TextView resolves; it is not a number to print.
     */
    public void setText(int viewId, int strId) {
        TextView tv = findView(viewId);
        tv.setText(strId);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView v = findView(viewId);
        v.setImageResource(resId);
    }

    public void setImageBitmap(int viewId, Bitmap resId) {
        ImageView v = findView(viewId);
        v.setImageBitmap(resId);
    }

    public void setBackgroundRes(int viewId, int resId) {
        View v = findView(viewId);
        v.setBackgroundResource(resId);
    }
    /**
     * 加载网络图片
     */
    public void setImageNet(Context context,int viewId, String url) {
        // 根据id得到Imageview
        ImageView view = findView(viewId);
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(url).into(view);
    }

}
