/*
 * Lets one RecyclerView adapter show several row layouts. Each position's view type comes from a
 * MultiItemTypeSupport, and that type is turned back into a layout id when a holder is created.
 * Binding still runs through the single-type base class, which calls convert.
 */
package com.message.module.adapter_list.base_recycler_adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * 支持多布局（RecyclerView）的 Adapter
 */
public abstract class BaseMultiItemTypeAdapter<T> extends BaseOneItemTypeAdapter<T> {

    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public BaseMultiItemTypeAdapter(Context context, List<T> datas,
                                    MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context, -1, datas);  // pass an invalid layout id, we will get it from mMultiItemTypeSupport
        this.mMultiItemTypeSupport = multiItemTypeSupport;
    }


    @Override
    public int getItemViewType(int position) {
        // The support object receives both the position and its item, so it can decide from the
        // data alone.
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from the view type rather than from the base class's mLayoutId.
        int layoutId = mMultiItemTypeSupport.getLayoutId(viewType);
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        return holder;
    }

}
