package com.fenvebex.lb.style.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.WifiInfo;

import java.util.List;

/**
 * One row per Wi-Fi network showing its SSID; row 0 is the caller's manual-input entry.
 */
public class xWifiListAdapter extends BaseAdapter {
	private final LayoutInflater mGroupInflater;
	public List<WifiInfo> DataSource;   //列表数据源

	public xWifiListAdapter(Context context, List<WifiInfo> DataSource) {
		mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.DataSource = DataSource;
	}

	@Override
	public int getCount() {
		return DataSource != null ? DataSource.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return DataSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameText;
		if (convertView == null) {
			convertView = mGroupInflater.inflate(R.layout.item_lan_list, null);
			// Inflated without a parent, so the list params are set here.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			nameText = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(nameText);
		} else {
			nameText = (TextView) convertView.getTag();
		}
		nameText.setText(DataSource.get(position).getSSID());
		return convertView;
	}
}
