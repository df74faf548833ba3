package com.fenvebex.lb.stickyheadergridview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvebex.cam.FileActivity;
import com.fenvebex.lb.style.DensityUtil;
import com.fenvebex.lb.style.stickygridheaders.GridItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the album's files grouped by day. Each day starts a new row with its date in the first
 * cell; the rest of that row and of the day's last row are empty cells. Header and empty cells
 * have no item (getItem returns null) and cannot be clicked or checked. Items are expected sorted
 * so that each section is contiguous, as FileActivity does with YMComparator.
 */
public class StickyGridAdapter extends BaseAdapter {
    private static final int NUM_COLUMNS = 3;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    private final Context mContext;
    private final FileActivity mActivity;
    private final List<GridItem> mList;
    /**
     * One entry per grid cell: a GridItem, the date text of a header, or null for an empty cell.
     */
    private final List<Object> mCells = new ArrayList<Object>();
    private final int mCellSize;

    public StickyGridAdapter(Context context, FileActivity activity, List<GridItem> list, GridView gridView) {
        this.mContext = context;
        this.mActivity = activity;
        this.mList = list;
        this.mCellSize = context.getResources().getDisplayMetrics().widthPixels / NUM_COLUMNS;
        gridView.setNumColumns(NUM_COLUMNS);
        Integer section = null;
        for (GridItem item : list) {
            if (section == null || item.getSection() != section) {
                section = item.getSection();
                fillRow();
                // "yyyy-MM-dd HH:mm" -> "yyyy-MM-dd"
                mCells.add(item.getTime().split(" ")[0]);
                fillRow();
            }
            mCells.add(item);
        }
        fillRow();
        // The activity's click listener indexes its own item list, so grid positions are turned
        // back into list indexes before it is called.
        AdapterView.OnItemClickListener listener = gridView.getOnItemClickListener();
        if (listener instanceof ItemClickListener) {
            listener = ((ItemClickListener) listener).mListener;
        }
        if (listener != null) {
            gridView.setOnItemClickListener(new ItemClickListener(listener));
        }
    }

    /**
     * Pads the current row with empty cells, so the next cell starts a new row.
     */
    private void fillRow() {
        while (mCells.size() % NUM_COLUMNS != 0) {
            mCells.add(null);
        }
    }

    @Override
    public int getCount() {
        return mCells.size();
    }

    @Override
    public Object getItem(int position) {
        Object cell = mCells.get(position);
        return cell instanceof GridItem ? cell : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mCells.get(position) instanceof GridItem ? TYPE_ITEM : TYPE_HEADER;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return mCells.get(position) instanceof GridItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object cell = mCells.get(position);
        if (!(cell instanceof GridItem)) {
            TextView header = (TextView) convertView;
            if (header == null) {
                header = new TextView(mContext);
                int padding = DensityUtil.dip2px(mContext, 8);
                header.setPadding(padding, padding, 0, padding);
                header.setSingleLine(true);
            }
            header.setText(cell == null ? "" : (String) cell);
            return header;
        }
        GridItem item = (GridItem) cell;
        FrameLayout itemView = (FrameLayout) convertView;
        if (itemView == null) {
            itemView = new FrameLayout(mContext);
            itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mCellSize));
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView duration = new TextView(mContext);
            duration.setTextColor(0xFFFFFFFF);
            duration.setBackgroundColor(0x80000000);
            itemView.addView(duration, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
            // Checked cells (the grid sets them activated in multi-choice mode) get a tint.
            StateListDrawable checkedTint = new StateListDrawable();
            checkedTint.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(0x663F51B5));
            itemView.setForeground(checkedTint);
        }
        ImageView image = (ImageView) itemView.getChildAt(0);
        TextView duration = (TextView) itemView.getChildAt(1);
        // Glide takes a frame of a video file as its picture.
        Glide.with(mActivity).load(new File(item.getPath())).centerCrop().into(image);
        if (item.getDuration() > 0) {
            long seconds = item.getDuration() / 1000;
            duration.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            duration.setVisibility(View.VISIBLE);
        } else {
            duration.setVisibility(View.GONE);
        }
        return itemView;
    }

    private static class ItemClickListener implements AdapterView.OnItemClickListener {
        private final AdapterView.OnItemClickListener mListener;

        ItemClickListener(AdapterView.OnItemClickListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            StickyGridAdapter adapter = (StickyGridAdapter) parent.getAdapter();
            mListener.onItemClick(parent, view, adapter.mList.indexOf(adapter.mCells.get(position)), id);
        }
    }
}
