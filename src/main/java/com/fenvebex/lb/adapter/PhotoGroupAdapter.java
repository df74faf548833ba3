/*
 * List adapter with one row per time key, where each row shows the key and a nested grid of that
 * group's photos. The three collections share keys: timeList sets row order, dataMap gives each
 * key's URLs, and delMap gives each key's selection map. Each selection map is handed by reference
 * to the inner PhotoAdapter, so ticks made in a grid are written straight into delMap.
 */
package com.fenvebex.lb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvebex.cam.R;
import com.fenvebex.lb.other.MyGridView;

import java.util.List;
import java.util.Map;

public class PhotoGroupAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<String> timeList;
    private final Map<String, List<String>> dataMap;
    private final Context context;
    private final Map<String, Map<Integer, Boolean>> delMap;

    public PhotoGroupAdapter(Context context, List<String> timeList, Map<String, List<String>> dataMap, Map<String, Map<Integer, Boolean>> delMap) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.timeList = timeList;
        this.dataMap = dataMap;
        this.context = context;
        this.delMap = delMap;
    }

    @Override
    public int getCount() {
        // Rows come from timeList alone; a key with no dataMap entry gives a null list, which
        // PhotoAdapter shows as an empty grid.
        return timeList.size();
    }

    @Override
    public String getItem(int position) {
        return timeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        @BindView(R.id.tv_group_time)
        TextView tvGroupTime;
        @BindView(R.id.gv_photos)
        MyGridView gvPhotos;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_photo_group_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String photoKey = timeList.get(position);
        List<String> urlList = dataMap.get(photoKey);
        // A new inner adapter is built on every bind, recycled rows included; selection is not
        // lost because it is stored in delMap and not in the adapter.
        PhotoAdapter adpter = new PhotoAdapter(context, urlList, delMap.get(photoKey));
        viewHolder.gvPhotos.setAdapter(adpter);
        adpter.notifyDataSetChanged();
        viewHolder.tvGroupTime.setText(getItem(position));

        return convertView;
    }
}
