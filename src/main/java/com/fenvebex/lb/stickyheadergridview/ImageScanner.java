/*
 * Collects captured images and recorded videos from their folders on a background thread and hands
 * back the combined list through a callback. scanImages creates a Handler on the calling thread,
 * starts a worker thread that fills the list, then posts the list to that Handler. So scanComplete
 * runs on the calling thread's looper, not on the worker, and the calling thread needs a Looper,
 * such as the main thread. Each call starts its own thread and delivers a list, which may be
 * empty.
 */
package com.fenvebex.lb.stickyheadergridview;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.fenvebex.lb.style.stickygridheaders.GridItem;
import com.fenvebex.util.FileUtil;
import com.talvalia.tool.general.MyLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageScanner {
    public interface ScanCompleteCallBack {
        void scanComplete(List<GridItem> list);
    }

    private final Context mContext;

    public ImageScanner(Context context) {
        this.mContext = context;

    }

    public void scanImages(final ScanCompleteCallBack callback) {
        // The no-argument Handler binds to the looper of the thread calling scanImages, and the
        // callback runs on that thread.
        final Handler mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // 在这里处理拿到的集合
                callback.scanComplete((List<GridItem>) msg.obj);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<GridItem> list = new ArrayList<GridItem>();
                //遍历图片
                File pictureFolder = new File(FileUtil.capturePath);
                // listFiles returns null when the folder is missing or unreadable; the loop is
                // then skipped and no images are added.
                File[] pictureFiles = pictureFolder.listFiles();
                if (pictureFiles != null)
                    for (File file : pictureFiles) {
                        // The suffix match is case-sensitive, so names ending in JPG or PNG are
                        // left out; images get a duration of 0.
                        if (file.getName().endsWith("jpg") || file.getName().endsWith("jpeg") || file.getName().endsWith("png")) {
                            list.add(new GridItem(
                                    file.getName(), file.getPath(),
                                    file.lastModified(),
                                    0));
                            MyLog.e("libiao", "有添加------图片");
                        }
                    }

                // One retriever is reused for every video and released once after the loop.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                //遍历视频
                File videoFolder = new File(FileUtil.recordPath);
                File[] videoFiles = videoFolder.listFiles();
                if (videoFiles != null)
                    for (File file : videoFiles) {
                        try {
                            // Every file in the video folder is tried, whatever its name; if
                            // opening it or reading or parsing the duration fails, the catch adds
                            // it with a duration of 0.
                            mmr.setDataSource(file.getPath());
                            String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // The duration metadata is in milliseconds, so a ten-second clip gives
                            // 10000.
                            long duration = Long.parseLong(time);
                            list.add(new GridItem(
                                    file.getName(), file.getPath(),
                                    file.lastModified(),
                                    duration));

                        } catch (Exception e) {
                            list.add(new GridItem(
                                    file.getName(), file.getPath(),
                                    file.lastModified(),
                                    0));

                        }
                    }
                try {
                    mmr.release();
                } catch (Exception e) {
                    MyLog.e("libiao", "release retriever failed");
                }
                // 将这个集合作为作为参数传递出来
                Message msg = mHandler.obtainMessage();
                msg.obj = list;// 将集合放入消息对象
                // Delivery moves off the worker thread here; images come first in the list, then
                // videos, each group in listFiles order.
                mHandler.sendMessage(msg);// 将信息发送出去

            }
        }).start();
    }
}
