package com.message.module.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvebex.util.FileUtil;
import com.talvalia.tool.general.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存与读取：截图放在 FileUtil.capturePath（两个相册都读这个目录），设备最后一帧按设备 id 保存，
 * 报警图片放在 /SIPC/Alarm/ 下。都在 FileUtil.getRootPath() 之下。
 */
public class PhotoUtil {

    private static final String TAG = "PhotoUtil";

    /**
     * 截图：保存到截图目录，文件名为当前毫秒数。
     */
    public static void saveImage(Context context, Bitmap bitmap) {
        writeBitmap(bitmap, FileUtil.capturePath + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 保存设备的最后一帧画面，设备列表用它作缩略图。
     */
    public static void saveLastImage(Context context, Bitmap bitmap, String devId) {
        writeBitmap(bitmap, getLastImage(context, devId));
    }

    /**
     * 设备最后一帧画面的路径（文件可能还不存在）。
     */
    public static String getLastImage(Context context, String devId) {
        return FileUtil.getRootPath() + "/SIPC/LastImage/" + devId + ".jpg";
    }

    /**
     * 保存报警图片，返回文件路径；失败返回 ""。
     */
    public static String saveImageWithByte(byte[] data) {
        String dir = FileUtil.getRootPath() + "/SIPC/Alarm/";
        FileUtil.CheckFilePath(dir);
        String path = dir + System.currentTimeMillis() + ".jpg";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(data);
            return path;
        } catch (IOException e) {
            MyLog.e(TAG, "saveImageWithByte--" + e.getMessage());
            return "";
        } finally {
            close(out);
        }
    }

    /**
     * 按 width × height 缩小取样读出图片（只缩小不放大），读不到时返回 null。
     */
    public static Bitmap getBitmapFromFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (inSampleSize * 2) >= width && options.outHeight / (inSampleSize * 2) >= height) {
                inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private static void writeBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) return;
        FileUtil.CheckFilePath(new File(path).getParent());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            MyLog.e(TAG, "writeBitmap--" + e.getMessage());
        } finally {
            close(out);
        }
    }

    private static void close(FileOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
