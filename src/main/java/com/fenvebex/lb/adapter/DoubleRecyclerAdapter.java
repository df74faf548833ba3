package com.fenvebex.lb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Body rows with an optional header row above them and an optional footer row below them.
 * A header or footer layout of 0 means that row is not shown. The body list is kept by
 * reference, so the caller updates it in place and then calls notifyDataSetChanged.
 *
 * @param <B> body item
 * @param <H> header data
 * @param <F> footer data
 */
public abstract class DoubleRecyclerAdapter<B, H, F> extends RecyclerView.Adapter<RecycleHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BODY = 1;
    private static final int TYPE_FOOTER = 2;

    private final LayoutInflater inflater;
    private final int bodyLayoutId;
    private final List<B> bodyList;
    private final int headerLayoutId;
    private final H header;
    private final int footerLayoutId;
    private final F footer;

    public DoubleRecyclerAdapter(Context context, int bodyLayoutId, List<B> bodyList,
                                 int headerLayoutId, H header, int footerLayoutId, F footer) {
        this.inflater = LayoutInflater.from(context);
        this.bodyLayoutId = bodyLayoutId;
        this.bodyList = bodyList;
        this.headerLayoutId = headerLayoutId;
        this.header = header;
        this.footerLayoutId = footerLayoutId;
        this.footer = footer;
    }

    public abstract void convertBody(RecycleHolder holder, B data, int position);

    public void convertHeader(RecycleHolder holder, H header, int hPosition) {
    }

    public void convertFooter(RecycleHolder holder, F footer, int position) {
    }

    private int headerCount() {
        return headerLayoutId != 0 ? 1 : 0;
    }

    private int bodyCount() {
        return bodyList != null ? bodyList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        if (position < headerCount() + bodyCount()) {
            return TYPE_BODY;
        }
        return TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecycleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_HEADER ? headerLayoutId
                : viewType == TYPE_FOOTER ? footerLayoutId : bodyLayoutId;
        View view = inflater.inflate(layoutId, parent, false);
        return new RecycleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecycleHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            convertHeader(holder, header, position);
        } else if (viewType == TYPE_FOOTER) {
            convertFooter(holder, footer, position);
        } else {
            // Body positions are counted from the first body row.
            int bodyPosition = position - headerCount();
            convertBody(holder, bodyList.get(bodyPosition), bodyPosition);
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + bodyCount() + (footerLayoutId != 0 ? 1 : 0);
    }
}
