/*
 * Shows a device's video files in a pull-to-refresh list with a swipe menu, for a DevInfo passed
 * in the launching intent under devInfo. Two loading dialogs are bounded by timeoutHandler:
 * getFile queues message 0 after 5 seconds, and playVideo shows callDialog and queues message 1
 * after 15 seconds. Doing turns raw entries made of semicolon-separated key=value pairs into
 * FileInfo objects, keeps those whose size is not "0" in videoFileList and rebuilds the adapter
 * through createList. onPause drops all pending timeouts, and onResume queues them again for any
 * dialog still showing.
 */
package com.fenvebex.cam;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.bean.FileInfo;
import com.fenvebex.lb.style.DensityUtil;
import com.fenvebex.lb.style.PullToRefreshSwipeMenuListView;
import com.fenvebex.lb.style.swipemenulistview.SwipeMenu;
import com.fenvebex.lb.style.swipemenulistview.SwipeMenuCreator;
import com.fenvebex.lb.style.swipemenulistview.SwipeMenuItem;
import com.fenvebex.lb.style.ui.xSdFileListAdapter;
import com.fenvebex.lb.style.xLoadingDialog;
import com.fenvebex.lb.style.xToast;
import com.talvalia.tool.general.MyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * this class description : video file list 
 */

public class TFFileListActivity extends ListActivity implements AbsListView.OnScrollListener,
        PullToRefreshSwipeMenuListView.IXListViewListener {

    private static final String TAG = "TFFileListActivity";

    private PullToRefreshSwipeMenuListView fileLv;
    private xSdFileListAdapter adapter;

    private Handler handler;

    /**
     * Backing list for the adapter; createList and updateList point the adapter at it.
     */
    public List<FileInfo> videoFileList = new ArrayList<FileInfo>();

    private String callID;
    private String devId;
    /**
     * Index of the last visible row, updated by onScroll and restored by createList after the
     * adapter is set again.
     */
    private int lastItem;
    private int count;

    /**
     * Page counter starting at 1; refresh increments it before reloading.
     */
    private int currPage=1;

    private DevInfo devInfo;
    private Dialog loadDialog;
    private Dialog callDialog;
    private Dialog dialog;


    private String fileName = "";
    private final List<String> filedata = new ArrayList<>();

    /**
     * Running total of raw entries handed to Doing, including ones later skipped.
     */
    private int listCount = 0;
    private boolean isRefresh = false;
    public SwipeMenuCreator creator;
    private final boolean isLoadingFile = false;
    private boolean isPlayVideo = false;
    private final int viewIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_file);
        MyLog.e(TAG,"onCreate-------------");
        Bundle extras = getIntent().getExtras();
        // The intent must carry an extras bundle with a DevInfo under devInfo.
        devInfo = (DevInfo) extras.getSerializable("devInfo");
        initView();
        initEvent();
        // Only queues the 5-second timeout that closes the loading dialog shown in initView.
        getFile();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A loading dialog left open by a pause gets its timeout back through getFile; the
        // playback dialog's 15-second timeout is likewise queued again in full.
        if (loadDialog != null && loadDialog.isShowing() && !timeoutHandler.hasMessages(0)) {
            getFile();
        }
        if (callDialog != null && callDialog.isShowing() && !timeoutHandler.hasMessages(1)) {
            timeoutHandler.sendEmptyMessageDelayed(1, 15 * 1000);
        }
    }

    private final int pageSize = 50;
    private int fileSize = 0;

    private final boolean isSearch = false;

    @SuppressWarnings("rawtypes")
    private void initView() {

        loadDialog = xLoadingDialog.createLoadingDialog(this, R.string.loading);
        // Shown immediately and closed by updateListView or by the timeout.
        loadDialog.show();

        callDialog = xLoadingDialog.createLoadingDialog(this);

        fileLv = (PullToRefreshSwipeMenuListView) getListView();
        fileLv.setOnScrollListener(this);
        fileLv.setXListViewListener(this);
        // Pull-down refresh is off; onRefresh only stops the refresh indicator.
        fileLv.setPullRefreshEnable(false);

        fileLv.setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {

            //Delete file
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                fileName = videoFileList.get(position).getfileName();
                xToast.makeText(TFFileListActivity.this, R.string.sdfile_del_fail).show();
            }
        });

        // Each row gets one 80 dp delete item; createList attaches this creator after each adapter
        // setup.
        creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(TFFileListActivity.this, 80));
                // set a title
                deleteItem.setTitle(R.string.device_delete);
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        handler = new Handler();

    }

    private void updateList() {
        adapter.list = videoFileList;
        adapter.notifyDataSetChanged();
    }

    private void initEvent() {
        fileLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // Positions are shifted down by one before indexing videoFileList, so row 1 maps
                // to entry 0; getSize must hold a decimal integer or Integer.valueOf throws.
                if (!devInfo.getDevid().startsWith("EWY0")) {
                    fileName = videoFileList.get(position - 1).getfileName();
                    fileSize = Integer.valueOf(videoFileList.get(position - 1)
                            .getSize());
                    playVideo();
                }
            }
        });
    }

    private void playVideo() {
        // The 15-second timeout is queued before callDialog is shown.
        timeoutHandler.sendEmptyMessageDelayed(1, 15 * 1000);
        callDialog.show();
        isPlayVideo = false;
    }

    /**
     * go to video playback activity
     */
    private void goVideo() {
        // Opens XCouldVideoActivity with only the device id, under the key devid.
        MyLog.e(TAG,"goVideo-------------");
        Intent it = new Intent();
        it.setClass(this, XCouldVideoActivity.class);
        Bundle data = new Bundle();
        data.putString("devid", devInfo.getDevid());
        it.putExtras(data);
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Removes both timeouts; onResume queues them again for whichever dialog is still showing.
        timeoutHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * start the loading timeout
     */
    private void getFile() {
        timeoutHandler.sendEmptyMessageDelayed(0, 5 * 1000);
    }

    /**
     * overtime to deal
     */
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message code is not checked, so either timeout closes both dialogs.
            callDialog.dismiss();
            loadDialog.dismiss();
            super.handleMessage(msg);
        }
    };

    /*
     * Doing list data and create list view
     */
    private void Doing(List<String> list) {
        // Each name is a yyyyMMddHHmmss timestamp with a .hkv suffix; it is parsed with the first
        // format and printed with the second, whose space splits date from time.
        SimpleDateFormat sdf_src = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf_des = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        listCount += list.size();
        for (int i = 0; i < list.size(); i++) {
            try {
                FileInfo videoFile = new FileInfo();
                String[] fil_data = list.get(i).split(";");
                for (int j = 0; j < fil_data.length; j++) {
                    String name = fil_data[j].split("=")[0];
                    // A pair without '=' throws ArrayIndexOutOfBoundsException, and the catch
                    // below skips the whole entry, since it is added only after every pair is
                    // parsed.
                    String content = fil_data[j].split("=")[1];
                    if ("name".equals(name)) {
                        videoFile.setfileName(content);
                        videoFile.setFileDate(sdf_des.format(sdf_src.parse(content.replace(".hkv", "")))
                                .split(" ")[0]);
                        videoFile.setFileTime(sdf_des.format(sdf_src.parse(content.replace(".hkv", "")))
                                .split(" ")[1]);
                    }
                    if ("size".equals(name)) {
                        videoFile.setSize(content);
                    }
                }
                // Entries whose size is exactly "0" are left out of the list.
                if((!"0".equals(videoFile.getSize()))){
                    videoFileList.add(videoFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // createList runs once per raw entry, inside the loop, setting the adapter each time.
            createList(videoFileList);
        }
    }

    private void createList(List<FileInfo> videoFileList){
        // count holds the number of kept files; the first call creates the adapter, and later
        // calls reuse it, set it on the list again and scroll back to lastItem to keep the view in
        // place.
        count=videoFileList.size();
        if (adapter == null) {
            adapter = new xSdFileListAdapter(TFFileListActivity.this, videoFileList,
                    null);
            fileLv.setAdapter(adapter);
        } else {
            adapter.list = this.videoFileList;
            fileLv.setAdapter(adapter);
            fileLv.setSelection(lastItem);
        }
        fileLv.setMenuCreator(creator);
    }


    /**
     * shows the given file data in the list
     */
    private class updateListView implements Runnable {

        List<String> sdfile;

        public updateListView(List<String> sdfile) {
            this.sdfile = sdfile;
        }

        @Override
        public void run() {
            // The loading dialog is closed before the entries are parsed and shown.
            loadDialog.dismiss();
            Doing(sdfile);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here and closes the activity through finishActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("FileActivitry", " OnKeyDown");
            finishActivity();
            return true;
        }
        // Keys other than back are passed on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    public void goBack(View view) {
        finishActivity();
    }

    /**
     * close this activity by connect error or stop current activity.
     */
    private void finishActivity() {
        finish();
    }

    private void refresh() {
        // Clears buffered raw data, marks a refresh and moves to the next page before queuing the
        // load timeout.
        filedata.clear();
        isRefresh = true;
        currPage++;
        getFile();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        fileLv.stopRefresh();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Index of the last row at least partly on screen; for example, first row 10 with 8
        // visible rows gives 17.
        lastItem = firstVisibleItem + visibleItemCount - 1;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
