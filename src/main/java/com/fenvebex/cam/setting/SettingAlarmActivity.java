/*
 * Shows a room-by-room alarm list: seven fixed group labels, each with four child entries, are
 * handed to an expandable list adapter along with a map of configured entries keyed "group-child".
 * Setup runs in a fixed order. The group list is built before the child lists that are sized from
 * it, and the status progress dialog created while building the view is dismissed right after a
 * PingUtil.isAPDevice check. Tapping an entry that is already in the map, or an edit button, opens
 * an action sheet. Tapping an empty entry opens an add dialog, guarded by a timer whose tenth run
 * closes it. A position picked in a selection screen is written back into the map and the list is
 * redrawn.
 */
package com.fenvebex.cam.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.bean.MenciInfo;
import com.fenvebex.lb.style.ActionSheet;
import com.fenvebex.lb.style.ViewOfSettingSelect;
import com.fenvebex.lb.style.ui.xMenciExpandableListViewAdapter;
import com.fenvebex.lb.style.xLoadingDialog;
import com.fenvebex.lb.style.xToast;
import com.fenvebex.util.PingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设置报警管理页面.
 */
public class SettingAlarmActivity extends FragmentActivity implements ActionSheet.ActionSheetListener {

    private xMenciExpandableListViewAdapter adapter;

    /**
     * Choices offered by the position picker: index 0 is the close label and indices 1 to 8 are
     * the matching digit strings, so a picked index is also the alarm text that gets stored.
     */
    private String[] position;

    private ArrayList<MenciInfo> menciList = new ArrayList<MenciInfo>();

    /**
     * Entries the adapter shows as configured, keyed by room name, a dash, then room position (for
     * example "3-1"); a later put with the same key replaces the earlier entry.
     */
    private Map<String, MenciInfo> menciMap = new HashMap<String, MenciInfo>();

    /**
     * Set by both click listeners before an action sheet or dialog opens, and read back by
     * addAlarm and onActivityResult once the picker returns.
     */
    private String roomName;

    private String roomPosition;

    private String alarmPosition;

    private int oldCode;

    private DevInfo devInfo;

    private Dialog addDialog;

    /**
     * Created on each empty-entry tap and torn down by cleanTime; the task keeps its own run
     * count.
     */
    private Timer timer;

    private MyTimerTask mTimerTask;

    /**
     * Looked up in codeMap on each edit tap and passed to setAlram after a picker result.
     */
    private int codeValue;

    private List<Integer> codeList = new ArrayList<Integer>();

    private Map<String, Integer> codeMap = new HashMap<String, Integer>();

    private ExpandableListView roomLv;

    private ArrayList<ArrayList<MenciInfo>> list;

    private ArrayList<String> groundList;

    private ArrayList<ArrayList<Integer>> chileList;

    /**
     * Page 1 dialog of showProgress; progressStatusDialog is page 2, and progressSettingDialog is
     * toggled only through mHandler.
     */
    private ProgressDialog progressDialog = null;

    private ProgressDialog progressStatusDialog = null;

    private Dialog progressSettingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_alarm);

        if (Build.VERSION.SDK_INT >= 19) {
            // 透明状态栏
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The launching intent must carry extras holding a serializable devInfo, because
        // getExtras() returns null when there are none.
        devInfo = (DevInfo) getIntent().getExtras().getSerializable("devInfo");
        // getChildData sizes its lists from groundList, and getAlarmdata dismisses the dialog that
        // initView creates, so these four calls must keep this order.
        getGroundData();
        getChildData();
        initView();
        getAlarmdata();
    }

    private void getAlarmdata() {
        PingUtil.isAPDevice(this);
        // The status dialog closes as soon as the check returns; progressStatusDialog is non-null
        // only after initView has called showProgress(2).
        progressStatusDialog.dismiss();
    }

    private void initView() {
        // Opens the door-contact status dialog that getAlarmdata later closes.
        showProgress(2);
        position = new String[]{getString(R.string.setting_close), "1", "2", "3", "4",
                "5", "6", "7", "8"};
        progressSettingDialog = xLoadingDialog.createLoadingDialog(this);
        roomLv = (ExpandableListView) findViewById(R.id.room_lv);
        // The adapter receives the group labels, the 1..4 child lists and the map of configured
        // entries; clicks on its edit buttons arrive at EditOnClickListener.
        adapter = new xMenciExpandableListViewAdapter(this, groundList, chileList,
                menciMap, new EditOnClickListener());
        roomLv.setAdapter(adapter);
        roomLv.setOnChildClickListener(new ChildOnClickListener());
    }

    private void showProgress(int page) {
        // Page 1 is the studying dialog and page 2 the cancelable status dialog; each is created
        // once and later only re-shown if hidden, and any other page value does nothing.
        switch (page) {
            case 1:
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(this, "", getResources()
                            .getString(R.string.setting_alarm_studing));
                } else {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
                break;
            case 2:
                if (progressStatusDialog == null) {
                    progressStatusDialog = ProgressDialog.show(this, "",
                            getResources().getString(R.string.setting_alarm_gettingDoorContactState));
                    progressStatusDialog.setCancelable(true);
                } else {
                    if (!progressStatusDialog.isShowing()) {
                        progressStatusDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * 显示menu.
     */
    public void showEditMenu() {
        // The theme is set before the sheet is built, so the sheet is created under the iOS7-style
        // theme.
        setTheme(R.style.ActionSheetStyleIOS7);
        showActionSheet();

    }

    private void updateList() {
        // Re-points the adapter at the current map before asking it to redraw.
        adapter.menciMap = menciMap;
        adapter.notifyDataSetChanged();
    }

    private void setAlram(int oldCode, String roomName,
                          String roomPosition, String alarmPosition) {
        PingUtil.isAPDevice(this);
    }

    //show the alarm action sheet.
    public void showActionSheet() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(R.string.cancel)
                .setOtherButtonTitles(getString(R.string.setting_alarm_add_presets),
                        getString(R.string.setting_alarm_del_alarm))
                .setCancelableOnTouchOutside(true).setListener(this).show();

    }

    /**
     * show add alarm dialog.
     */
    private void showAddDialog() {
        // Built once and reused; its cancel button runs cleanTime, which also stops the timer
        // started by the tap.
        if (addDialog == null) {
            addDialog = new AlertDialog.Builder(
                    this).setTitle(R.string.setting_alarm_add_alarm)
                    .setMessage(R.string.setting_alarm_alarm_tip)
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    cleanTime();
                                }
                            }).create();
        }
        if (!addDialog.isShowing()) {
            addDialog.show();
        }
    }

    private void getData() {
        // The map is not cleared here, so entries from menciList are only added or replaced, never
        // removed.
        list = new ArrayList<ArrayList<MenciInfo>>();
        if (menciList.size() > 0) {
            for (MenciInfo menci : menciList) {
                menciMap.put(menci.getRoomName() + "-" + menci.getRoomPosition(), menci);
            }
        }
        updateList();
    }

    private void goAddPosition(String from) {
        Intent mIntent = new Intent();
        mIntent.setClass(this, ViewOfSettingSelect.class);
        Bundle bundle = new Bundle();
        bundle.putString("function", "position");
        bundle.putStringArray("info", position);
        bundle.putString("name", from);
        mIntent.putExtras(bundle);
        startActivityForResult(mIntent, 7);
    }

    private void addAlarm(String alram) {
        // Every item with the current room name gets the new alarm position, whatever its room
        // position; the map entry for the exact room and position is then replaced with a fresh
        // MenciInfo.
        for (MenciInfo m : menciList) {
            if (m.getRoomName().equals(roomName)) {
                m.setAlarmPosition(alram);
            }
        }
        menciMap.put(roomName + "-" + roomPosition, new MenciInfo(roomName, roomPosition, alram));
        updateList();
    }

    private void ShowCloseDialog() {
        // Finishes first and then shows the no-device toast, which still uses this activity as its
        // context.
        goBack(null);
        xToast.makeText(SettingAlarmActivity.this, R.string.setting_alarm_doorContactStateNoDevice).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
    }

    /**
     * 刷新UI Handler.
     */
    private Handler mHandler = new Handler() {
        // Message 0 shows the setting dialog and message 1 hides it; messages run on the thread
        // that created the activity, so delayed dismissals land on that same thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressSettingDialog.show();
                    break;
                case 1:
                    progressSettingDialog.dismiss();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void removeAlarm() {
        // Shows the setting dialog now and hides it 1000 ms later; the list refresh below runs at
        // once, not after the delay.
        mHandler.sendEmptyMessage(0);
        mHandler.sendEmptyMessageDelayed(1, 1000);
        updateList();
    }

    /**
     * Tears down in a fixed order: dismiss the dialog, cancel the task, then cancel and purge the
     * timer. Both references are nulled so the next empty-entry tap starts fresh. Each step is
     * null-checked, so a repeated call only repeats the dismiss.
     */
    private void cleanTime() {
        if (addDialog != null) {
            addDialog.dismiss();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Closes the add dialog and stops the timer on the tenth run.
     */
    class MyTimerTask extends TimerTask {
        int count = 0;

        /**
         * With the 1000 ms delay and 3000 ms period set in ChildOnClickListener, the tenth run
         * comes 1000 + 9 × 3000 = 28000 ms after the tap.
         */
        public void run() {
            count++;
            if (count == 10) {
                cleanTime();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            // Branches on resultCode 7 rather than requestCode; the picked index is stored as its
            // decimal string, so index 3 becomes "3".
            if (resultCode == 7) {
                int pos = bundle.getInt("result");
                addAlarm(pos + "");
                setAlram(codeValue, roomName, roomPosition, pos + "");
            }
        }
    }

    class ChildOnClickListener implements ExpandableListView.OnChildClickListener {

        @Override
        public boolean onChildClick(ExpandableListView parent, View view, int groupPostion, int childPostion, long id) {
            // Group and child indices become the room name and position, so tapping the second
            // child of the fourth group gives the key "3-1".
            roomName = groupPostion + "";
            roomPosition = childPostion + "";
            // An existing entry opens the edit sheet; otherwise a daemon timer starts (first run
            // after 1000 ms, then every 3000 ms) and the add dialog opens.
            if (menciMap.get(groupPostion + "-" + childPostion) != null) {
                codeValue = codeMap.get(roomName + "-" + roomPosition);
                showEditMenu();
            } else {
                mTimerTask = new MyTimerTask();
                timer = new Timer(true);
                timer.schedule(mTimerTask, 1000, 3000);
                showAddDialog();
            }
            // Returning false leaves the click not marked as handled.
            return false;
        }
    }

    class EditOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextView editBt = (TextView) v;
            // Only a button whose text equals the edit label reacts; its tag must be a String
            // array holding the room name, then the room position.
            if (editBt.getText().toString().equals(getString(R.string.setting_edit))) {
                String[] tag = (String[]) editBt.getTag();
                roomName = tag[0];
                roomPosition = tag[1];
                codeValue = codeMap.get(roomName + "-" + roomPosition);
                Log.e("EditOnClickListener", "" + codeValue);
                System.out.println(roomName + ".." + roomPosition + ".." + codeValue);
                showEditMenu();
            }
        }
    }

    /**
     * Group order fixes the indices that the child click uses as room names: hall is 0 and other
     * is 6.
     */
    private void getGroundData() {
        groundList = new ArrayList<String>();
        groundList.add(getString(R.string.setting_alarm_hall));
        groundList.add(getString(R.string.setting_alarm_window));
        groundList.add(getString(R.string.setting_alarm_balcony));
        groundList.add(getString(R.string.setting_alarm_bedroom));
        groundList.add(getString(R.string.setting_alarm_kitchen));
        groundList.add(getString(R.string.setting_alarm_lock));
        groundList.add(getString(R.string.setting_alarm_other));
    }

    private void getChildData() {
        chileList = new ArrayList<ArrayList<Integer>>();
        // One list per group, each holding 1 to 4, so all seven groups get four children.
        for (int i = 0; i < groundList.size(); i++) {
            ArrayList<Integer> count = new ArrayList<Integer>();
            for (int j = 1; j <= 4; j++) {
                count.add(j);
            }
            chileList.add(count);
        }
    }
}
