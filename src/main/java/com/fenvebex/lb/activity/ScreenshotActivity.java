/*
 * Lists photos kept in a SIPC/Photo folder under FileUtil's root path, in groups in a ListView,
 * and deletes the ones the user marks. initData creates both folder levels if they are missing. It
 * then hands timeList, dataMap and delMap to FileUtil.getPictures and builds a PhotoGroupAdapter
 * over those same collection objects. The toolbar's remove action checks delMap for any mark, asks
 * for confirmation and calls delPhoto. delPhoto deletes each marked file, reloads the collections,
 * rebinds the list and resets the static isDel flag.
 */
package com.fenvebex.lb.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvebex.cam.R;
import com.fenvebex.lb.adapter.PhotoGroupAdapter;
import com.fenvebex.lb.other.CustomDialog;
import com.fenvebex.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Album screen listing pictures under the root path plus "/SIPC/Photo", grouped by key in
 * dataMap, with per-group position→selected flags in delMap.
 */
public class ScreenshotActivity extends LbBaseActivity {

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_screenshot_lv)
    ListView lv_photos;

    private String path;
    public static final String PHOTO_SAVE_PATH = "/SIPC";
    public static final String PHOTO_SAVE_PATH1 = "/Photo";
    /**
     * Group keys in list order. Each key also indexes dataMap, which holds the file paths, and
     * delMap, which holds the marks.
     */
    private final List<String> timeList = new ArrayList<>();
    private final HashMap<String, List<String>> dataMap = new HashMap<>();
    /**
     * Public and static, so other classes can set or clear it, and its value outlives a single
     * activity instance.
     */
    public static boolean isDel = false;
    private final HashMap<String, Map<Integer, Boolean>> delMap = new HashMap<>();
    private PhotoGroupAdapter mGroupAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screenshot;
    }

    @Override
    protected void initData() {
        initToolbar();

        setWindow(R.color.status_bar_color_common);
        path = FileUtil.getRootPath() + PHOTO_SAVE_PATH;
        File file = new File(path);
        // mkdir creates one level only, so the SIPC folder is made before its Photo subfolder.
        if (!file.exists()) file.mkdir();
        path = path + PHOTO_SAVE_PATH1;
        File file1 = new File(path);
        if (!file1.exists()) file1.mkdir();


        // If no pictures are found, no adapter is set and the list stays empty.
        FileUtil.getPictures(path, timeList, dataMap, delMap);
        if (null != dataMap && dataMap.size() != 0) {
            mGroupAdapter = new PhotoGroupAdapter(this, timeList, dataMap, delMap);
            lv_photos.setAdapter(mGroupAdapter);
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        homeBack.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.status_bar_color_common));
        toolbarTitle.setText(R.string.lb_my_album);
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white));

        homeBack.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.status_bar_color_common));
        showToolbarSubTitle(true, getString(R.string.global_remove), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A grid resets the flag from its own choices only, so the other days' count too.
                for (Map<Integer, Boolean> chosen : delMap.values()) {
                    // |= can only raise the flag here. It is lowered again at the end of delPhoto.
                    isDel |= chosen.containsValue(true);
                }
                // With nothing marked, a toast asks for a choice instead of opening the dialog.
                if (isDel) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(ScreenshotActivity.this);
                    builder.setTitle(getString(R.string.global_toast));
                    builder.setMessage(getString(R.string.click_delete_the_choose_image));
                    builder.setPositiveButton(getString(R.string.global_ok),
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.dismiss();
                                    delPhoto();
                                    dialog.cancel();
                                }
                            });
                    builder.setNegativeButton(getString(R.string.global_cancel), new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                } else {
                    Toast.makeText(ScreenshotActivity.this, getString(R.string.choose_photos_to_delete), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Walks every group in delMap and deletes the file at each position marked true, looking up
     * its path in dataMap under the same key and index. For example, {k: {0: true, 2: false}}
     * deletes only dataMap.get(k).get(0).
     */
    private void delPhoto() {
        Iterator<String> it = delMap.keySet().iterator();
        while (it.hasNext()) {
            String timeAndCount = it.next();
            Map<Integer, Boolean> map = delMap.get(timeAndCount);

            Iterator<Integer> it1 = map.keySet().iterator();
            while (it1.hasNext()) {
                int position = it1.next();
                if (map.get(position)) {
                    String filePath = dataMap.get(timeAndCount).get(position);
                    // A failed delete only shows a toast; the loop goes on with the remaining
                    // entries.
                    boolean flag = FileUtil.deleteFile(this, new File(filePath));
                    if (!flag) {
                        Toast.makeText(this, getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("deleteFile", filePath);
                    }
                }
            }
        }

        // Reloads only after all deletions, because the positions in delMap refer to the lists as
        // they were when the photos were marked.
        FileUtil.getPictures(path, timeList, dataMap, delMap);
        // A new adapter is built only when pictures remain; otherwise the previous adapter stays
        // attached and is just notified.
        if (null != dataMap && dataMap.size() != 0) {
            mGroupAdapter = new PhotoGroupAdapter(this, timeList, dataMap, delMap);
            lv_photos.setAdapter(mGroupAdapter);
        }
        if (mGroupAdapter != null) mGroupAdapter.notifyDataSetChanged();
        Toast.makeText(ScreenshotActivity.this, getString(R.string.operation_completed), Toast.LENGTH_SHORT).show();
        // Cleared so the next press of remove decides afresh from the marks in delMap.
        isDel = false;
    }

    /**
     * Opens the album screen; it needs no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ScreenshotActivity.class));
    }

    /**
     * Bound to the toolbar's back view; it closes the album.
     */
    @OnClick(R.id.home_back)
    public void onViewClicked() {
        finish();
    }
}
