/*
 * Shows one device's alarm messages in a pull-to-refresh list and fetches each row's picture in
 * turn over a media session. initData reads the device id, works out a page count, wraps
 * MessageListAdapter in EmptyWrapper and then RecyclerAdapterWithHF, and starts a down refresh.
 * List replies arrive as bus event 108, image status as event 110 and picture bytes through
 * xcloudMediaCallBack; each is turned into an mHandler message, and the handler updates the list
 * and moves the picture walk on. The walk keeps at most one session open, tracked by
 * sessionResult, with a 15 second timeout message. Edit mode lets the user check rows, flag them
 * is_delete = 1 in AlarmMessageDao and drop them from mData.
 */
package com.message.module.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.fenvebex.cam.R;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.style.xToastCancelDialog;
import com.fenvebex.widget.PtrClass.LbPtrClassicFrameLayout;
import com.talvalia.tool.general.MyLog;
import com.message.module.adapter_list.MessageDetailMultiItemTypeSupport;
import com.message.module.adapter_list.MessageListAdapter;
import com.message.module.adapter_list.base_recycler_adapter.ViewHolder;
import com.message.module.adapter_list.wrapper.EmptyWrapper;
import com.message.module.bean.AlarmMessageBean;
import com.message.module.db.AlarmMessageDao;
import com.message.module.event.DeleteMessageEvent;
import com.message.module.utils.MessageXLinkHelper;
import com.message.module.utils.MessageXLinkUtil;
import com.message.module.utils.PhotoUtil;
import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XlinkMediaCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The adapter's item-click callback toggles rows in edit mode or opens the detail screen; the
 * media callback, registered with XLinkHelper in onResume, receives the picture bytes.
 */
public class MessageListActivity extends LbBaseActivity implements MessageListAdapter.OnItemClickCallback, XlinkMediaCallBack {
    private static final String TAG = "MessageListActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.MessageDetailListView)
    RecyclerView mMessageDetailListView;
    @BindView(R.id.refreshView)
    LbPtrClassicFrameLayout refreshView;
    @BindView(R.id.text_cancel)
    TextView textCancel;
    @BindView(R.id.text_delete)
    TextView textDelete;
    @BindView(R.id.layout_delete)
    RelativeLayout layoutDelete;
    @BindView(R.id.text_edit)
    TextView textEdit;
    /**
     * True while checkboxes show; it decides whether a row click toggles or opens the row, and
     * what the back key does.
     */
    private boolean editMode;
    /**
     * Picks whether text_edit selects all or none on its next click; updateSelectText resyncs it
     * after single-row toggles.
     */
    private boolean isAllSelected;
    private String deviceId;
    protected RecyclerAdapterWithHF mAdapterWithHF;
    private MessageListAdapter mMessageListAdapter;
    /**
     * Zero means the head of the list, so updateData replaces the data and endRefresh calls
     * refreshComplete; above zero, pages are appended and load-more is ended instead.
     */
    private int curPage = 0;//当前页
    /**
     * Number of ten-alarm pages the remote side holds, from newestAlarmNumber; load-more uses
     * remote paging while curPage is below it.
     */
    private int pageCount;//总页数

    /**
     * A value above zero makes a down refresh ask the remote side; zero falls back to the local
     * database.
     */
    private int newestAlarmNumber;

    private final List<AlarmMessageBean> mData = new ArrayList<>();
    /**
     * Rebuilt from the checked rows of mData by getSelectedData each time it is needed, so it
     * never keeps stale picks.
     */
    private final List<AlarmMessageBean> mSelectedData = new ArrayList<>();
    private Dialog deleteDialog;
    /**
     * Adapter row the picture walk is at; it only moves forward, except that updateData resets it
     * to 0 on a first-page load.
     */
    private int curImageIndex = 0;
    private EmptyWrapper<AlarmMessageBean> mEmptyWrapper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        MyLog.e(TAG, "initData--------------------");
        deviceId = getIntent().getStringExtra("deviceId");
        //获取某设备的最新报警条数
        newestAlarmNumber = MessageXLinkUtil.getNewestAlarmNumber(this, deviceId);
        MyLog.e(TAG, "newestAlarmNumber----" + newestAlarmNumber);
        // Dividing by 10.0 keeps the fraction so the ceiling counts a part page, e.g. 23 alarms
        // give 2.3 and so 3 pages, and 0 alarms give 0 pages.
        double sd = newestAlarmNumber / 10.0;
        MyLog.e(TAG, "sd----" + sd);
        pageCount = (int) Math.ceil(sd);
        MyLog.e(TAG, "pageCount----" + pageCount);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mMessageDetailListView.setLayoutManager(layoutManager);
        //Multi
        mMessageListAdapter = new MessageListAdapter(this, mData, new MessageDetailMultiItemTypeSupport());
        mMessageListAdapter.setOnItemClickCallback(this);
        MyLog.e(TAG, "initData1");
        // The empty wrapper has to exist before initAdapterWithHF wraps it, or the RecyclerView
        // would get a wrapper around null.
        initEmptyView();
        MyLog.e(TAG, "initData2");
        initAdapterWithHF();
        MyLog.e(TAG, "initData3");
        initRecyclerViewListener();
        MyLog.e(TAG, "initData4");
        //自动下拉刷新
        downRefresh();
        MyLog.e(TAG, "initData5");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on each resume points the picture callback back at this activity after
        // another screen has had it.
        XLinkHelper.getInstance().setCdkMediaCallBack(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops a pending timeout or late reply from running on a
        // destroyed activity; closeSession then releases any open picture session.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        closeSession();
    }

    private void downRefresh() {
        if (newestAlarmNumber > 0) {
            MyLog.e(TAG, "downRefresh 1-----=====");
            // Asks for the newest ten alarms starting from mark 0; the reply comes back as bus
            // event 108 and is handled as mHandler message 0.
            MessageXLinkHelper.getAlarmList(this, deviceId, 0, "down", 10);
        } else {
            MyLog.e(TAG, "downRefresh 2-----=====");
            //获取数据库最新的数据
            getDataFromDataBase();
            MyLog.e(TAG, "downRefresh 3-----=====");
        }
    }

    private void upRefresh() {
        int maxCurMark = MessageXLinkUtil.getMaxCurMark(this, deviceId);
        MyLog.e(TAG, "maxMark-----=====" + maxCurMark);
        //开始向上获取
        //1.计算当前要获取页的最后一条报警的curMark
        int curMark = maxCurMark - curPage * 10 + 1;
        MyLog.e(TAG, "curMark-----=====" + curMark);
        MessageXLinkHelper.getAlarmList(this, deviceId, curMark, "up", 10);
    }

    private void getDataFromDataBase() {
        // The database read and updateData both run on the UI thread; when this is called from
        // there already, the runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AlarmMessageBean> listMsg = AlarmMessageDao.getAlarmMessageList(MessageListActivity.this, deviceId);

                // Passing true makes updateData replace the whole list with the database rows and
                // end the pull refresh, whatever curPage is.
                updateData(listMsg, true);
            }
        });
    }

    /**
     * Replaces the rows on the first page or a database load, and otherwise appends them. A null
     * or empty list leaves the rows alone but still ends the refresh. After new rows arrive it
     * resumes the picture walk.
     */
    public void updateData(List<AlarmMessageBean> updateList, boolean isLoadData) {
        if (mMessageListAdapter != null) {
            if (updateList != null && updateList.size() != 0) {
                if (curPage == 0 || isLoadData) {
                    mMessageListAdapter.updateData(updateList);
                } else {
                    mMessageListAdapter.getData().addAll(updateList);
                    mMessageListAdapter.notifyDataSetChanged();
                }

                if (mEmptyWrapper != null) {
                    mEmptyWrapper.notifyDataSetChanged();
                }

                // On appended pages the walk keeps its place, e.g. after walking 10 rows the index
                // is 10, so onGetImage resumes at the first new row.
                if (curPage == 0) {
                    curImageIndex = 0;
                }

                onGetImage();

            }
        }
        // This runs even for an empty reply so the spinner or load-more footer always stops.
        endRefresh(isLoadData);
    }

    private void endRefresh(boolean isLoadData) {
        // Uses the same test as updateData, so the refresh that is ended matches the way the data
        // was merged.
        if (curPage == 0 || isLoadData) {
            if (refreshView != null) {
                if (refreshView.isRefreshing()) {
                    refreshView.refreshComplete();
                }
            }
        } else {
            // Passing true leaves load-more enabled for the next pull.
            refreshView.loadMoreComplete(true);
        }
    }


    private void initEmptyView() {
        // Chain is MessageListAdapter inside EmptyWrapper inside RecyclerAdapterWithHF; the empty
        // view shows when the inner adapter has no rows.
        mEmptyWrapper = new EmptyWrapper<>(mMessageListAdapter);
        View mEmptyViews = LayoutInflater.from(this).inflate(R.layout.layout_common_empty_view, mMessageDetailListView, false);
        mEmptyViews.setVisibility(View.GONE);
        ImageView imgEmpty = mEmptyViews.findViewById(R.id.img_empty);
        TextView text_empty = mEmptyViews.findViewById(R.id.text_empty);
        imgEmpty.setImageDrawable(getResources().getDrawable(R.drawable.icon_news));
        text_empty.setText(getResources().getString(R.string.no_message));
        mEmptyWrapper.setEmptyView(mEmptyViews);
    }

    private void initAdapterWithHF() {
        mAdapterWithHF = new RecyclerAdapterWithHF(mEmptyWrapper);
        mMessageDetailListView.setAdapter(mAdapterWithHF);
    }


    private void initRecyclerViewListener() {
        if (refreshView == null)
            return;
        refreshView.setLoadMoreEnable(true);
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                MyLog.e(TAG, "---onRefreshBegin()---");

                // A pull-down always restarts at the first page, so the reply replaces the list
                // and the picture walk starts again from row 0.
                curPage = 0;
                downRefresh();
            }
        });

        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                MyLog.e(TAG, "---loadMore()---" + curPage);
                // With pageCount 3, the first three load-mores fetch remote pages as curPage goes
                // 1, 2 and 3; later ones fall to the database branch. A single page always goes to
                // that branch.
                if (curPage < pageCount && pageCount != 1) {
                    //上拉 直接回对应的每10个之一
                    curPage += 1;
                    upRefresh();
                } else {
                    //判断数据库数量是大于list的数量
                    int totalSize = AlarmMessageDao.getAlarmMessageList(MessageListActivity.this, deviceId).size();
                    MyLog.e(TAG, "数据库该设备的总报警数--totalSize-----" + totalSize);
                    if (mMessageListAdapter.getData().size() < totalSize) {
                        MyLog.e(TAG, "list显示的数据比数据库少----");
                        //直接从数据库获取数据加载
                        getDataFromDataBase();
                    } else {
                        MyLog.e(TAG, "list显示的数据和数据库已经相等----");
                        //获取list最后一条的消息messageId
                        int lastMessageId = mData.isEmpty() ? 1 : mMessageListAdapter.getData().get(mData.size() - 1).getMessage_id();
                        MyLog.e(TAG, "lastMessageId-----" + lastMessageId);
                        // An empty list, or a message id of 1 (the oldest alarm), switches
                        // load-more off.
                        if (lastMessageId == 1) {
                            refreshView.loadMoreComplete(false);
                        } else {
                            //开始向上获取
                            curPage += 1;
                            // Bumping curPage first makes updateData append the reply instead of
                            // replacing the list.
                            MessageXLinkHelper.getAlarmList(MessageListActivity.this, deviceId, lastMessageId, "up", 10);
                        }
                    }

                }

            }

        });

    }


    private void enterEditMode() {
        editMode = true;
        // In edit mode text_edit acts as the select-all toggle, and it starts on select all.
        textEdit.setText(getString(R.string.file_selected_all));
        imgBack.setVisibility(View.GONE);
        imgEdit.setVisibility(View.GONE);
        textCancel.setVisibility(View.VISIBLE);
        textEdit.setVisibility(View.VISIBLE);
        layoutDelete.setVisibility(View.VISIBLE);
        textCancel.setVisibility(View.VISIBLE);
        if (mMessageListAdapter != null) {
            mMessageListAdapter.setShowCheckbox(true);
            // Notifying the outermost adapter lets the redraw pass through both wrappers so every
            // row shows its checkbox.
            mAdapterWithHF.notifyDataSetChanged();
        }
    }

    private void exitEditMode() {
        editMode = false;
        textEdit.setText(getString(R.string.file_edit));
        imgBack.setVisibility(View.VISIBLE);
        imgEdit.setVisibility(View.VISIBLE);
        textCancel.setVisibility(View.GONE);
        textEdit.setVisibility(View.GONE);
        textCancel.setVisibility(View.GONE);
        layoutDelete.setVisibility(View.GONE);
        if (mMessageListAdapter != null) {
            mMessageListAdapter.setShowCheckbox(false);
        }

        //清除选中标记
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setCheck(false);
        }

        mAdapterWithHF.notifyDataSetChanged();
        // Recounts the now empty selection, so the delete button goes back to its disabled look.
        updateDeleteText();
    }

    //全选
    public void selectedAll() {
        isAllSelected = true;
        textEdit.setText(getString(R.string.file_selected_un));
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setCheck(true);
        }
        mAdapterWithHF.notifyDataSetChanged();
        updateDeleteText();
    }

    //取消全选
    public void unSelectedAll() {
        isAllSelected = false;
        textEdit.setText(getString(R.string.file_selected_all));
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setCheck(false);
        }
        mAdapterWithHF.notifyDataSetChanged();
        updateDeleteText();
    }

    /**
     * Collects the checked rows. This runs on each selection change; rows are flagged
     * is_delete = 1 only when a delete is confirmed.
     */
    public void getSelectedData() {
        mSelectedData.clear();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck) {
                mSelectedData.add(mData.get(i));
            }
        }
    }

    private void updateSelectText() {
        if (!editMode) return;
        getSelectedData();
        // Compares counts only, so an empty list also counts as all selected.
        if (mSelectedData.size() == mData.size()) {
            isAllSelected = true;
            textEdit.setText(getString(R.string.file_selected_un));
        } else {
            isAllSelected = false;
            textEdit.setText(getString(R.string.file_selected_all));
        }
    }

    private void updateDeleteText() {
        getSelectedData();
        // The label takes the count through the message_confirm_delete format, e.g. three checked
        // rows fill in 3; with none checked the plain delete label and greyed icon return.
        if (mSelectedData.size() > 0) {
            layoutDelete.setClickable(true);
            textDelete.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_del), null, null, null);
            textDelete.setTextColor(getResources().getColor(R.color.top_backgound_color));
            textDelete.setText(String.format(getString(R.string.message_confirm_delete), mSelectedData.size()));

        } else {
            layoutDelete.setClickable(false);
            textDelete.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_del_dis), null, null, null);
            textDelete.setTextColor(getResources().getColor(R.color.text_color_gray));
            textDelete.setText(getString(R.string.delete));
        }
    }

    private void showDeleteDialog() {

        // The dialog is built once and reused; its listener calls getSelectedData again at confirm
        // time, so it deletes whatever is checked when the user confirms.
        if (deleteDialog == null) {
            deleteDialog = new xToastCancelDialog().createDialog(this, R.string.message_delete, R.string.message_delete_tip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除列表中的item
                    getSelectedData();
                    for (AlarmMessageBean bean : mSelectedData) {
                        // Rows are flagged is_delete = 1 and saved, not removed from the database;
                        // onGetImage skips flagged rows.
                        bean.setIs_delete(1);
                    }
                    AlarmMessageDao.updateAll(MessageListActivity.this, mSelectedData);
                    // The flagged rows go from mData before exitEditMode runs, so its clearing
                    // loop only touches the rows that are left.
                    mData.removeAll(mSelectedData);
                    mAdapterWithHF.notifyDataSetChanged();

                    exitEditMode();
                    deleteDialog.dismiss();
                }
            });
        }
        deleteDialog.setCanceledOnTouchOutside(false);
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    @OnClick({R.id.layout_delete, R.id.img_back, R.id.img_edit, R.id.text_cancel, R.id.text_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                // Edit mode is refused on an empty list, so select all never starts with nothing
                // to select.
                if (mData.size() > 0) {
                    enterEditMode();
                }
                break;
            case R.id.text_cancel:
                exitEditMode();
                break;
            case R.id.layout_delete:
                showDeleteDialog();
                break;
            case R.id.text_edit:
                if (isAllSelected) {
                    unSelectedAll();
                } else {
                    selectedAll();
                }
                break;
        }
    }


    @Override
    public void onItemClick(ViewHolder holder, AlarmMessageBean messageDetailBean) {
        if (editMode) {
            // After the toggle, both the select-all label and the delete count are recomputed from
            // the check flags.
            messageDetailBean.setCheck(!messageDetailBean.isCheck);
            mAdapterWithHF.notifyDataSetChanged();
            updateSelectText();
            updateDeleteText();
        } else {
            MessageDetailScanActivity.launch(this, messageDetailBean);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode; only a second press closes the screen.
        if (editMode) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteMessageEvent event) {
        AlarmMessageBean messageDetailBean = event.getMessageDetailBean();
        for (int i = 0; i < mData.size(); i++) {
            // Matches by message_id and removes only the first match; the event's bean is flagged
            // and saved even if no row matched.
            if (messageDetailBean.getMessage_id() == mData.get(i).getMessage_id()) {
                mData.remove(i);
                break;
            }
        }
        messageDetailBean.setIs_delete(1);
        AlarmMessageDao.update(this, messageDetailBean);
        mAdapterWithHF.notifyDataSetChanged();
    }

    /**
     * Session handle from openMediaSessionByFile; 0 means none is open, and openSession only opens
     * a session while it is 0.
     */
    private int sessionResult;
    // The row whose picture the open session fetches; rows may move or go while it loads, and a
    // row that went leaves the index on the row that took its place.
    private AlarmMessageBean loadingBean;

    private void openSession(AlarmMessageBean messageDetailBean) {
        // While a session is open this does nothing and loadingBean keeps pointing at the row
        // being fetched.
        if (sessionResult == 0 && messageDetailBean != null) {
            sessionResult = MessageXLinkHelper.openMediaSessionByFile(messageDetailBean.getDevice_id(), messageDetailBean.getPicture_path());
            loadingBean = messageDetailBean;
        }

    }

    private void closeSession() {
        if (sessionResult != 0) {
            MessageXLinkHelper.closeMediaSessionByFile(sessionResult);
            sessionResult = 0;
        }
    }

    /**
     * Messages: 0 list reply, 1 picture missing, 2 picture bytes, 3 failed request, 4
     * fifteen-second timeout. Messages 1, 2 and 3 close the session and cancel 4 before the walk
     * moves on.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                case 0:
                    String pString = (String) msg.obj;

                    List<AlarmMessageBean> listMsg = MessageXLinkUtil.dealGeAlarmListAction(MessageListActivity.this, pString);
                    MyLog.d(TAG, "list.size()----" + listMsg.size());
                    // Passing false lets curPage decide between replacing the list and appending
                    // to it.
                    updateData(listMsg, false);
                    if (refreshView != null) {
                        // An empty page switches load-more off once updateData has ended the refresh.
                        if (listMsg != null && listMsg.size() == 0) {
                            refreshView.loadMoreComplete(false);
                        }
                    }

                    break;

                case 1:
                    MyLog.e(TAG, "图片不存在---关闭会话result----" + sessionResult + "--curImageIndex---" + curImageIndex);
                    //关闭会话
                    closeSession();
                    //关闭定时
                    mHandler.removeMessages(4);
                    //设置为图片不存在
                    int row = mMessageListAdapter.getData().indexOf(loadingBean);
                    // The row is looked up from loadingBean, not from curImageIndex, so the walk
                    // resumes just after that row; if the row is gone, curImageIndex stays as it
                    // was.
                    if (row >= 0) {
                        curImageIndex = row + 1;
                        // Marking it loaded with no image makes later walks skip this row, and
                        // saving it keeps that across reloads.
                        loadingBean.setIs_exist_image(0);
                        loadingBean.setIs_load_image(1);
                        AlarmMessageDao.update(MessageListActivity.this, loadingBean);
                    }
                    onGetImage();
                    break;

                case 2:
                    MyLog.e(TAG, "成功获取---关闭会话result1----" + sessionResult + "--curImageIndex---" + curImageIndex);
                    //关闭会话
                    closeSession();
                    //关闭定时
                    mHandler.removeMessages(4);
                    byte[] imgData = (byte[]) msg.obj;
                    // The bytes are written to a file first; the returned path is stored on the
                    // row, and its being non-empty is what later walks treat as loaded.
                    String imagePath = PhotoUtil.saveImageWithByte(imgData);
                    MyLog.e(TAG, "imagePath---------" + imagePath + ";curImageIndex:" + curImageIndex);
                    int loadedRow = mMessageListAdapter.getData().indexOf(loadingBean);
                    if (loadedRow >= 0) {
                        curImageIndex = loadedRow + 1;
                        loadingBean.setReal_picture_path(imagePath);
                        loadingBean.setIs_load_image(1);
                        AlarmMessageDao.update(MessageListActivity.this, loadingBean);
                    }

                    onGetImage();

                    mMessageListAdapter.notifyDataSetChanged();
                    mAdapterWithHF.notifyDataSetChanged();
                    break;

                case 3:
                    MyLog.e(TAG, "请求超时-----关闭会话result2----" + sessionResult + "--curImageIndex---" + curImageIndex);
                    //关闭会话
                    closeSession();
                    //关闭定时
                    mHandler.removeMessages(4);
                    //不修改任何数据 继续请求下一张图片
                    curImageIndex++;
                    onGetImage();
                    break;
                case 4: {
                    // Fires only if no reply removed it first; it gives up on the row only when
                    // that row still lacks a saved picture and is still flagged as having one.
                    if (curImageIndex >= 0 && curImageIndex <= mMessageListAdapter.getData().size() - 1) {
                        MyLog.e(TAG, "bobo1");
                        AlarmMessageBean messageDetailBean = mMessageListAdapter.getData().get(curImageIndex);
                        MyLog.e(TAG, "bobo2");
                        if (messageDetailBean != null) {
                            if (TextUtils.isEmpty(messageDetailBean.getReal_picture_path()) && messageDetailBean.getIs_exist_image() == 1) {
                                MyLog.e(TAG, "请求超时-----手动关闭-----curImageIndex---" + curImageIndex + "---message_id----" + messageDetailBean.getMessage_id());
                                //关闭会话
                                closeSession();
                                curImageIndex++;
                                onGetImage();

                            }

                        }

                        MyLog.e(TAG, "bobo3");
                    }
                }
                break;
            }

            // Returning false passes the message on to Handler.handleMessage, which by default
            // does nothing.
            return false;
        }
    });

    public void onGetImage() {
        MyLog.e(TAG, "当前下标curImageIndex----" + curImageIndex);
        // Past the last row the walk stops, e.g. with 10 rows an index of 10 returns; new rows or
        // a pull-down restart it.
        if (curImageIndex < 0 || curImageIndex > mMessageListAdapter.getData().size() - 1) {
            return;
        }
        AlarmMessageBean messageDetailBean = mMessageListAdapter.getData().get(curImageIndex);
        if (messageDetailBean == null) {
            return;
        }
        MyLog.e(TAG, "当前ＳＤ卡图片地址----" + messageDetailBean.getPicture_path());
        // A row needs fetching only when it has no saved path, is flagged as having an image and
        // is not deleted.
        if (TextUtils.isEmpty(messageDetailBean.getReal_picture_path()) && messageDetailBean.getIs_exist_image() == 1 && messageDetailBean.getIs_delete() == 0) {
            openSession(messageDetailBean);
            MyLog.e(TAG, "保存图片messageDetailBean.getMessage_id()----" + messageDetailBean.getMessage_id());
            MyLog.e(TAG, "打开会话result----" + sessionResult + "--curImageIndex---" + curImageIndex);
            //设置会话超时 15秒 如果没有获取到图片 继续获取下一张
            mHandler.sendEmptyMessageDelayed(4, 15000);
        } else {
            MyLog.e(TAG, "已经获取过图片了messageDetailBean.getMessage_id()----" + messageDetailBean.getMessage_id());
            // Rows that need no fetch are skipped by recursion, one call per row, until a fetch
            // starts or the list ends.
            curImageIndex++;
            onGetImage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LbMessageBus event) {
        if (event == null) return;
        int message = event.getMessage();
        MyLog.e(TAG, "onEvent----message:" + message);

        switch (message) {
            case 108:
                String pString = event.getContent();
                MyLog.e(TAG, "onEvent----pString:" + pString);
                // Only replies whose content contains get_alarm_list are handed to the list
                // parser.
                if (!TextUtils.isEmpty(pString) && pString.contains("get_alarm_list")) {
                    Message mMessage = new Message();
                    mMessage.what = 0;
                    mMessage.obj = pString;
                    mHandler.sendMessage(mMessage);
                }

                break;

            case 110:
                String sendString = event.getContent();
                MyLog.e(TAG, "onEvent----pString:" + sendString);
                if (!TextUtils.isEmpty(sendString)) {
                    // Status "404" marks the picture missing, "3" and "4" count as a failed
                    // request, and any other value is ignored, leaving the timeout to move the
                    // walk on.
                    if ("404".equals(sendString)) {
                        Message mMessage = new Message();
                        mMessage.what = 1;
                        mHandler.sendMessage(mMessage);
                    } else if ("4".equals(sendString) || "3".equals(sendString)) {
                        Message mMessage = new Message();
                        mMessage.what = 3;
                        mHandler.sendMessage(mMessage);
                    }
                }

                break;
        }

    }


    /**
     * Starts the screen for one device; initData reads the id back from the same "deviceId" extra.
     */
    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }


    @Override
    public void xcloudMediaCallBack(int cdkSessionId, int resType, int handler, int buffLength, byte[] readBuffer, int iBufLength) {
        Log.e(TAG, "xcloudMediaCallBack---" + cdkSessionId + "--" + resType + "--" + handler + "----" + buffLength + "--" + readBuffer + "---" + iBufLength);
        /**
         * 根据类型回调，进行处理
         */
        if (resType == Constant._XCLOUDRES_FILE_IMAGE) {
            Log.e(TAG, "获取图片===========" + cdkSessionId + "--" + resType + "--" + handler + "----" + buffLength + "--" + readBuffer + "---" + iBufLength);
            Message mMessage = new Message();
            mMessage.what = 2;
            mMessage.obj = readBuffer;
            mHandler.sendMessage(mMessage);

        }


    }
}
