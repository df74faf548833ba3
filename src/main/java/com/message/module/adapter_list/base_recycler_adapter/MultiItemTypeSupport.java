/*
 * Maps each item to a view type and each view type to a row layout id.
 */
package com.message.module.adapter_list.base_recycler_adapter;

public interface MultiItemTypeSupport<T> {
    public int getLayoutId(int itemType);
    public int getItemViewType(int position,T t);
}
