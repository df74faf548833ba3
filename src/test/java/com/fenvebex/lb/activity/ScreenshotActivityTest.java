package com.fenvebex.lb.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.FileActivity;
import com.fenvebex.cam.FileActivityTest;
import com.fenvebex.cam.R;
import com.fenvebex.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static com.fenvebex.cam.FileActivityTest.NOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * "My album" (More → album): the captures by day, the picture browser, select and delete.
 * FileUtil's folders are fixed for the process, while Robolectric gives each test its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotActivityTest {

    /** Tab 3, More, then its "My album" entry. */
    static Activity openAlbum(TabActivity main) throws Exception {
        main.getTabHost().setCurrentTab(3);
        Activity more = AppDriver.currentTab(main);
        Activity album = AppDriver.clickAndStart(withText(more.getWindow().getDecorView(), more.getString(R.string.lb_my_album)));
        AppDriver.idle(100);
        return album;
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The cells of the first day's grid. */
    static GridView day(Activity album) {
        ListView list = album.findViewById(R.id.activity_screenshot_lv);
        return list.getChildAt(0).findViewById(R.id.gv_photos);
    }

    static String header(Activity album) {
        ListView list = album.findViewById(R.id.activity_screenshot_lv);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_group_time)).getText().toString();
    }

    /** A picture chosen on one day stays chosen when one of another day is chosen and unchosen. */
    @Test
    public void choiceOnOneDaySurvivesTogglingAnother() throws Exception {
        // the album's folder of this test (FileUtil.capturePath keeps the first test's)
        String folder = FileUtil.getRootPath() + ScreenshotActivity.PHOTO_SAVE_PATH + ScreenshotActivity.PHOTO_SAVE_PATH1 + "/";
        FileActivityTest.save(folder, "3.jpg", NOW - 2 * 86400000L);
        FileActivityTest.save(folder, "4.jpg", NOW);
        try {
            Activity album = openAlbum(FileActivityTest.mainTabs());
            ListView days = album.findViewById(R.id.activity_screenshot_lv);
            assertEquals(2, days.getChildCount());
            day(album).getChildAt(0).findViewById(R.id.id_item_select).performClick();
            View older = ((GridView) days.getChildAt(1).findViewById(R.id.gv_photos)).getChildAt(0).findViewById(R.id.id_item_select);
            older.performClick();
            older.performClick();
            album.findViewById(R.id.toolbar_subtitle).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
            AppDriver.idle(100);
            assertEquals(Arrays.asList("3.jpg"), Arrays.asList(new File(folder).list()));
        } finally {
            for (File left : new File(folder).listFiles()) {
                left.delete();
            }
        }
    }

    @Test
    public void captureShowsInBothAlbumsAndDeletesFromBoth() throws Exception {
        FileActivityTest.capture("1.jpg", NOW - 600000);
        FileActivityTest.capture("2.jpg", NOW);
        TabActivity main = FileActivityTest.mainTabs();
        ActivityController<FileActivity> tab = FileActivityTest.openTab(main);
        assertEquals(Arrays.asList(FileActivityTest.day(NOW), "2.jpg", "1.jpg"), FileActivityTest.cells(tab.get()));
        tab.pause();

        Activity album = openAlbum(main);
        assertEquals(FileActivityTest.day(NOW) + "(2)", header(album));
        assertEquals(2, day(album).getChildCount());

        // Remove with nothing chosen only asks for a choice.
        View remove = album.findViewById(R.id.toolbar_subtitle);
        remove.performClick();
        assertEquals(album.getString(R.string.choose_photos_to_delete), ShadowToast.getTextOfLatestToast());

        // A picture opens the browser on its own page (second, newest first).
        day(album).getChildAt(1).findViewById(R.id.iv_image_item).performClick();
        Activity browser = AppDriver.startNext();
        assertTrue(browser instanceof LocalPhotoBrowseActivity);
        ViewPager pager = browser.findViewById(R.id.activity_local_photo_browse_vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Choose both pictures, remove, confirm: the album is empty, and so is the files tab.
        day(album).getChildAt(0).findViewById(R.id.id_item_select).performClick();
        day(album).getChildAt(1).findViewById(R.id.id_item_select).performClick();
        remove.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        AppDriver.idle(100);
        assertEquals(0, new File(FileUtil.capturePath).list().length);
        assertEquals(0, ((ListView) album.findViewById(R.id.activity_screenshot_lv)).getChildCount());

        ListAdapter shown = FileActivityTest.grid(tab.get()).getAdapter();
        tab.resume();
        FileActivityTest.rescanned(tab.get(), shown);
        assertEquals(0, FileActivityTest.grid(tab.get()).getCount());
    }
}
