/*
 * Drives a two-level list of groups and their numbered positions. Each child row shows whether a
 * MenciInfo is stored for it and offers an edit control. Group names come from group_list and
 * child numbers from child_list. Stored entries are looked up in menciMap by a "group-child" key
 * such as "1-3". Group headers count how many of the four positions have an entry, and child rows
 * switch between normal and hint colors to match. All edit controls share one click listener,
 * which tells rows apart by a tag set at each bind.
 */
package com.fenvebex.lb.style.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.MenciInfo;
import com.fenvebex.lb.style.FormatUtil;
import com.fenvebex.lb.style.ItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class xMenciExpandableListViewAdapter  extends BaseExpandableListAdapter {
    private final LayoutInflater mGroupInflater;

    private final Context context;
    public ArrayList<String> group_list;
    public ArrayList<ArrayList<Integer>> child_list;
    public ArrayList<ArrayList<MenciInfo>> MenciInfoList;
    public ArrayList<MenciInfo> MenciList;
    /**
     * Keyed by groupPosition + "-" + childPosition. The constructor replaces this empty map with
     * the caller's map, so the adapter and caller share it.
     */
    public Map<String ,MenciInfo> menciMap = new HashMap<>();
    private final  View.OnClickListener EditOnClick;

    public xMenciExpandableListViewAdapter(Context context , ArrayList<String> group_list,ArrayList<ArrayList<Integer>> child_list,Map<String ,MenciInfo> menciMap, View.OnClickListener editOnClick)
    {
        this.group_list=group_list;
        this.child_list=child_list;

        this.context = context;
        mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.menciMap=menciMap;
        EditOnClick = editOnClick;
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return child_list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return child_list.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is its index within its group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ItemHolder holder;
        if (convertView == null) {
            convertView = mGroupInflater.inflate(R.layout.menci_list_ground, null);
            holder = new ItemHolder();

            holder.title = (TextView) convertView.findViewById(R.id.menci_room_name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.menci_room_count);
            holder.icon = (ImageView) convertView.findViewById(R.id.menci_down_img);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }


        String group = null;
        if (group_list != null) {
            group = group_list.get(groupPosition);
        }
        if (group != null && holder != null) {
            holder.title.setText(group);
            // Count the configured positions (out of 4) in this group
            int count = 0;
            // Example: entries stored under "2-0" and "2-3" give a count of 2 and the text "2/4".
            // The loop always checks indices 0 to 3, whatever the size of child_list for the
            // group.
            for (int i=0;i<4;i++) {
                if (null != menciMap.get(groupPosition+"-"+i)) {
                    count++;
                }
            }
            holder.subtitle.setText(count+"/4");

        }

        // The arrow icon follows the expanded state on every bind, since a recycled header keeps
        // the last background it was given.
        if (isExpanded) {
            holder.icon.setBackgroundResource(R.drawable.menci_up);

        } else {
            holder.icon.setBackgroundResource(R.drawable.menci_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = mGroupInflater.inflate(R.layout.menci_list_child, null);
            holder = new ItemHolder();

            holder.subtitle = (TextView) convertView.findViewById(R.id.menci_position_name);
            holder.status = (TextView) convertView.findViewById(R.id.menci_position_state_tv);
            holder.extra = (TextView) convertView.findViewById(R.id.menci_edit_tv);
            // The listener is attached once, when the row is created, and recycled rows keep it.
            holder.extra.setOnClickListener(EditOnClick);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // This tag is reset on every bind because the view may be reused for another row. The edit
        // listener reads the group and child indices back as strings, for example {"0","2"}.
        holder.extra.setTag(new String[]{groupPosition +"",childPosition +""});



        if (child_list != null) {

            // The child's value is an Integer, shown as its number text.
            int accountInfo = child_list.get(groupPosition).get(childPosition);
            holder.subtitle.setText(accountInfo+"");

            MenciInfo menciInfo = menciMap.get(groupPosition+"-"+childPosition);
            if (null != menciInfo) {
                String alarmPosition = menciInfo.getAlarmPosition();
                // The stored position is parsed as an integer, so a non-numeric value throws
                // NumberFormatException here. A value of 0 clears the state text, and any other
                // value is shown through the preset format string.
                if (Integer.valueOf(alarmPosition) == 0) {
                    holder.status.setText("");

                } else {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText(FormatUtil.formatString(context,R.string.setting_alarm_add_presets,alarmPosition));
                }
                holder.extra.setText(context.getString(R.string.setting_edit));
                holder.status.setTextColor(context.getResources().getColor(R.color.font_color_black));
                holder.subtitle.setTextColor(context.getResources().getColor(R.color.font_color_black));
                holder.extra.setTextColor(context.getResources().getColor(R.color.font_color_black));
            }else {
                holder.status.setVisibility(View.GONE);
                holder.extra.setText(context.getString(R.string.setting_alarm_noadd));
                holder.status.setTextColor(context.getResources().getColor(R.color.font_hint_color));
                holder.subtitle.setTextColor(context.getResources().getColor(R.color.font_hint_color));
                holder.extra.setTextColor(context.getResources().getColor(R.color.font_hint_color));

            }

        }


        return  convertView;
    }

    private void initData(TextView positionName, TextView positionStateTv, MenciInfo menciInfo) {

        positionName.setVisibility(View.VISIBLE);

        if (Integer.valueOf(menciInfo.getAlarmPosition()) == 0) {
            positionStateTv.setText("("+context.getString(R.string.setting_close)+")");

        } else {
            positionStateTv.setText("("+menciInfo.getAlarmPosition()+")");
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are selectable, so the list can report clicks on them.
        return true;
    }
}
