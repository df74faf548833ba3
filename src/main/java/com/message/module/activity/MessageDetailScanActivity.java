/*
 * Shows one alarm message passed through the intent: its content text, its formatted time and a
 * picture loaded by Glide from a local file path. The back, delete and share buttons all route
 * through onViewClicked. Delete asks for confirmation, then posts a DeleteMessageEvent carrying
 * the message and closes the screen. Share sends the picture to a system chooser with ACTION_SEND.
 */
package com.message.module.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvebex.cam.R;
import com.fenvebex.lb.style.xToastCancelDialog;
import com.fenvebex.util.DateTimeUtil;
import com.talvalia.tool.general.MyLog;
import com.message.module.base.BaseActivity;
import com.message.module.bean.AlarmMessageBean;
import com.message.module.event.DeleteMessageEvent;
import com.message.module.mvp.BasePresenter;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class MessageDetailScanActivity extends BaseActivity {

    private static final String TAG = "MessageDetailScanActivity";

    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    private static final String KEY_MESSAGE = "message";
    private AlarmMessageBean curMessageDetailBean;
    private Dialog deleteDialog;

    @Override
    protected void initData() {
        MyLog.e(TAG,"initData-----------");
        // launch stores the bean under KEY_MESSAGE. If the extra is missing, the bean is null and
        // the next line throws.
        curMessageDetailBean=(AlarmMessageBean)getIntent().getParcelableExtra(KEY_MESSAGE);
        String alarm_content = curMessageDetailBean.getAlarm_content();
        String alarm_time = String.valueOf(curMessageDetailBean.getAlarm_time());
        alarm_time = DateTimeUtil.getFormatDate(alarm_time);
        // An empty content or time leaves the layout's default text in place.
        if (!TextUtils.isEmpty(alarm_content)) {
            textContent.setText(alarm_content);
        }
        if (!TextUtils.isEmpty(alarm_time)) {
            textTime.setText(alarm_time);
        }
        MyLog.e(TAG,"initData-----------curMessageDetailBean.getReal_picture_path():"+curMessageDetailBean.getReal_picture_path());
        // Error and placeholder use the same drawable, so a missing or unreadable file looks the
        // same as an image that is still loading.
        Glide.with(this).load(new File(curMessageDetailBean.getReal_picture_path()))
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.img)
                .placeholder(R.drawable.img)
                .into(photoView);
    }

    private void showDeleteDialog(){

        // The dialog is built once and then reused. Its listener reads curMessageDetailBean at
        // click time.
        if (deleteDialog == null) {
            deleteDialog =  new xToastCancelDialog().createDialog(this, R.string.message_delete, R.string.message_delete_tip,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event is posted before finish so that subscribers receive the
                            // message to delete while this screen closes.
                            postEventMessage(new DeleteMessageEvent(curMessageDetailBean));
                            deleteDialog.dismiss();
                            finish();
                        }
                    });
        }
        // Taps outside the dialog do not cancel it, so only its own buttons dismiss it.
        deleteDialog.setCanceledOnTouchOutside(false);
        // This guard keeps repeated taps from showing the dialog again while it is already open.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    private void showShareDialog(){
        File photoFile = new File(curMessageDetailBean.getReal_picture_path());
        // The stream URI comes from getUriForFile, so the receiving app gets a content URI on
        // newer platforms.
        Uri photoUrl=getUriForFile(this,photoFile);
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setType("image/*");
        share_intent.putExtra(Intent.EXTRA_STREAM, photoUrl);
        startActivity(Intent.createChooser(share_intent, getResources().getString(R.string.app_name)));
    }

    /**
     * On API 24 and above, file URIs passed in intents are rejected by the platform, so
     * FileProvider builds a content URI instead. Its authority string must match a provider
     * declared for the app. Older versions use a plain file URI.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.fenvebex.cam.fileProvider", file);
        }
        else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail_scan;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    @OnClick({R.id.img_back, R.id.text_delete, R.id.text_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_delete:
                showDeleteDialog();
                break;
            case R.id.text_share:
                showShareDialog();
                break;
        }
    }


    /**
     * This is the entry point that packs the bean into the intent that initData reads back.
     */
    public static void launch(Context context,AlarmMessageBean bean) {
        Intent intent = new Intent(context, MessageDetailScanActivity.class);
        intent.putExtra(KEY_MESSAGE,bean);
        context.startActivity(intent);
    }



}
