/*
 * A list adapter that shows one row per DevInfo with its device id, and reports the tapped row's
 * DevInfo through a single listener. The caller's list is kept by reference, so the caller's later
 * edits appear after notifyDataSetChanged. Rows are recycled, and each view keeps its ViewHolder
 * in its tag.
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
import com.fenvebex.lb.bean.DevInfo;
import com.talvalia.tool.general.MyLog;

import java.util.List;

public class DialogFourViewAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<DevInfo> devInfoList;
    private final Context context;

    public DialogFourViewAdapter(Context context, List<DevInfo> devInfoList) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.devInfoList = devInfoList;
        this.context = context;

        // Reads the list's size at once, so a null list throws here.
        MyLog.e("DialogFourViewAdapter", "devInfoList.size:" + devInfoList.size());
    }

    @Override
    public int getCount() {
        return devInfoList.size();
    }

    @Override
    public DevInfo getItem(int position) {
        return devInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated and bound only when there is no recycled view; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_four_view_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final DevInfo info = devInfoList.get(position);
        MyLog.e("DialogFourViewAdapter", "info:" + info);
        // A null entry sets no text, and the recycled row keeps what it showed before.
        if (info != null) {
            viewHolder.tvUid.setText(info.getDevid());
            MyLog.e("DialogFourViewAdapter", "info.getDevid():" + info.getDevid());
        }
        // Set again on each bind so the click carries this position's info; the listener field is
        // read at tap time, so a listener set later still applies.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(info);
                }
            }
        });
        return convertView;
    }

    // 单击某个设备的监听事件
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClickListener(DevInfo info);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder {
        @BindView(R.id.adapter_four_view_uid_tv)
        TextView tvUid;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
