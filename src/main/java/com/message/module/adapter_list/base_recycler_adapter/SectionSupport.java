package com.message.module.adapter_list.base_recycler_adapter;

/**
 * 包含不同区域的布局（RecyclerView）的Adapter适配器
 */
public interface SectionSupport<T> {
    /**
     * 定义包含不同区域的布局的布局id
     */
    public int sectionHeaderLayoutId();

    /**
     * 每个区域Item进行区分
     */
    String getTitle(T t);

    /**
     * 区域Item的布局
     */
    public int sectionTitleTextViewId();

}
