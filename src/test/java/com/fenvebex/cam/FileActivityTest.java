package com.fenvebex.cam;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenvebex.lb.style.stickygridheaders.GridItem;
import com.fenvebex.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 1, the local files: captures and recordings by day, open, select, delete, share. */
@RunWith(RobolectricTestRunner.class)
public class FileActivityTest {
    public static final long DAY = 24 * 3600 * 1000L;
    /** Noon today, so that a few minutes before it is still today. */
    public static final long NOW = noon();

    static long noon() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis();
    }

    /** FileUtil's folders are fixed for the process: empty them before each test. */
    @Before
    public void emptyFolders() {
        for (String dir : new String[]{FileUtil.capturePath, FileUtil.recordPath}) {
            File[] files = new File(dir).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    /** A picture as live view leaves it in the capture folder, made at the given time. */
    public static File capture(String name, long time) throws Exception {
        return save(FileUtil.capturePath, name, time);
    }

    public static File save(String dir, String name, long time) throws Exception {
        new File(dir).mkdirs();
        File file = new File(dir + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(time);
        return file;
    }

    public static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** App start: splash, its 2 s, the main tabs. */
    public static TabActivity mainTabs() throws Exception {
        AppDriver.launch();
        AppDriver.idle(2100);
        return (TabActivity) AppDriver.startNext();
    }

    /** A tap on tab 1 of the main tabs; returns once the scan is shown. */
    public static ActivityController<FileActivity> openTab(TabActivity main) throws Exception {
        main.getTabHost().setCurrentTab(1);
        Intent intent = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        ActivityController<FileActivity> tab = Robolectric.buildActivity(FileActivity.class, intent).setup();
        rescanned(tab.get(), null);
        while (nextStarted() != null) {
            // drops what was asked before (MainActivity's permission request, Android's to answer)
        }
        return tab;
    }

    static Activity open() throws Exception {
        return openTab(mainTabs()).get();
    }

    public static GridView grid(Activity files) {
        return files.findViewById(R.id.asset_grid);
    }

    public static void rescanned(Activity files, ListAdapter before) throws Exception {
        assertTrue(AppDriver.waitFor(() -> grid(files).getAdapter() != null && grid(files).getAdapter() != before, 5000));
    }

    /** What the grid shows: each day's header, then the names of that day's files. */
    public static List<String> cells(Activity files) {
        GridView grid = grid(files);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            Object item = grid.getItemAtPosition(i);
            if (item != null) {
                out.add(((GridItem) item).getName());
            } else {
                String text = ((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString();
                if (!text.isEmpty()) {
                    out.add(text);
                }
            }
        }
        return out;
    }

    public static int position(Activity files, String name) {
        GridView grid = grid(files);
        for (int i = 0; i < grid.getCount(); i++) {
            Object item = grid.getItemAtPosition(i);
            if (item != null && ((GridItem) item).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    public static void tap(Activity files, String name) {
        int position = position(files, name);
        grid(files).performItemClick(null, position, position);
    }

    public static Intent nextStarted() {
        return shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    @Test
    public void capturesAndRecordingsShowByDayAndOpen() throws Exception {
        capture("old.jpg", NOW - 2 * DAY);
        capture("new.jpg", NOW);
        save(FileUtil.recordPath, "rec.mp4", NOW - DAY);
        Activity files = open();
        assertEquals(Arrays.asList(day(NOW), "new.jpg", day(NOW - DAY), "rec.mp4", day(NOW - 2 * DAY), "old.jpg"), cells(files));

        tap(files, "old.jpg");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals("com.fenvebex.cam.fileProvider", view.getData().getAuthority());
        assertEquals("old.jpg", view.getData().getLastPathSegment());

        tap(files, "rec.mp4");
        view = nextStarted();
        assertEquals("video/mp4", view.getType());
        assertEquals("rec.mp4", view.getData().getLastPathSegment());

        // With VLC installed the recording goes to its player, once.
        PackageInfo vlc = new PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        shadowOf(AppDriver.app().getPackageManager()).installPackage(vlc);
        tap(files, "rec.mp4");
        assertEquals("org.videolan.vlc", nextStarted().getComponent().getPackageName());
        assertNull(nextStarted());
    }

    @Test
    public void editSelectDeleteShareAndSelectAll() throws Exception {
        File a = capture("a.jpg", NOW - 2 * DAY);
        capture("b.jpg", NOW - DAY);
        Activity files = open();
        assertEquals(Arrays.asList(day(NOW - DAY), "b.jpg", day(NOW - 2 * DAY), "a.jpg"), cells(files));
        capture("c.jpg", NOW);

        // Edit, tap a file, delete, confirm: it is gone, and the rescan groups the rest by day.
        files.findViewById(R.id.edit_btn).performClick();
        assertEquals(View.VISIBLE, files.findViewById(R.id.file_bottom).getVisibility());
        tap(files, "a.jpg");
        ViewGroup bottom = files.findViewById(R.id.file_bottom);
        ListAdapter before = grid(files).getAdapter();
        bottom.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        rescanned(files, before);
        assertFalse(a.exists());
        assertEquals(Arrays.asList(day(NOW), "c.jpg", day(NOW - DAY), "b.jpg"), cells(files));
        assertEquals(View.VISIBLE, files.findViewById(R.id.file_top).getVisibility());

        // Share sends the selected file.
        files.findViewById(R.id.edit_btn).performClick();
        tap(files, "b.jpg");
        bottom.getChildAt(1).performClick();
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("b.jpg", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        files.findViewById(R.id.edit_btn).performClick();
        tap(files, "b.jpg");
        tap(files, "c.jpg");
        bottom.getChildAt(1).performClick();
        send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // Select all, delete: nothing is left.
        View all = files.getWindow().getDecorView().findViewById(R.id.video_edit_allselete);
        all.performClick();
        assertEquals(files.getString(R.string.fil_selected_count, "2"),
                ((TextView) files.getWindow().getDecorView().findViewById(R.id.video_edit_info)).getText().toString());
        before = grid(files).getAdapter();
        bottom.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        rescanned(files, before);
        assertEquals(0, new File(FileUtil.capturePath).list().length);
        assertEquals(0, grid(files).getCount());
    }
}
