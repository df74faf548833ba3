/*
 * Lists video records as a vertical timeline, one row per record, with the time and date taken
 * from each record's file name. getView reuses recycled rows through a ViewHolder kept in the view
 * tag. It fills the two text fields from getArray, then draws the row's connectors from its
 * position in the list. Rows are shaded when their position matches curClickPosition.
 * setCurClickPosition stores the selection and redraws every visible row, so the old highlight
 * clears and the new one appears in the same pass.
 */
package com.fenvebex.lb.style.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.HistoryBus;

import java.util.List;

public class HistoryListAdapter extends BaseAdapter {
    public Context con;
    private final List<HistoryBus.GetVideoRecordBean> list;
    private final LayoutInflater mlayoutInflater;
    /**
     * -1 marks no selected row, because list positions start at 0.
     */
    private int curClickPosition = -1;

    public HistoryListAdapter(Context con, List<HistoryBus.GetVideoRecordBean> list) {
        this.con = con;
        this.list = list;
        mlayoutInflater = LayoutInflater.from(con);
    }

    public void setCurClickPosition(int curClickPosition) {
        this.curClickPosition = curClickPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the record; callers must read the bean from
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        // Read before the view is bound; a position outside the list throws here.
        HistoryBus.GetVideoRecordBean info = list.get(position);
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = mlayoutInflater.inflate(
                    R.layout.adapter_historydatelayout, parent,
                    false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        String[] history = getArray(info.getFilename());

        holder.tvTitle.setText(history[0]);
        holder.tvTime.setText(history[1]);

        // The first row hides its top connector and gets a red center; the last row hides its
        // bottom connector. A one-item list takes only the first branch, so its bottom connector
        // stays visible.
        holder.vLineTop.setVisibility(View.VISIBLE);
        // Both connectors are reset first because a recycled row may still carry hidden connectors
        // from an earlier first or last position.
        holder.vLineBottom.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.vLineTop.setVisibility(View.INVISIBLE);
            holder.vLineCenter.setBackgroundResource(R.drawable.red);
        } else if (position + 1 == list.size()) {
            // GONE collapses the bottom connector's space, while the first row's INVISIBLE top
            // connector keeps its space.
            holder.vLineBottom.setVisibility(View.GONE);
            holder.vLineCenter.setBackgroundResource(R.drawable.gray);
        } else {
            holder.vLineTop.setVisibility(View.VISIBLE);
            holder.vLineCenter.setBackgroundResource(R.drawable.gray);
        }

        // Runs on every bind, so a recycled row loses a stale highlight.
        if (curClickPosition == position) {
            holder.layoutItemRoot.setBackgroundColor(con.getResources().getColor(R.color.text_color_gray));
        } else {
            holder.layoutItemRoot.setBackgroundColor(con.getResources().getColor(R.color.white));
        }

        return view;
    }

    class ViewHolder {
        TextView tvTime;
        TextView tvTitle;
        ImageView vLineTop;
        ImageView vLineCenter;
        ImageView vLineBottom;
        RelativeLayout layoutItemRoot;

        public ViewHolder(View v) {
            tvTime = (TextView) v.findViewById(R.id.tv_history_time);
            tvTitle = (TextView) v.findViewById(R.id.tv_history_name);
            vLineTop = (ImageView) v.findViewById(R.id.v_line_top);
            vLineCenter = (ImageView) v.findViewById(R.id.v_line_center);
            vLineBottom = (ImageView) v.findViewById(R.id.v_line_bottom);
            layoutItemRoot = (RelativeLayout) v.findViewById(R.id.layout_item_root);
        }
    }

    // Splits a file name ending in yyyyMMddHHmm before the extension into a title and a date.
    private String[] getArray(String time) {

        // Both entries stay null when the name is shorter than 16 characters, since only the
        // guarded branch fills them.
        String[] array = new String[2];

        try {
            if (time.length() >= 16) {
                // Cuts at the first dot; with no dot, indexOf gives -1 and substring throws, which
                // the catch turns into the error label.
                String times = time.substring(0, time.indexOf("."));
                int length = times.length();
                // Takes the last 12 digits before the dot. For example, "cam_123456789012.mp4"
                // gives "123456789012", so the title is "90:12  Record" and the date is
                // "1234-56-78"; the digits are not checked.
                String timesA = times.substring(length - 12);

                String mSubString1 = timesA.substring(0, 4);
                String mSubString2 = timesA.substring(4, 6);
                String mSubString3 = timesA.substring(6, 8);
                String mSubString4 = timesA.substring(8, 10);
                String mSubString5 = timesA.substring(10, 12);

                array[0] = mSubString4 + ":" + mSubString5 + "  Record";
                array[1] = mSubString1 + "-" + mSubString2 + "-" + mSubString3;
            }
        } catch (Exception e) {
            // Any parse failure puts the same fixed label in both cells.
            array[0] = "时间格式错误";
            array[1] = "时间格式错误";
            e.printStackTrace();
        }
        return array;
    }
}
