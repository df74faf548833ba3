package com.fenvebex.lb.style;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.style.pulltorefresh.PullToRefreshListHeader;
import com.fenvebex.lb.style.pulltorefresh.RefreshTime;
import com.fenvebex.lb.style.swipemenulistview.SwipeMenu;
import com.fenvebex.lb.style.swipemenulistview.SwipeMenuCreator;
import com.fenvebex.lb.style.swipemenulistview.SwipeMenuItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * ListView with a pull-down refresh header, a load-more footer and a menu that a row reveals when
 * it is swiped to the left. The header is list position 0, so item click positions are one more
 * than adapter positions; menu clicks report the adapter position.
 */
public class PullToRefreshSwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * The header grows by the finger's distance divided by this, so it follows more slowly.
	 */
	private final static float OFFSET_RADIO = 1.8f;
	private final static int TOUCH_NONE = 0;
	private final static int TOUCH_PULL = 1;
	private final static int TOUCH_SWIPE = 2;

	private PullToRefreshListHeader mHeaderView;
	private TextView mFooterView;
	/**
	 * Releasing with the header taller than this starts a refresh.
	 */
	private int mRefreshHeight;
	private float mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private IXListViewListener mListViewListener;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private SwipeMenuCreator mMenuCreator;

	private int mTouchSlop;
	private int mTouchMode;
	private float mDownX, mDownY, mLastY, mStartOffset;
	private MenuRow mTouchRow;
	private MenuRow mOpenRow;

	public PullToRefreshSwipeMenuListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mRefreshHeight = DensityUtil.dip2px(context, 60);
		mHeaderView = new PullToRefreshListHeader(context);
		addHeaderView(mHeaderView, null, false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.mOnMenuItemClickListener = onMenuItemClickListener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	/**
	 * The load-more footer is added together with the first listener; a tap on it calls
	 * onLoadMore.
	 */
	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
		if (mFooterView == null) {
			mFooterView = new TextView(getContext());
			mFooterView.setText(R.string.xlistview_footer_load_more);
			mFooterView.setGravity(Gravity.CENTER);
			int padding = DensityUtil.dip2px(getContext(), 12);
			mFooterView.setPadding(padding, padding, padding, padding);
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListViewListener != null) {
						mListViewListener.onLoadMore();
					}
				}
			});
			addFooterView(mFooterView, null, false);
		}
	}

	/**
	 * Hides the header and records the time of this refresh.
	 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			RefreshTime.setRefreshTime(getContext(), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		}
		setHeaderHeight(0);
	}

	private void setHeaderHeight(float height) {
		mHeaderHeight = Math.max(0, height);
		mHeaderView.setVisiableHeight((int) mHeaderHeight);
		if (!mPullRefreshing) {
			mHeaderView.setState(mHeaderHeight > mRefreshHeight
					? PullToRefreshListHeader.STATE_READY : PullToRefreshListHeader.STATE_NORMAL);
		}
	}

	/**
	 * Notes where a gesture starts and which row it touches. A row left open closes, unless the
	 * touch is on its menu.
	 */
	private void startTouch(MotionEvent ev) {
		mDownX = ev.getX();
		mDownY = ev.getY();
		mLastY = mDownY;
		mTouchMode = TOUCH_NONE;
		View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
		mTouchRow = child instanceof MenuRow ? (MenuRow) child : null;
		if (mOpenRow != null && (mOpenRow != mTouchRow || mDownX < mOpenRow.getWidth() - mOpenRow.menuWidth())) {
			mOpenRow.close();
			mOpenRow = null;
		}
		mStartOffset = mTouchRow == null ? 0 : mTouchRow.content.getTranslationX();
	}

	/**
	 * A sideways move past the touch slop on a row that has a menu swipes that row. The list
	 * gets a cancel so that it drops the press and does not scroll or click.
	 */
	private boolean checkSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - mDownX);
		if (mTouchMode == TOUCH_NONE && mTouchRow != null && mTouchRow.menu != null
				&& dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
			mTouchMode = TOUCH_SWIPE;
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		return mTouchMode == TOUCH_SWIPE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startTouch(ev);
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (checkSwipe(ev)) {
				mTouchRow.swipe(mStartOffset + ev.getX() - mDownX);
				return true;
			}
			if (mTouchMode == TOUCH_NONE && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
				mTouchMode = TOUCH_PULL;
			}
			float deltaY = ev.getY() - mLastY;
			mLastY = ev.getY();
			// Only a pull at the top of the list, and not while a refresh is running, moves the
			// header.
			if (mTouchMode == TOUCH_PULL && mEnablePullRefresh && !mPullRefreshing
					&& getFirstVisiblePosition() == 0 && (mHeaderHeight > 0 || deltaY > 0)) {
				setHeaderHeight(mHeaderHeight + deltaY / OFFSET_RADIO);
				setSelection(0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mTouchMode == TOUCH_SWIPE) {
				mTouchMode = TOUCH_NONE;
				// Past half of the menu width the menu opens fully, otherwise it closes.
				if (mTouchRow.content.getTranslationX() < -mTouchRow.menuWidth() / 2f) {
					mTouchRow.swipe(-mTouchRow.menuWidth());
					mOpenRow = mTouchRow;
				} else {
					mTouchRow.close();
				}
				return true;
			}
			mTouchMode = TOUCH_NONE;
			if (!mPullRefreshing && mHeaderHeight > 0) {
				if (mHeaderHeight > mRefreshHeight && mListViewListener != null) {
					mPullRefreshing = true;
					mHeaderView.setState(PullToRefreshListHeader.STATE_REFRESHING);
					setHeaderHeight(mRefreshHeight);
					mListViewListener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Wraps the caller's adapter: each row is a MenuRow around the caller's view. Data-set
	 * observers go to the caller's adapter, so its notifyDataSetChanged refreshes this list.
	 */
	private class MenuAdapter extends BaseAdapter {
		private final ListAdapter mAdapter;

		MenuAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return mAdapter.getItemViewType(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return mAdapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row = (MenuRow) convertView;
			View content = mAdapter.getView(position, row == null ? null : row.content, parent);
			if (row == null || row.content != content) {
				row = new MenuRow(getContext(), content);
			}
			// The menu is built once per row, as soon as a creator is set.
			if (row.menu == null && mMenuCreator != null) {
				SwipeMenu menu = new SwipeMenu();
				mMenuCreator.create(menu);
				row.setMenu(menu);
			}
			row.position = position;
			row.close();
			return row;
		}
	}

	/**
	 * One list row: the menu lies under the caller's view at the right edge, and swiping moves
	 * the caller's view to the left to show it.
	 */
	private class MenuRow extends FrameLayout {
		final View content;
		SwipeMenu menu;
		LinearLayout menuView;
		int position;

		MenuRow(Context context, View content) {
			super(context);
			this.content = content;
			ViewGroup.LayoutParams params = content.getLayoutParams();
			addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					params == null ? LayoutParams.WRAP_CONTENT : params.height));
		}

		void setMenu(SwipeMenu swipeMenu) {
			menu = swipeMenu;
			menuView = new LinearLayout(getContext());
			menuView.setVisibility(INVISIBLE);
			List<SwipeMenuItem> items = menu.getMenuItems();
			for (int i = 0; i < items.size(); i++) {
				SwipeMenuItem item = items.get(i);
				TextView title = new TextView(getContext());
				title.setText(item.getTitle());
				title.setTextColor(item.getTitleColor());
				title.setTextSize(item.getTitleSize());
				title.setGravity(Gravity.CENTER);
				title.setBackground(item.getBackground());
				final int index = i;
				title.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						close();
						if (mOnMenuItemClickListener != null) {
							mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
						}
					}
				});
				menuView.addView(title, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
			}
			addView(menuView, 0, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT, Gravity.END));
		}

		int menuWidth() {
			return menuView == null ? 0 : menuView.getWidth();
		}

		/**
		 * Moves the caller's view by offset, kept between the menu width to the left and 0.
		 */
		void swipe(float offset) {
			float x = Math.max(-menuWidth(), Math.min(0, offset));
			menuView.setVisibility(x < 0 ? VISIBLE : INVISIBLE);
			content.setTranslationX(x);
		}

		void close() {
			content.setTranslationX(0);
			if (menuView != null) {
				menuView.setVisibility(INVISIBLE);
			}
		}
	}
}
