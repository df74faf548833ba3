/*
 * Shows local photos and videos in a grid grouped under date headers, with multi-select share and
 * delete. onResume rescans the files, numbers them into sections by day, and installs a new
 * StickyGridAdapter. A loading dialog is closed either when the scan finishes or by a delayed
 * handler message. Long-press multi-select keeps selectedList and mSelectMap in step through
 * onItemCheckedStateChanged. The share and delete actions read selectedList. The static section
 * counter is shared by all instances and must be reset to 1 before each rescan so that numbering
 * restarts.
 */
package com.fenvebex.cam;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.fenvebex.lb.stickyheadergridview.ImageScanner;
import com.fenvebex.lb.stickyheadergridview.StickyGridAdapter;
import com.fenvebex.lb.style.FormatUtil;
import com.fenvebex.lb.style.stickygridheaders.GridItem;
import com.fenvebex.lb.style.stickygridheaders.YMComparator;
import com.fenvebex.lb.style.xLoadingDialog;
import com.fenvebex.lb.style.xToastCancelDialog;
import com.fenvebex.util.FileUtil;
import com.talvalia.tool.general.MyLog;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class FileActivity extends Activity implements AbsListView.MultiChoiceModeListener {
    private static final String TAG = "FileActivity";
    /**
     * Next section number to hand out; it only grows while a scan runs and is reset in several
     * places before the next one.
     */
    private static int section = 1;
    private StickyGridAdapter adapter;
    private Dialog addDialog;
    private Dialog deleteDialog;
    private TextView editBtn;
    private GridView mGridView;
    private View mMultiSelectActionBarView;
    private ProgressDialog mProgressDialog;
    private ActionMode mode;
    private ImageScanner mScanner;
    private TextView mSelectedBtn;
    private TextView mSelectedCount;
    private List<GridItem> mGirdList = new ArrayList();
    /**
     * Maps the day part of a formatted time to its section number during one scan.
     */
    private final Map<String, Integer> sectionMap = new HashMap();
    /**
     * Grid position to checked state, written on every check change and cleared by unSelectedAll.
     */
    public Map<Integer, Boolean> mSelectMap = new HashMap();
    /**
     * Items currently checked. Share and delete both work from this list, not from the grid's own
     * check states.
     */
    private final List<GridItem> selectedList = new ArrayList();
    /**
     * Tracks the select-all toggle so the action-bar button alternates between selecting and
     * clearing everything.
     */
    private boolean isAllSelected = false;
    private final Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is sent with a 5000 ms delay in onCreate, so the loading dialog closes
            // after five seconds even if the scan has not called back.
            if (msg.what == 0) {
                FileActivity.this.dismissDialog();
            }
        }
    };

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_file);
        initView();
        this.addDialog = xLoadingDialog.createLoadingDialog(this);
        // The dialog is shown only while the activity is not finishing, to avoid showing a window
        // for a closing activity.
        if (!isFinishing()) {
            this.addDialog.show();
        }
        this.handler.sendEmptyMessageDelayed(0, 5000L);
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so files added or removed elsewhere appear when the
        // user returns.
        initAllList();
        viewMode();
    }

    private void initView() {
        this.editBtn = (TextView) findViewById(R.id.edit_btn);
        // Confirming this dialog runs DeleteOnClickListener, which removes every file in
        // selectedList.
        this.deleteDialog = new xToastCancelDialog().createDialog(this, R.string.file_delete, R.string.file_delete_tip, new DeleteOnClickListener());
        this.mGridView = (GridView) findViewById(R.id.asset_grid);
        this.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent("android.intent.action.VIEW");
                GridItem newsData = (GridItem) FileActivity.this.mGirdList.get(position);
                // Video names resolve under recordPath and all other names under capturePath; both
                // files are built, but only the one matching the extension is used.
                File file = new File(FileUtil.recordPath + newsData.getName());
                File capFile = new File(FileUtil.capturePath + newsData.getName());
                if (Build.VERSION.SDK_INT >= 24) {
                    // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                    // read the content URI from FileProvider.
                    intent.setFlags(1);
                    // Videos are recognised by a name ending in avi or mp4. When VLC is installed,
                    // the intent is sent directly to VLC's player activity; otherwise any matching
                    // viewer may handle it.
                    if (newsData.getName().endsWith("avi") || newsData.getName().endsWith("mp4")) {
                        if (!FileActivity.this.isVlcAvailable(FileActivity.this)) {
                            intent.setDataAndType(FileActivity.getUriForFile(FileActivity.this, file), "video/mp4");
                        } else {
                            ComponentName vlc = new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity");
                            intent.setComponent(vlc);
                            intent.setDataAndType(FileActivity.getUriForFile(FileActivity.this, file), "video/mp4");
                        }
                    } else {
                        intent.setDataAndType(FileActivity.getUriForFile(FileActivity.this, capFile), "image/*");
                    }
                } else if (newsData.getName().endsWith("avi") || newsData.getName().endsWith("mp4")) {
                    if (!FileActivity.this.isVlcAvailable(FileActivity.this)) {
                        intent.setDataAndType(Uri.fromFile(file), "video/mp4");
                    } else {
                        ComponentName vlc2 = new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity");
                        intent.setComponent(vlc2);
                        intent.setDataAndType(Uri.fromFile(file), "video/*");
                    }
                } else {
                    intent.setDataAndType(Uri.fromFile(capFile), "image/*");
                }
                MyLog.e("FileActivity", "newsData.getName():" + newsData.getName());
                FileActivity.this.startActivity(intent);
            }
        });
    }

    private void dismissDialog() {
        Dialog dialog = this.addDialog;
        if (dialog != null && dialog.isShowing()) {
            this.addDialog.dismiss();
        }
    }

    /**
     * Returns a content URI under the app's fileProvider authority on API 24 and later, and a
     * plain file URI below that. Null arguments throw NullPointerException before either path
     * runs.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context.getApplicationContext(), "com.fenvebex.cam.fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    private void showEmptyView(boolean flag) {
        if (this.mGridView != null) {
            if (flag) {
                this.mGridView.setVisibility(0);
            } else {
                this.mGridView.setVisibility(0);
            }
        }
    }

    private void updatePhotoGrid() {
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (FileActivity.this.mGirdList != null) {
                    // Passes true when the scanned list is empty.
                    FileActivity.this.showEmptyView(FileActivity.this.mGirdList.size() == 0);
                }
            }
        });
    }

    /**
     * Resets the counter and clears the grid only when an adapter field is already set.
     * Multi-choice modal mode (value 3) is then enabled and a rescan is started.
     */
    private void initAllList() {
        if (this.adapter != null) {
            section = 1;
            this.mGirdList.clear();
            this.mGridView.setAdapter(new StickyGridAdapter(this, this, this.mGirdList, this.mGridView));
        }
        // Choice mode 3 is CHOICE_MODE_MULTIPLE_MODAL, so a long press starts an action mode
        // handled by this class's MultiChoiceModeListener methods.
        this.mGridView.setChoiceMode(3);
        this.mGridView.setMultiChoiceModeListener(this);
        initList();
    }

    private void initList() {
        // A new scanner is created for each call; its callback replaces mGirdList instead of
        // adding to it.
        this.mScanner = new ImageScanner(this);
        this.mScanner.scanImages(new ImageScanner.ScanCompleteCallBack() {
            @Override // com.fenvebex.lb.stickyheadergridview.ImageScanner.ScanCompleteCallBack
            public void scanComplete(List<GridItem> gridData) {
                for (GridItem mNewData : gridData) {
                    // Each item's time is formatted as "yyyy-MM-dd HH:mm" from its last-modified
                    // millis, and the header grouping below reads that string.
                    mNewData.setTime(FileActivity.paserTimeToYM(mNewData.getLastModified()));
                }
                FileActivity.this.mGirdList = gridData;
                FileActivity.this.sectionMap.clear();
                // Sorting comes before numbering, so sections are assigned in the order the
                // comparator produces.
                Collections.sort(FileActivity.this.mGirdList, new YMComparator());
                ListIterator<GridItem> gridData2 = FileActivity.this.mGirdList.listIterator();
                while (gridData2.hasNext()) {
                    GridItem data = gridData2.next();
                    // Only the day part before the space is the key. For example, sorted times "D1
                    // 10:00", "D1 09:00" and "D2 12:00" give keys D1, D1 and D2, which become
                    // sections 1, 1 and 2 when the counter starts at 1.
                    String[] dest = data.getTime().split(" ");
                    String time = dest[0];
                    if (!FileActivity.this.sectionMap.containsKey(time)) {
                        data.setSection(FileActivity.section);
                        FileActivity.this.sectionMap.put(time, Integer.valueOf(FileActivity.section));
                        FileActivity.section++;
                    } else {
                        data.setSection(((Integer) FileActivity.this.sectionMap.get(time)).intValue());
                    }
                }
                // A fresh adapter is set on every scan, and the loading dialog is closed as soon
                // as data is ready.
                FileActivity.this.mGridView.setAdapter(new StickyGridAdapter(FileActivity.this, FileActivity.this, FileActivity.this.mGirdList, FileActivity.this.mGridView));
                FileActivity.this.dismissDialog();
                FileActivity.this.updatePhotoGrid();
            }
        });
    }

    /**
     * Formats a millisecond timestamp in the device's default time zone to minute precision; the
     * day-and-time pattern is what the section split relies on.
     */
    public static String paserTimeToYM(long timeStamp) {
        DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeStamp);
        return format2.format(c.getTime());
    }

    /**
     * Installed on the edit button by viewMode.
     */
    class EditOnClickListener implements View.OnClickListener {
        EditOnClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            if (FileActivity.this.mGirdList.size() > 0) {
                // Ends any running action mode, then checks item 0. In modal choice mode, checking
                // an item starts the action mode, which switches to edit mode. clearChoices then
                // drops that check and the count label is hidden, so editing begins with nothing
                // selected.
                if (FileActivity.this.mode != null) {
                    FileActivity.this.mode.finish();
                }
                FileActivity.this.mGridView.setItemChecked(0, true);
                FileActivity.this.mGridView.clearChoices();
                FileActivity.this.mSelectedCount.setVisibility(8);
                FileActivity.this.mGirdList.get(0).setChecked(false);
            }
        }
    }

    /**
     * Edit mode shows the bottom action bar and hides the top bar (8 is GONE, 0 is VISIBLE);
     * viewMode does the reverse.
     */
    private void editMode() {
        findViewById(R.id.file_top).setVisibility(8);
        findViewById(R.id.file_bottom).setVisibility(0);
    }

    private void viewMode() {
        TextView textView = this.mSelectedBtn;
        if (textView != null) {
            textView.setText(R.string.file_selected_all);
        }
        // A new listener is attached on each call, replacing the earlier one on the same button.
        this.editBtn.setOnClickListener(new EditOnClickListener());
        this.editBtn.setText(R.string.file_edit);
        findViewById(R.id.file_top).setVisibility(0);
        findViewById(R.id.file_bottom).setVisibility(8);
    }

    /**
     * Public with a View parameter for use as a layout onClick handler; it only asks for
     * confirmation, and the deletion runs in DeleteOnClickListener.
     */
    public void delete(View v) {
        this.deleteDialog.show();
    }

    public void share(View v) {
        // Does nothing when no item is selected.
        if (this.selectedList.size() != 0) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (int i = 0; i < this.selectedList.size(); i++) {
                uris.add(getUriForFile(this, new File(this.selectedList.get(i).getPath())));
            }
            Intent shareIntent = new Intent();
            // Uses SEND with a single stream extra for one file and SEND_MULTIPLE with a list
            // extra for several.
            shareIntent.setAction(uris.size() == 1 ? "android.intent.action.SEND" : "android.intent.action.SEND_MULTIPLE");
            // The MIME type comes from the first selected item alone, so a mixed selection is
            // labelled by whichever item was checked first.
            if (this.selectedList.get(0).getName().contains("avi") || this.selectedList.get(0).getName().contains("mp4")) {
                MyLog.e(TAG, "share----------avi");
                shareIntent.setType("video/*");
            } else {
                MyLog.e(TAG, "share----------image");
                shareIntent.setType("image/*");
            }
            if (uris.size() == 1) {
                shareIntent.putExtra("android.intent.extra.STREAM", uris.get(0));
            } else {
                shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            }
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));
            // The selection list is emptied once the chooser is launched, so a second share
            // without new checks does nothing.
            this.selectedList.clear();
        }
    }

    public void selectedAll() {
        this.mSelectedBtn.setText(R.string.file_selected_un);
        // selectedList is emptied first because each setItemChecked call below is reported through
        // onItemCheckedStateChanged, which adds the item again.
        this.selectedList.clear();
        for (int i = 0; i < this.mGridView.getCount(); i++) {
            try {
                // Only positions that return a non-null item are checked.
                if (this.mGridView.getItemAtPosition(i) != null) {
                    this.mGridView.setItemChecked(i, true);
                    this.mSelectMap.put(Integer.valueOf(i), true);
                }
            } catch (Exception e) {
            }
        }
    }

    public void unSelectedAll() {
        // Posted to the UI thread because the delete flow calls it from a runOnUiThread block and
        // it touches views.
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                FileActivity.this.mSelectedBtn.setText(R.string.file_selected_all);
                FileActivity.this.selectedList.clear();
                for (int i = 0; i < FileActivity.this.mGridView.getCount(); i++) {
                    FileActivity.this.mGridView.setItemChecked(i, false);
                    FileActivity.this.mSelectMap.clear();
                }
            }
        });
    }

    @Override // android.widget.AbsListView.MultiChoiceModeListener
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Keeps the mode so EditOnClickListener can finish it later.
        this.mode = mode;
        editMode();
        // The custom action-bar view and its select-all handler are inflated once and reused by
        // every later action mode.
        if (this.mMultiSelectActionBarView == null) {
            this.mMultiSelectActionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_choose, null);
            this.mSelectedCount = (TextView) this.mMultiSelectActionBarView.findViewById(R.id.video_edit_info);
            this.mSelectedBtn = (TextView) this.mMultiSelectActionBarView.findViewById(R.id.video_edit_allselete);
            this.mSelectedBtn.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    if (FileActivity.this.isAllSelected) {
                        FileActivity.this.isAllSelected = false;
                        FileActivity.this.unSelectedAll();
                        return;
                    }
                    FileActivity.this.isAllSelected = true;
                    FileActivity.this.selectedAll();
                }
            });
        }
        // Returning true lets the action mode start with this custom view.
        mode.setCustomView(this.mMultiSelectActionBarView);
        return true;
    }

    @Override // android.widget.AbsListView.MultiChoiceModeListener
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override // android.widget.AbsListView.MultiChoiceModeListener
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override // android.widget.AbsListView.MultiChoiceModeListener
    public void onDestroyActionMode(ActionMode mode) {
        // Resets the counter and returns to the top-bar layout when the action mode ends.
        section = 1;
        viewMode();
    }

    @Override // android.widget.AbsListView.MultiChoiceModeListener
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        this.mSelectedCount.setVisibility(0);
        // The count label shows the grid's own checked count rather than the size of selectedList.
        this.mSelectedCount.setText(FormatUtil.formatString(this, R.string.fil_selected_count, "" + this.mGridView.getCheckedItemCount()));
        this.mSelectMap.put(Integer.valueOf(position), Boolean.valueOf(checked));
        try {
            GridItem _item = (GridItem) this.mGridView.getItemAtPosition(position);
            if (_item != null) {
                if (checked) {
                    this.selectedList.add(_item);
                } else {
                    this.selectedList.remove(_item);
                }
            }
            // invalidate leads to onPrepareActionMode, which returns false, so the menu stays
            // unchanged.
            mode.invalidate();
        } catch (Exception e) {
        }
    }

    class DeleteOnClickListener implements View.OnClickListener {
        DeleteOnClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            // Files are deleted on a background thread. The rescan and dialog dismissal wait on
            // the UI thread until every deletion attempt has run, so deleted files do not reappear
            // in the new scan.
            new Thread() {
                @Override // java.lang.Thread, java.lang.Runnable
                public void run() {
                    for (GridItem newsData : FileActivity.this.selectedList) {
                        try {
                            File file = new File(newsData.getPath());
                            // The boolean result of delete is ignored, so a file that cannot be
                            // removed simply shows up again after the rescan.
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    FileActivity.this.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            // Resets the counter and clears the list before initList, so section
                            // numbering restarts at 1 for the new scan.
                            FileActivity.section = 1;
                            FileActivity.this.mGirdList.clear();
                            FileActivity.this.initList();
                            FileActivity.this.unSelectedAll();
                            FileActivity.this.deleteDialog.dismiss();
                        }
                    });
                }
            }.start();
        }
    }

    @Override // android.app.Activity
    protected void onPause() {
        // Pausing resets the select-all toggle, so the next press selects everything.
        this.isAllSelected = false;
        super.onPause();
    }

    private boolean isVlcAvailable(Context context) {
        // Lists every installed package and compares names one by one; any non-matching or empty
        // result returns false.
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                if (pn.equals("org.videolan.vlc")) {
                    return true;
                }
            }
        }
        return false;
    }
}
