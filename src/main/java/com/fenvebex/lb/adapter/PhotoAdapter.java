/*
 * Grid adapter for one group of photo URLs, where each cell shows the image loaded by Glide and a
 * selection icon. Selection state lives in the map passed in, keyed by position and shared with
 * the caller, so it survives cell recycling and the owner can read it. Tapping an image opens
 * LocalPhotoBrowseActivity with the position and all URLs joined by commas. Tapping the icon flips
 * that position's entry, redraws the icon and sets ScreenshotActivity.isDel from the whole map.
 */
package com.fenvebex.lb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvebex.cam.R;
import com.fenvebex.lb.activity.LocalPhotoBrowseActivity;
import com.fenvebex.lb.activity.ScreenshotActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhotoAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<String> dataMap;
    private final Context context;
    private final Map<Integer, Boolean> map;

    public PhotoAdapter(Context context, List<String> dataMap, Map<Integer, Boolean> map) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.dataMap = dataMap;
        this.context = context;
        this.map = map;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty grid.
        return dataMap == null ? 0 : dataMap.size();
    }

    @Override
    public String getItem(int position) {
        return dataMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.iv_image_item)
        ImageView iv_image_item;
        @BindView(R.id.id_item_select)
        ImageView id_item_select;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.smarthome_photo_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder finalHolder = viewHolder;
        final String url = getItem(position);
        // Null or empty URLs are skipped, and no load is started for them.
        if (url != null && !"".equals(url)) {
            Glide.with(context).load(url).into(viewHolder.iv_image_item);
        }

        viewHolder.iv_image_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder sb = new StringBuilder();
                // Example: URLs a and b give the string a,b, with the trailing comma kept, because
                // substring(0, length) returns the whole builder.
                for (String s : dataMap) {
                    sb.append(s + ",");
                }
                String ss = sb.substring(0, sb.length());
                LocalPhotoBrowseActivity.launch(context, position, ss);
            }
        });

        // The Boolean is unboxed, so the map must hold an entry for every position shown or this
        // throws NullPointerException.
        if (map.get(position)) {
            viewHolder.id_item_select.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.pictures_selected));
        } else {
            viewHolder.id_item_select.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.picture_unselected));
        }

        viewHolder.id_item_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isDel ends true only if some entry in this grid's map is true. The album adds
                // the other groups' choices when remove is tapped.
                ScreenshotActivity.isDel = false;
                // 修改map的值保存状态
                map.put(position, !map.get(position));
                // 修改当前选择图标的状态
                if (map.get(position)) {
                    // The icon is updated straight through the captured holder, with no refresh of
                    // the whole grid.
                    finalHolder.id_item_select.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.pictures_selected));
                } else {
                    finalHolder.id_item_select.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.picture_unselected));
                }
                // Example: with {0:false, 1:true}, un-ticking 0 still leaves isDel true because of
                // entry 1.
                Set set = map.entrySet();
                for (Iterator it = set.iterator(); it.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if ((Boolean) entry.getValue()) {
                        ScreenshotActivity.isDel = true;
                    }
                }
            }
        });

        return convertView;
    }
}
