/*
 * Base RecyclerView adapter over a list of items that all share one row layout. It inflates rows
 * through ViewHolder.createViewHolder, records each position on its holder, and hands the item to
 * the subclass's convert. The items live in mDatas, and updateData replaces them in place.
 */
package com.message.module.adapter_list.base_recycler_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *  RecyclerView的基础适配器
 *  单布局
 */
public abstract class BaseOneItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public BaseOneItemTypeAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        // A null list becomes an empty one. A non-null list is kept by reference, not copied.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }


    /**
     * We use ViewHolder.createViewHolder to get a viewHolder and return it
     *
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored before convert runs, so convert and its click handlers can read the position from
        // the holder.
        holder.updatePosition(position);
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * implemented by user
     *
     */
    public abstract void convert(ViewHolder holder, T t);


    public void updateData(List<T> datas) {
        if (datas != null) {
            // The copy matters when the caller passes the adapter's own list: clearing mDatas
            // would otherwise empty the source before addAll. A null argument leaves the data
            // unchanged.
            List<T> copy = new ArrayList<T>(datas);
            mDatas.clear();
            mDatas.addAll(copy);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        if (mDatas == null) {
            mDatas = new ArrayList<T>();
        }
        return mDatas;
    }
}
