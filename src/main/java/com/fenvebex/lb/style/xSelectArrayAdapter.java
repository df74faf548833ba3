/*
 * Fills a list view with one row per string in DataSource, showing the string and showing the
 * row's image only where the text equals name. Both fields are public. A caller changes name and
 * then calls notifyDataSetChanged to move the mark. Row views are reused through a holder kept in
 * each view's tag.
 */
package com.fenvebex.lb.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvebex.cam.R;

public class xSelectArrayAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater mGroupInflater;
	public String[] DataSource;
	public String name;
	public xSelectArrayAdapter(Context context, String[] dataSource,String name) {
		this.context = context;
		this.name = name;
		mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DataSource = dataSource;
	}
	@Override
	public int getCount() {
		// A null array gives an empty list instead of failing.
		return DataSource != null ? DataSource.length : 0;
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
		try {
			ItemHolder holder;
			// Only a new row is inflated and has its children looked up; a recycled row reuses the
			// holder from its tag.
			if (convertView == null) {
				convertView = mGroupInflater.inflate(R.layout.item_select_list, null);
				holder = new ItemHolder();
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				convertView.setTag(holder);
				holder.N = (TextView) convertView.findViewById(R.id.item_text);
				holder.I = (ImageView) convertView.findViewById(R.id.item_img);
			} else
				holder = (ItemHolder) convertView.getTag();
			// mark the currently selected entry
			if(name.equals(DataSource[position])){
				holder.I.setVisibility(View.VISIBLE);
			}else{
				holder.I.setVisibility(View.GONE);
			}
			holder.N.setText(DataSource[position]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
