/*
 * Shows the video recordings stored on one device's TF card for a single day, and lets the user
 * download or delete them. A list request is sent as a JSON message through XLinkHelper, and
 * replies come back as HistoryBus events on EventBus; they fill the shared list behind the adapter
 * one page at a time. Pull-to-refresh starts again at page 1, and load-more asks for the page
 * after those already held. A long press opens a dialog. Download opens a local output stream and
 * a TF download session, then media callbacks write the chunks and drive a progress dialog through
 * the handler. Delete sends a request, and its confirmation arrives as an LbMessageBus event that
 * reloads page 1.
 */
package com.fenvebex.cam;

import Studio.Braretro.XLinkService.Camera;

import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.activity.LbDialogSet;
import com.fenvebex.lb.bean.HistoryBus;
import com.fenvebex.lb.event.LbMessageBus;
import com.fenvebex.lb.style.ui.HistoryListAdapter;
import com.fenvebex.util.CountDownTimerUtil;
import com.fenvebex.util.FileUtil;
import com.fenvebex.util.NetworkUtils;
import com.fenvebex.widget.TitleView;
import com.fenvebex.widget.load.InsideLoading;
import com.fenvebex.widget.pull.PullToRefreshLayout;
import com.fenvebex.widget.pull.PullableListView;
import com.talvalia.tool.PublicInterface;
import com.talvalia.tool.general.MyLog;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XLinkHelperUtil;
import com.welroLix.util.XlinkMediaCallBack;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XCouldTFFileListActivity extends ListActivity implements
TitleView.OnGoBackListener, TitleView.OnRightMenuListener,
PullToRefreshLayout.OnPullListener,XlinkMediaCallBack {
	private static final String TAG = "XCouldTFFileListActivity";
	/**
	 * Backing data for the adapter built in init; historyBus either clears it or appends a page to
	 * it, and calcuPager reads its size.
	 */
	private final List<HistoryBus.GetVideoRecordBean> list = new ArrayList<>();
	private final int nWidth = 1920;
	private final int nHeight = 1080;
	private final int VIEW_COUNT = 20;
	/**
	 * Page number placed in the next request; historyBus also reads it to tell whether a reply
	 * should replace the list rather than extend it.
	 */
	private int totalPage = 1;
	/**
	 * Handle returned by openTfDownloadFile and passed back to closeTfDownloadFile; it stays 0
	 * until a download has been opened, and onDestroy still passes it.
	 */
	private int mediaResult = 0;
	private TitleView titlebar;
	private PullToRefreshLayout ptrl;
	private PullableListView listView;
	private String gateway_uid;
	private String date;
	private String deviceName;
	private String starTime;
	private String endTime;
	private InsideLoading loading;
	private HistoryListAdapter adapter;
	private FileOutputStream outputStream = null;
	protected Window window;
	/**
	 * Reply timeout for list requests, 8000 ms per its millisInFuture parameter; getDeviceTimeList
	 * restarts it and historyBus cancels it when a matching reply arrives.
	 */
	protected MyCount myCounts = new  MyCount(8000, 1000);

	private CircleProgress donutProgress;
	/**
	 * Latest progress value from the media callback; the handler reads it later, on its own
	 * thread.
	 */
	private int houtaiValue;
	AlertDialog.Builder builder;
	/**
	 * Date handed over from outside this activity; onResume uses any non-empty value as the new
	 * day and then resets it to empty so it is applied once.
	 */
	public static String time = "";//修改时间接收传递
	private String fileName;





	/**
	 * Moves work onto the handler's thread: 0 shows a toast for an empty first page, 1 confirms a
	 * delete and reloads page 1, and 2 applies download progress to the dialog.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:


					PublicInterface.toastShowShort(
							XCouldTFFileListActivity.this, "Device no "+date+"Video date");

					break;
				case 1:
					PublicInterface.toastShowShort(
							XCouldTFFileListActivity.this, "Delete successful");
					totalPage = 1;
					getDeviceTimeList();
					break;
				case 2:

					MyLog.e(TAG , "donutProgress ok");
					if (donutProgress!=null) {
						MyLog.e(TAG,"donutProgress " + houtaiValue);
						donutProgress.setProgress(houtaiValue);
						// When progress reaches 100, the TF download session is closed with the
						// stored handle.
						if(houtaiValue==100){
							XLinkHelperUtil.getInstance().closeTfDownloadFile(mediaResult);
						}

					}

					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xcould_historylist);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		MyLog.e(TAG,"onCreate-------------------");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
			);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}

		setWindow(R.color.status_bar_color_common);
		initView();
		init();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs only when another screen has set the static time; the start and end of the day are
		// rebuilt, and the list is reloaded from page 1.
		if(!"".equals(time)){
			MyLog.e(TAG,"onResume------time:" + time);
			date = time;
			starTime = (date) + "" + "000000";
			endTime = (date) + "" + "235959";

			loading.showLoadingTips(ptrl, "");
			totalPage = 1;
			getDeviceTimeList();
			time = "";
		}
	}

	/**
	 * On Lollipop and later this sets the status bar color directly; on KitKat it makes the bar
	 * transparent and tints it instead. Any exception is logged and otherwise ignored.
	 */
	public void setWindow(int status_bar_color) {
		try {
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.setStatusBarColor(getResources().getColor(status_bar_color));
			} else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				LbBaseActivity.transparencyBar(this);
				SystemBarTintManager tintManager = new SystemBarTintManager(this);
				tintManager.setStatusBarTintEnabled(true);
				tintManager.setStatusBarTintResource(status_bar_color);// 通知栏所需颜色

			}
		} catch (Exception e) {
			MyLog.e("BaseActivity" , "e.getMessage:" + e.getMessage());
		}

	}


	@Override
	protected void onDestroy() {
		if(outputStream != null){
			outputStream = null;
		}
		// Closes any TF download session and ends the EventBus registration made in init, so no
		// event is delivered to this activity after it is destroyed.
		XLinkHelperUtil.getInstance().closeTfDownloadFile(mediaResult);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initView() {
		ptrl = findViewById(R.id.refresh_view);
		ptrl.setOnPullListener(this);
		listView = (PullableListView) ptrl.getPullableView();
		listView.setDivider(null);

		loading = findViewById(R.id.linear_loading);
		// Retry starts the list over at page 1 and shows the loading view again.
		loading.setOnRetryLisener(new InsideLoading.OnRetryClickListener() {
			@Override
			public void Retry() {
				loading.showLoadingTips(ptrl, "");
				totalPage = 1;
				getDeviceTimeList();
			}
		});


		findViewById(R.id.activity_top_back_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});

		findViewById(R.id.activity_top_date_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(XCouldTFFileListActivity.this,XCouldHistoryDateActivity.class).putExtra("gateway_uid" , gateway_uid));
			}
		});
	}

	/**
	 * Must run after initView, because it uses listView and loading. The device id, date and name
	 * come from the launching intent's extras devid, time and name.
	 */
	private void init() {
		EventBus.getDefault().register(this);
		// Registers this activity to receive media data for TF downloads; downloadTf registers it
		// again before each download.
		XLinkHelper.getInstance().setCdkMediaCallBack(this);
		gateway_uid = getIntent().getStringExtra("devid");
		date = getIntent().getStringExtra("time");
		deviceName = getIntent().getStringExtra("name");
		// The day range is formed by appending 000000 and 235959 to the date string, giving the
		// first and last second of that day.
		starTime = (date) + "" + "000000";
		endTime = (date) + "" + "235959";
		MyLog.e(TAG , "date:" + date);

		adapter = new HistoryListAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// The adapter's click position is set before the player screen opens.
				if (adapter != null) adapter.setCurClickPosition(position);

				Intent intent = new Intent(XCouldTFFileListActivity.this , XCouldSDVideoActivity.class);
				intent.putExtra("product_uid" , gateway_uid);
				intent.putExtra("filename" , list.get(position).getFilename());
				intent.putExtra("name" , deviceName);
				startActivity(intent);

			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
				final String filename = list.get(i).getFilename();
				// The dialog subclass overrides the download and delete buttons; only the filename
				// of the long-pressed row is captured.
				LbDialogSet lbDialogSet = new LbDialogSet(XCouldTFFileListActivity.this, "Cam", 10) {
					@Override
					public void btnDownloadTfDevice() {
						MyLog.e(TAG , "下载--------------------");
						downloadTf(filename);
					}

					@Override
					public void btnDeleteTfDevice() {
						MyLog.e(TAG , "删除--------------------");
						// The result of the delete arrives later through onEvent, not from this
						// call.
						XLinkHelperUtil.getInstance().sendTFRecodDeleteFile(gateway_uid , filename);
					}
				};
				lbDialogSet.show();
				return true;
			}
		});
		loading.showLoadingTips(ptrl, "");
		totalPage = 1;
		getDeviceTimeList();
	}
	/**
	 * The TF download session and progress dialog open only when byteToFileInit returned 1,
	 * meaning a local output stream is ready for writeBytesToFile.
	 */
	private void downloadTf(String filename) {
		int byteToFileInit = byteToFileInit(filename);
		if(byteToFileInit>0){
			XLinkHelper.getInstance().setCdkMediaCallBack(this);
			mediaResult = XLinkHelperUtil.openTfDownloadFile(gateway_uid,filename);
			MyLog.e(TAG , "下载--------------------mediaResult:" + mediaResult);
			popDialogDownload();
		}
	}
	@Override
	public void xcloudMediaCallBack(int nSID, int MediaType, int hParam, int lParam, byte[] data, int nBuflen) {
		MyLog.e(TAG, "xcloudMediaCallBack---nSID:"+nSID+";MediaType:"+MediaType+";hParam:"+hParam+";lParam:"+lParam+";nBuflen:"+nBuflen);
		if (MediaType == Constant._XCLOUDRES_FILE_1) {
			houtaiValue = lParam;
			handler.sendEmptyMessage(2);
			writeBytesToFile(data,data.length);
		}

	}
	/**
	 * The dialog cannot be dismissed by back or outside touch, so it closes only through one of
	 * its two buttons. Both buttons close the download session with the stored handle.
	 */
	private void popDialogDownload() {
		builder = new AlertDialog.Builder(this);

		View popupWindowdialog = LayoutInflater.from(this).inflate(R.layout.dialog_lb_tf_download , null);
		builder.setView(popupWindowdialog);
		donutProgress = popupWindowdialog.findViewById(R.id.dialog_lb_tf_download_dp);
		builder.setCancelable(false);
		builder.setNegativeButton(getString(R.string.global_cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						dialog.cancel();
						XLinkHelperUtil.getInstance().closeTfDownloadFile(mediaResult);
					}

				});

		builder.setPositiveButton(getString(R.string.global_ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						dialog.cancel();
						XLinkHelperUtil.getInstance().closeTfDownloadFile(mediaResult);
					}
				});


		builder.show();
	}

	/**
	 * 创建TF卡下载文件并打开输出流，准备写入
	 */
	private int byteToFileInit(String filename) {
		MyLog.e(TAG , "byteToFileInit----------");

		File tfFileName = FileUtil.getTfFileName(gateway_uid);
		try {
			if (!tfFileName.exists()){
				MyLog.e(TAG , "byteToFileInit--------文件存在--删除");
				tfFileName.delete();
			}

			tfFileName.createNewFile();
			outputStream = new FileOutputStream(tfFileName);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return 0;
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * Copies the chunk into outputStream through a buffer of the given length, so a single read
	 * usually moves the whole array. An IOException is printed, and writing stops for that chunk
	 * only.
	 */
	private void writeBytesToFile(byte[] bts ,int length){
		InputStream inputStreamPath = new ByteArrayInputStream(bts);
		byte temp[]=new byte[length];
		int m=0;
		try {
			while((m=inputStreamPath.read(temp))!=-1){
				outputStream.write(temp,0,m);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			inputStreamPath.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Without a network, the failure view is shown and nothing is sent. Otherwise the timeout is
	 * restarted by cancel followed by start, so the full 8000 ms counts from this request.
	 */
	private void getDeviceTimeList() {
		if (!NetworkUtils.isNetworkAvailable(this , false)) {
			loading.showFailedTips(ptrl, "当前没有任何网络");
			return;
		}
		myCounts.cancel();
		myCounts.start();
		// page_size is written as 20, which matches VIEW_COUNT; calcuPager relies on that to turn
		// the list size into a page count.
		String request_statuses = "{\n" +
				"\"msg_id\":123456,\n" +
				"\"msg_type\":\"get\",\n" +
				"\"device_id\":\""+ gateway_uid +"\",\n" +
				"\"device_type\":12,\n" +
				"\"devices\":[\n" +
				"{\"device_id\":\""+gateway_uid+"\",\"device_type\":12,\n" +
				"  \"services\":{\n" +
				"     \"get_video_record\":{\n" +
				"\"start_datetime\":\""+starTime+"\",\n" +
				"\"end_datetime\":\""+endTime+"\",\n" +
				"\"page_size\":20,\n" +
				"\"page\":"+totalPage+"\n" +
				"     } \n" +
				"  }\n" +
				" }\n" +
				"]\n" +
				"}";
		XLinkHelper.getInstance().postXLinkMessage(gateway_uid , request_statuses);
	}

	/**
	 * Rounds the list size up to whole pages of VIEW_COUNT, with a minimum of 1. For example,
	 * sizes 0 and 20 give 1, 40 gives 2, and 45 gives 1 + 45/20 = 3.
	 */
	private int calcuPager() {
		int size = list.size();
		int pager = 1;
		if (size % VIEW_COUNT == 0) {
			if ((size / VIEW_COUNT) >= 1) {
				pager = size / VIEW_COUNT;
			} else {
				pager = 1;
			}
		} else {
			pager = 1 + (size / VIEW_COUNT);
		}
		return pager;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void historyBus(HistoryBus event) {
		// Events with no device id, and events for another device, are ignored.
		if (event.getDevice_id() == null || "".equals(event.getDevice_id())) return;
		MyLog.e(TAG , "onEvent----historyBus-----------------------------------");
		if (event.getDevice_id().equals(gateway_uid)) {
			loading.hideLoadingTips(ptrl);
			myCounts.cancel();
			// Each finish call is caught on its own, so an exception from one still lets the other
			// run.
			try {
				ptrl.refreshFinish(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				ptrl.loadmoreFinish(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (totalPage == 1) {
				list.clear();
			}

			MyLog.e(TAG , "onEvent----historyBus---------totalPage:" + totalPage + ";event.getGet_video_record().size:" + event.getGet_video_record().size());
			// An empty first page triggers message 0. When the list stays empty after appending,
			// the failure view is shown as well.
			if (totalPage == 1 && event.getGet_video_record().size() == 0) {
				handler.sendEmptyMessage(0);
			}
			list.addAll(event.getGet_video_record());
			adapter.notifyDataSetChanged();
			if (list.size() == 0) {
				loading.showFailedTips(ptrl, "Temporarily No Data");
			}
		}
	}

	@Override
	public void onGoBack() {
		finish();
	}

	@Override
	public void onRightMenuClick() {
		startActivity(new Intent(XCouldTFFileListActivity.this, XCouldHistoryDateActivity.class).putExtra("gateway_uid" , gateway_uid));
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		totalPage = 1;
		getDeviceTimeList();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// The next page is one past the pages already held. For example, 40 rows give calcuPager 2
		// and a request for page 3, and 45 rows give 3 and a request for page 4.
		int i = calcuPager();
		totalPage = (i + 1);
		getDeviceTimeList();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LbMessageBus event) {
		if (event == null) return;
		int cMsgInfo = event.getMessage();
		MyLog.e(TAG , "onEvent----message:" + cMsgInfo);
		// Only message code 108 with non-empty content is handled. Content containing tf_delete
		// posts message 1, and the content is passed to Camera.dealAction in either case.
		if (cMsgInfo == 108) {
			String pString = event.getContent();

			MyLog.e(TAG , "onEvent----pString:" + pString);
			if (!TextUtils.isEmpty(pString)){
				if(pString.contains("tf_delete")){
					MyLog.e(TAG , "onEvent----包含删除----");
					handler.sendEmptyMessage(1);
				}
				Camera camera = new Camera();
				camera.dealAction(pString);
			}
		}
	}

	/**
	 * When the countdown ends before any reply has filled the list, the No data failure view is
	 * shown; onTick does nothing.
	 */
	private class MyCount extends CountDownTimerUtil{

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			if (list.size() == 0) {
				loading.showFailedTips(ptrl, "No data");
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}

}
