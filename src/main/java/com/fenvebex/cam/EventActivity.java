/*
 * Lists stored events in a pull-to-refresh list with swipe menus and lets the user delete one
 * event or all of them. Each onResume reloads the list from the Event store through BindEventList.
 * The swipe menu and the delete-all dialog first ask the store to delete. The in-memory list and
 * adapter change only when that call returns true. The event field is created on the first resume,
 * before any menu or dialog click can use it.
 */
package com.fenvebex.cam;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.bean.EventInfo;
import com.fenvebex.lb.db.Event;
import com.fenvebex.lb.style.DensityUtil;
import com.fenvebex.lb.style.PullToRefreshSwipeMenuListView;
import com.fenvebex.lb.style.swipemenulistview.SwipeMenu;
import com.fenvebex.lb.style.swipemenulistview.SwipeMenuCreator;
import com.fenvebex.lb.style.swipemenulistview.SwipeMenuItem;
import com.fenvebex.lb.style.ui.xEventListAdapter;
import com.fenvebex.lb.style.xToastCancelDialog;

import java.util.ArrayList;
import java.util.List;

public class EventActivity extends Activity implements PullToRefreshSwipeMenuListView.IXListViewListener {
    /**
     * Confirmation dialog for clearing every event; it is shown only by deleteAll.
     */
    private Dialog delDialog;
    public DevInfo devInfo;
    /**
     * Event store, created lazily in BindEventList and reused on later resumes.
     */
    private Event event;
    private PullToRefreshSwipeMenuListView eventListView;
    private String filePath;
    private xEventListAdapter mListAdapter;
    private final xEventListAdapter xEventAdapter = null;
    /**
     * Current rows; the adapter's DataSource is pointed back at this list after every change.
     */
    private List<EventInfo> eventList = new ArrayList();
    List<Integer> listItemID = new ArrayList();
    public SwipeMenuCreator creator = null;

    @Override // com.fenvebex.lb.style.PullToRefreshSwipeMenuListView.IXListViewListener
    public void onLoadMore() {
    }

    @Override // com.fenvebex.lb.style.PullToRefreshSwipeMenuListView.IXListViewListener
    public void onRefresh() {
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        initView();
    }

    @Override // android.app.Activity
    protected void onResume() {
        // Reloads on every resume, so events written while the activity was in the background
        // appear on return.
        BindEventList();
        super.onResume();
    }

    private void initView() {
        this.delDialog = new xToastCancelDialog().createDialog(this, R.string.event_delete_tip, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                EventActivity.this.delDialog.dismiss();
                // The list is cleared only when the store reports success, so a failed delete
                // leaves the rows shown.
                if (EventActivity.this.event.Del(EventActivity.this)) {
                    EventActivity.this.eventList.clear();
                    EventActivity.this.mListAdapter.DataSource = EventActivity.this.eventList;
                    EventActivity.this.mListAdapter.notifyDataSetChanged();
                }
            }
        });
        PullToRefreshSwipeMenuListView pullToRefreshSwipeMenuListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.EventListView);
        this.eventListView = pullToRefreshSwipeMenuListView;
        pullToRefreshSwipeMenuListView.setXListViewListener(this);
        // Pull-to-refresh is turned off, which matches the empty onRefresh and onLoadMore
        // handlers.
        this.eventListView.setPullRefreshEnable(false);
        this.eventListView.setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override // com.fenvebex.lb.style.PullToRefreshSwipeMenuListView.OnMenuItemClickListener
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row's time string is the key passed to delEvent, so rows are deleted by time
                // rather than by position.
                String mTime = ((EventInfo) EventActivity.this.eventList.get(position)).getTime();
                if (EventActivity.this.event.delEvent(mTime)) {
                    // Removal by position happens only after the store deletes, keeping the list
                    // and the store in step.
                    EventActivity.this.eventList.remove(position);
                    EventActivity.this.mListAdapter.DataSource = EventActivity.this.eventList;
                    EventActivity.this.mListAdapter.notifyDataSetChanged();
                }
            }
        });
        // Builds one red delete item per row, 80 dp wide with an 18-size white title; -1 is the
        // ARGB value for opaque white.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override // com.fenvebex.lb.style.swipemenulistview.SwipeMenuCreator
            public void create(SwipeMenu menu) {
                SwipeMenuItem ShareItem = new SwipeMenuItem(EventActivity.this.getApplicationContext());
                ShareItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                ShareItem.setWidth(DensityUtil.dip2px(EventActivity.this, 80.0f));
                ShareItem.setTitle(R.string.device_delete);
                ShareItem.setTitleSize(18);
                ShareItem.setTitleColor(-1);
                menu.addMenuItem(ShareItem);
            }
        };
        this.creator = swipeMenuCreator;
        this.eventListView.setMenuCreator(swipeMenuCreator);
    }

    /**
     * Public with a View parameter, so it can be used as a layout onClick handler; on an empty
     * list it does nothing.
     */
    public void deleteAll(View view) {
        if (this.eventList.size() > 0) {
            this.delDialog.show();
        }
    }

    private void BindEventList() {
        if (this.event == null) {
            this.event = new Event(this);
        }
        // Replaces the field with a fresh list on every call, so any earlier removals are not
        // carried over.
        this.eventList = this.event.GetEventList();
        xEventListAdapter xeventlistadapter = this.mListAdapter;
        // The first call creates the adapter and attaches it to the list view. Later calls only
        // swap DataSource and notify, which keeps the same adapter attached.
        if (xeventlistadapter == null) {
            this.mListAdapter = new xEventListAdapter(this, this.eventList);
            this.eventListView.setAdapter(this.mListAdapter);
            return;
        }
        xeventlistadapter.DataSource = this.eventList;
        this.mListAdapter.notifyDataSetChanged();
    }
}
