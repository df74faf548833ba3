/*
 * Adapts a list of strings to rows of item_select_list, showing each string as text and showing
 * the row's image only for the entry equal to name. Rows are recycled through an ItemHolder stored
 * as the view tag.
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

import java.util.List;

public class xSelectListAdapter extends BaseAdapter {
	private final Context context;
	public List<String> DataSource;
	public String name;
	private final LayoutInflater mGroupInflater;

	public xSelectListAdapter(Context context, List<String> data, String str) {
		this.context = context;
		name = str;
		this.mGroupInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DataSource = data;
	}

	public int getCount() {
		// A null list yields zero rows rather than an error.
		int count = 0;
		if (DataSource != null) {
			count = DataSource.size();
		}
		return count;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		try {
			view = convertView;
			ItemHolder holder;
			if (view == null) {
				view = this.mGroupInflater.inflate(R.layout.item_select_list,
						null);
				holder = new ItemHolder();
				// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height taken from
				// the content.
				view.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
				view.setTag(holder);

				holder.N = (TextView) view.findViewById(R.id.item_text);
				holder.I = (ImageView) view.findViewById(R.id.item_img);
			} else {
				holder = (ItemHolder) view.getTag();
			}
			// the selected entry shows its check image
			if (name.equals(DataSource.get(position))) {
				holder.I.setVisibility(View.VISIBLE);
			} else {
				holder.I.setVisibility(View.GONE);
			}
			holder.N.setText(DataSource.get(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}
