/*
 * Lists AccountInfo entries by user name and shows a marker icon only on the row whose user equals
 * the name passed to the constructor. Rows are recycled through an ItemHolder kept in the view's
 * tag. Both the data list and the name are public fields that are read again at each bind.
 */
package com.fenvebex.lb.style.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.AccountInfo;
import com.fenvebex.lb.style.ItemHolder;

import java.util.List;

public class xHistoryListAdapter extends BaseAdapter {
    private final LayoutInflater mGroupInflater;
    public List <AccountInfo> DataSource;   //列表数据源
    private final Context context;
    /**
     * User name of the row that gets the visible icon. It is compared with equals, so case must
     * match.
     */
    public String name;

    public xHistoryListAdapter(Context context, List <AccountInfo> DataSource,String name) {
        this.context = context;
        this.name = name;
        mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.DataSource = DataSource;
    }

    @Override
    public int getCount() {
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
        // Any exception while binding, such as a null DataSource or a null user, is printed, and
        // the row view is still returned as far as it was bound.
        try {
            ItemHolder holder;
            if (convertView == null) {
                convertView = mGroupInflater.inflate(R.layout.item_select_list, null);
                holder = new ItemHolder();
                android.widget.AbsListView.LayoutParams lp = new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                convertView.setLayoutParams(lp);
                convertView.setTag(holder);
                holder.title = (TextView) convertView.findViewById(R.id.item_text);
                holder.icon = (ImageView) convertView.findViewById(R.id.item_img);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            // Both branches set visibility because a recycled row may still show the icon from an
            // earlier position.
            if(DataSource.get(position).getUser().equals(name)) {
                holder.icon.setVisibility(View.VISIBLE);
            }else {
                holder.icon.setVisibility(View.GONE);
            }


            holder.title.setText(DataSource.get(position).getUser());
        }catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }
}
