/*
 * Shows a list of plain strings with one text view per row. The inner FileListItemHolder caches
 * that text view so recycled rows skip the lookup. DataSource is public and read on every call, so
 * the caller can replace it and refresh the list.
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

import java.util.List;

public class xLanListAdapter extends BaseAdapter {
	    private final LayoutInflater mGroupInflater;
	    public List <String> DataSource;   //列表数据源
	    private final Context context;
	 public int selectPosition = 0;
	    public xLanListAdapter(Context context, List <String> DataSource) {      
	        this.context = context;	
	        mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	 
	        this.DataSource = DataSource;
	    }

	    @Override
	    public int getCount() {
	        // Null data gives zero rows.
	        return DataSource != null?DataSource.size():0;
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
	        // Errors while binding, such as a position past the end of a changed list, are
	        // printed, and the view is returned unbound.
	        try {
	        FileListItemHolder holder;
	        if (convertView == null) {
	            convertView = mGroupInflater.inflate(R.layout.item_lan_list, null);
	            holder = new FileListItemHolder();
	            // The row is inflated without a parent, so its size is set here: full width and
	            // content height.
	            android.widget.AbsListView.LayoutParams lp = new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	            convertView.setLayoutParams(lp);
	            convertView.setTag(holder);
	            holder.nameText = (TextView) convertView.findViewById(R.id.textView);
	        } else {
	            holder = (FileListItemHolder) convertView.getTag();
	        }
	        
	        String str  = DataSource.get(position);

	        holder.nameText.setText(str);
	
	        }catch (Exception e) {
	        	e.printStackTrace();
			}
	        return convertView;
	    }
	    
	    /**
	     * Holds the cached child views of one row and is kept in the row's tag.
	     */
	    public class  FileListItemHolder {
	    	public TextView nameText;
	    	public ImageView icon;

	    }
	}
