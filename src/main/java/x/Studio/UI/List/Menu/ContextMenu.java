/*
 * Shows a full-screen popup with a title and a list of strings. SetItem wraps each string in a map
 * under the key "Name", and Show binds those maps to the list and opens the popup at the top-left
 * corner of the parent's window. A row tap passes its position and id to the listener and closes
 * the menu; taps on the background and the back key close it too.
 */
package x.Studio.UI.List.Menu;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import x.Studio.Ali.R;

/**
 * 菜单控件： 基于PopupWindow的上下文菜单
 */
public class ContextMenu extends PopupWindow {
	private View
			ContentView,	//内容布局
			ParentView;		//父布局
	private Context Context;
	private TextView Title;

	private ArrayList<HashMap<String, Object>> DataSource;
	private OnItemClickListener ItemClickListener;

	public ContextMenu(Context context, View parent) {
		// The parent is handed to PopupWindow as the first content view; Init then replaces it
		// with the inflated menu layout.
		super(parent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Init(context, parent);
	}
	
	private void Init(Context context, View parent) {
		Context = context;
		ParentView = parent;

		// 定义布局
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ContentView = inflater.inflate(R.layout.context_menu, null);
		// A click that lands on the root layout itself, not on a list row, dismisses the menu.
		ContentView.setOnClickListener(new View.OnClickListener() {   // 点击浮动层关闭
			public void onClick(View v) {
				ContextMenu.this.Close();
			}
		});
		ContentView.setOnKeyListener(new View.OnKeyListener() {  // 按下返回健 关闭
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Closing only on ACTION_DOWN keeps the matching ACTION_UP from acting again;
				// returning true consumes every key while the menu has focus.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
					ContextMenu.this.Close();
				}
				return true;
			}
		});
		Title = (TextView) ContentView.findViewById(R.id.contextMenuTitle);

		ContentView.bringToFront();
		super.setContentView(ContentView);

		//设置点击空白区域关闭功能
		setFocusable(true);
		setTouchable(true);

		// 设置弹出动画
		this.setAnimationStyle(R.style.context_menu_anim);
		this.update();
	}

	/*
	 * 显示菜单
	 */
	@SuppressWarnings("deprecation")
	public void Show() {
		// When no items have ever been set, the list keeps its current adapter, and the popup still
		// opens.
		if(DataSource != null) {
			SimpleAdapter Adapter = new SimpleAdapter(Context, DataSource, R.layout.context_menu_item,
					new String[]{"Name"}, new int[]{R.id.item_title});
			ContextMenuListView list_view = (ContextMenuListView)ContentView.findViewById(R.id.contextMenuList);
			list_view.setAdapter(Adapter);
			list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if(ItemClickListener != null) ItemClickListener.onItemClick(position, id);
					// The menu closes after each row tap, whether or not a listener is set.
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
		// Null restores the default title resource; other text is trimmed, so " Edit " shows as
		// "Edit".
		if(text == null) Title.setText(R.string.context_menu_title);
		else Title.setText(text.trim());
	}
	
	/*
	 * 设定项目
	 */
	public boolean SetItem(ArrayList<String> itemList) {
		// Returns false only for a null list, which keeps the old items. Otherwise the list is
		// rebuilt in order, e.g. ["Copy","Delete"] becomes [{Name=Copy},{Name=Delete}]; the new
		// items reach the screen only on the next Show, which builds a new adapter.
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
	 * 注册子项单击事件
	 */
	public void SetOnItemClickListener(OnItemClickListener listener) {
		ItemClickListener = listener;
	}

	/*
	 * 子项菜单单击事件
	 */
	public interface OnItemClickListener {
		public void onItemClick(int position, long id);
	}
}
