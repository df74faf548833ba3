package com.fenvebex.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.message.module.app.XIpcApplication;
import com.talvalia.tool.general.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地文件工具：截图和录像都放在应用外部存储下，相册（FileActivity）从同样的目录读取。
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * 截图目录，和 HkLinkHelper.saveYUVtoPicture 写入的目录相同。以 "/" 结尾，后面直接接文件名。
     */
    public static String capturePath = getRootPath() + "/SIPC/Photo/";
    /**
     * 录像目录，以 "/" 结尾。
     */
    public static String recordPath = getRootPath() + "/SIPC/Video/";

    /**
     * 应用的外部存储目录（不需要存储权限）。
     */
    public static String getRootPath() {
        return XIpcApplication.getContext().getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * 目录不存在就创建。
     */
    public static void CheckFilePath(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 新录像文件的完整路径：设备id加上开始时间。
     */
    public static String getMP4FileName(String uid) {
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        return recordPath + uid + "_" + time + ".mp4";
    }

    /**
     * TF卡下载文件：每台设备一个文件，放在录像目录下。
     */
    public static File getTfFileName(String uid) {
        CheckFilePath(recordPath);
        return new File(recordPath + uid + "_tf.mp4");
    }

    /**
     * 保存最后一次截图的画面（只留一张，不放进截图目录，截图本身由 PhotoUtil.saveImage 保存）。
     */
    public static void saveLastImage(Context context, Bitmap bitmap) {
        if (bitmap == null) return;
        String dir = getRootPath() + "/SIPC/LastImage/";
        CheckFilePath(dir);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dir + "last.jpg");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            MyLog.e(TAG, "saveLastImage--" + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 按日期（yyyy-MM-dd，新的在前）给 dir 下的图片分组。组名是 "日期(张数)"，依次放进 groups；
     * dataMap 放每组的图片路径，delMap 放每组每个位置的选中状态（都为 false）。三个集合先清空。
     */
    public static void getPictures(String dir, List<String> groups, HashMap<String, List<String>> dataMap,
                                   HashMap<String, Map<Integer, Boolean>> delMap) {
        groups.clear();
        dataMap.clear();
        delMap.clear();
        File[] files = new File(dir).listFiles();
        if (files == null) return;
        List<File> pictures = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                pictures.add(file);
            }
        }
        Collections.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<String> days = new ArrayList<>();
        Map<String, List<String>> dayMap = new HashMap<>();
        for (File file : pictures) {
            String day = format.format(new Date(file.lastModified()));
            if (!dayMap.containsKey(day)) {
                days.add(day);
                dayMap.put(day, new ArrayList<String>());
            }
            dayMap.get(day).add(file.getAbsolutePath());
        }
        for (String day : days) {
            List<String> paths = dayMap.get(day);
            String key = day + "(" + paths.size() + ")";
            Map<Integer, Boolean> flags = new HashMap<>();
            for (int i = 0; i < paths.size(); i++) {
                flags.put(i, false);
            }
            groups.add(key);
            dataMap.put(key, paths);
            delMap.put(key, flags);
        }
    }

    public static boolean deleteFile(Context context, File file) {
        return file.exists() && file.delete();
    }

    /**
     * 字节数转成 B / KB / MB / GB。
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            return String.format("%.1f MB", (float) size / mb);
        } else if (size >= kb) {
            return String.format("%.1f KB", (float) size / kb);
        }
        return size + " B";
    }

    /**
     * 字节数转成 MB，够 1 GB 时转成 GB。
     */
    public static String convertFileSizeForMb(long size) {
        float mb = (float) size / (1024 * 1024);
        if (mb >= 1024) {
            return String.format("%.2f GB", mb / 1024);
        }
        return String.format("%.2f MB", mb);
    }
}
