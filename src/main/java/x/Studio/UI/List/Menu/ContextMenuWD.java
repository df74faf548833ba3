/*
 * Shows the same full-screen titled list popup as ContextMenu, but each row has a delete icon. The
 * inner Adapter reads the outer DataSource field on every call, so a list replaced by SetItem
 * appears once UpdateSubListView notifies the adapter, even while the menu stays open. A row tap
 * reports position and id and closes the menu; a delete tap reports only the position through
 * onItemDeleteClick and leaves the menu open.
 */
package x.Studio.UI.List.Menu;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import x.Studio.Ali.R;

/**
 * 带删除按钮的List菜单
 */
public class ContextMenuWD extends PopupWindow {
	private View
			ContentView,	//内容布局
			ParentView;		//父布局
	private Context Context;
	private TextView Title;

	private ArrayList<HashMap<String, Object>> DataSource;

	/**
	 * Null until the first Show that has items, so UpdateSubListView does nothing before then.
	 */
	private Adapter DataAdapter;

	private OnItemClickListener ItemClickListener;

	public ContextMenuWD(Context context, View parent) {
		super(parent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Init(context, parent);
	}
	
	private void Init(Context context, View parent) {
		Context = context;
		ParentView = parent;

		// 定义布局
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ContentView = inflater.inflate(R.layout.context_menu_wd, null);
		ContentView.setOnClickListener(new View.OnClickListener() {   // 点击浮动层关闭
			public void onClick(View v) {
				ContextMenuWD.this.Close();
			}
		});
		ContentView.setOnKeyListener(new View.OnKeyListener() {  // 按下返回健 关闭
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
					ContextMenuWD.this.Close();
				}
				return true;
			}
		});
		Title = (TextView) ContentView.findViewById(R.id.contextMenuTitle);

		ContentView.bringToFront();
		super.setContentView(ContentView);

		//设置点击空白区域关闭功能
		setFocusable(true);

		// 设置弹出动画
		this.setAnimationStyle(R.style.context_menu_anim);
		this.update();
	}

	/*
	 * 显示菜单
	 */
	@SuppressWarnings("deprecation")
	public void Show() {
		if(DataSource != null) {
			ListView list_view = (ListView)ContentView.findViewById(R.id.contextMenuList);
			DataAdapter = new Adapter(Context);
			// Each Show with items builds a new adapter and replaces the previous one.
			list_view.setAdapter(DataAdapter);
			list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if(ItemClickListener != null) ItemClickListener.onItemClick(position, id);
					// Row taps close the menu whether or not a listener is set; delete taps below
					// do not.
					Close();
				}
			});
		}
		
		setFocusable(true);

		setTouchable(true);

		this.update();

		this.showAtLocation(ParentView, Gravity.NO_GRAVITY, 0, 0);
	}
	
	/*
	 * 关闭菜单
	 */
	private void Close() {
		if (this.isShowing()) {
			this.dismiss();
		}
	}

	/*
	 *  设置标题名称
	 */
	public void setTitle(String text) {
		if(text == null) Title.setText(R.string.context_menu_title);
		else Title.setText(text.trim());
	}
	
	/*
	 * 设定项目
	 */
	public boolean SetItem(ArrayList<String> itemList) {
		boolean res = true;
		if(itemList != null) {
			if(itemList.size() > 0) {
				if(DataSource == null) DataSource = new ArrayList<HashMap<String, Object>>();
				else DataSource.clear();
				for(int i=0; i<itemList.size(); ++i) {
					HashMap<String, Object> item = new HashMap<String, Object>();
					item.put("Name", itemList.get(i));
					DataSource.add(item);
				}
			}else DataSource = new ArrayList<HashMap<String, Object>>();
		}else res = false;

		return res;
	}

	/*
	 * 更新项目
	 */
	public void UpdateSubListView() {
		// Call after SetItem to redraw the open list from the current DataSource.
		if(DataAdapter != null) DataAdapter.notifyDataSetChanged();
	}

	/*
	 * 注册子项单击事件
	 */
	public void SetOnItemClickListener(OnItemClickListener listener) {
		ItemClickListener = listener;
	}

	/*
	 * 子项菜单单击事件
	 */
	public interface OnItemClickListener {
		void onItemClick(int position, long id);

		/**
		 * Receives the row position, or -1 when the tag on the delete icon cannot be parsed.
		 */
		void onItemDeleteClick(int position);
	}

	public class Adapter extends BaseAdapter {
		protected final static int BUTTON_ADD=0x00;
		private LayoutInflater mInflater;

		public Adapter(Context mContext) {
			mInflater=LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			if(DataSource != null) return DataSource.size();
			return 0;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			// Ids equal positions, so onItemClick receives the same number twice.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(DataSource != null) {
				ItemViewHolder item = null;
				// Recycled rows reuse the holder kept in their tag, so the child views are looked
				// up only once for each inflated row.
				if (convertView == null) {
					item = new ItemViewHolder();
					convertView = mInflater.inflate(R.layout.context_menu_item_wd, null);
					item.deleteView = (ImageView) convertView.findViewById(R.id.wd_item_delete);
					item.titleView = (TextView) convertView.findViewById(R.id.wd_item_title);
					convertView.setTag(item);
				} else {
					item = (ItemViewHolder) convertView.getTag();
				}

				// 数据绑定
				HashMap<String, Object> DataMap = DataSource.get(position);
				item.titleView.setText((String)(DataMap.get("Name")));
				// The position is stored on the icon because recycled rows move to new positions;
				// each bind also sets a fresh listener, replacing the one from the row's previous
				// position.
				item.deleteView.setTag(position);
				item.deleteView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(ItemClickListener != null && v != null && v.getTag() != null) {
							int pos = -1;
							try {
								// The tag is an Integer, so position 3 becomes "3" and parses back
								// to 3; if parsing fails, pos stays -1 and the finally block still
								// calls the listener.
								pos = Integer.parseInt(String.valueOf(v.getTag()));
							} catch (Exception e) {
								// 解析失败时回调 -1
							}finally {
								ItemClickListener.onItemDeleteClick(pos);
							}
						}
					}
				});

				return convertView;
			}else return null;
		}
	}

	/**
	 * Caches a row's title and delete views, stored as the row's tag by getView.
	 */
	public class ItemViewHolder {
		public TextView titleView;
		public ImageView deleteView;
	}
}
