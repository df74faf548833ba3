/*
 * Shows a list of EventInfo records, one row per record, with its title, message and time in three
 * text views. The list view asks getCount for the number of rows, then calls getView for each row.
 * getView reuses a recycled row and its ItemHolder when one is passed in. DataSource is public and
 * read on every call, so replacing it and then notifying the adapter changes the rows.
 */
package com.fenvebex.lb.style.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.EventInfo;
import com.fenvebex.lb.style.ItemHolder;

import java.util.List;

public class xEventListAdapter extends BaseAdapter {
    private final LayoutInflater mGroupInflater;
    public List <EventInfo> DataSource;   //列表数据源
    private final Context context;

    public xEventListAdapter(Context context, List <EventInfo> DataSource) {
        this.context = context;
        mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.DataSource = DataSource;

    }

    @Override
    public int getCount() {
        // A null source counts as empty and gives zero rows.
        return DataSource != null ? DataSource.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout's root size, so the next lines give
            // the row full width and content height.
            convertView = mGroupInflater.inflate(R.layout.item_event_list, null);
            holder = new ItemHolder();
            android.widget.AbsListView.LayoutParams lp = new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(lp);
            // The holder is stored on the view so that a recycled row skips the findViewById
            // lookups.
            convertView.setTag(holder);
            holder.title = (TextView) convertView.findViewById(R.id.event_id);
            holder.subtitle = (TextView) convertView.findViewById(R.id.event_type);
            holder.extra = (TextView) convertView.findViewById(R.id.event_time);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        EventInfo info = null;
        if (DataSource != null) {
            info = DataSource.get(position);
        }

        if (info != null && holder != null) {
            holder.title.setText(info.getTitle());
            String message = "";
            message = info.getMessage();

            holder.subtitle.setText(message);
            holder.extra.setText(info.getTime());
        }
        return convertView;
    }


}
