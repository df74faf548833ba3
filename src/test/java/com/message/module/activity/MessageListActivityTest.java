package com.message.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;
import com.message.module.bean.AlarmMessageBean;
import com.message.module.db.AlarmMessageDao;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;

import uk.co.senab.photoview.PhotoView;

import static com.message.module.activity.MessageDeviceListActivityTest.CAM;
import static com.message.module.activity.MessageDeviceListActivityTest.badge;
import static com.message.module.activity.MessageDeviceListActivityTest.messageTab;
import static com.message.module.activity.MessageDeviceListActivityTest.row;
import static com.message.module.activity.MessageDeviceListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    /** The stand-in's camera holds 25 alarms: three pages of ten. */
    @BeforeClass
    public static void twentyFiveAlarms() {
        System.setProperty("xlink.standin.devices", MessageListActivityTest.class.getResource("alarms.properties").getPath());
    }

    /** The camera's row of a message tab, clicked once the camera has answered its alarm count. */
    static Activity openAlarms(Activity messages, String count) throws Exception {
        assertTrue(AppDriver.waitFor(() -> row(messages, R.id.recycler_view_message, 0) != null
                && text(row(messages, R.id.recycler_view_message, 0), R.id.text_unread_message_count).equals(count), 5000));
        return AppDriver.clickAndStart(row(messages, R.id.recycler_view_message, 0).findViewById(R.id.layout_root_message));
    }

    /** Alarm rows the list shows (the adapter's items less the load-more footer). */
    static int shown(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.MessageDetailListView)).getAdapter().getItemCount() - 1;
    }

    /** Alarms whose picture is stored with their row. */
    static int pictures(Activity list) {
        int stored = 0;
        for (AlarmMessageBean bean : AlarmMessageDao.getAlarmMessageList(list, CAM)) {
            stored += bean.getIs_load_image() == 1 && new File(bean.getReal_picture_path()).length() > 0 ? 1 : 0;
        }
        return stored;
    }

    @Test
    public void alarmListPagesInIsStoredAndReadBack() throws Exception {
        Activity list = openAlarms(messageTab(CAM), "25");
        assertEquals("25", badge());
        RecyclerView rows = list.findViewById(R.id.MessageDetailListView);
        // the newest ten, newest first, stored
        assertTrue(AppDriver.waitFor(() -> shown(list) == 10, 5000));
        assertEquals("Motion detect sensitivity(25)", text(row(list, R.id.MessageDetailListView, 0), R.id.text_content));
        assertEquals(10, AlarmMessageDao.getTotalAlarmMessageSize(list, CAM));
        // pulling up at the end pages in the older ones, ten at a time
        rows.scrollBy(0, 100000);
        assertTrue(AppDriver.waitFor(() -> shown(list) == 20, 5000));
        rows.scrollBy(0, 100000);
        assertTrue(AppDriver.waitFor(() -> shown(list) == 25, 5000));
        rows.scrollBy(0, 100000);
        AppDriver.idle(500);
        assertEquals(25, shown(list));
        assertTrue(AppDriver.describe(list), AppDriver.describe(list).contains("\"" + list.getString(R.string.ptr_no_more) + "\""));
        // each alarm's picture came from the camera's file and is stored with its row
        AppDriver.waitFor(() -> pictures(list) == 25, 20000);
        assertEquals(25, pictures(list));
        assertEquals(25, AlarmMessageDao.getTotalAlarmMessageSize(list, CAM));

        // the next time, the camera has nothing new: the list is read back from the store
        Activity again = openAlarms(AppDriver.currentTab(MessageDeviceListActivityTest.main), "");
        assertEquals("", badge());
        assertEquals(25, shown(again));
        View first = row(again, R.id.MessageDetailListView, 0);
        assertEquals("Motion detect sensitivity(25)", text(first, R.id.text_content));
    }

    /** A tap, then the main thread's turn (ButterKnife takes one click a turn). */
    static void click(View view) {
        view.performClick();
        AppDriver.idle(10);
    }

    static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
    }

    @Test
    public void deleteInTheListAndTheDetailThenAllLeavesTheEmptyList() throws Exception {
        Activity messages = messageTab(CAM);
        Activity list = openAlarms(messages, "25");
        assertTrue(AppDriver.waitFor(() -> shown(list) == 10, 5000));
        // the page's pictures first: rows deleted while they load move the loader onto other rows (README)
        assertTrue(AppDriver.waitFor(() -> pictures(list) == 10, 10000));
        // edit mode: one row checked and deleted
        click(list.findViewById(R.id.img_edit));
        click(row(list, R.id.MessageDetailListView, 0));
        assertEquals(list.getString(R.string.message_confirm_delete, 1), text(list.getWindow().getDecorView(), R.id.text_delete));
        click(list.findViewById(R.id.layout_delete));
        confirm();
        assertEquals(9, shown(list));
        assertEquals("Motion detect sensitivity(24)", text(row(list, R.id.MessageDetailListView, 0), R.id.text_content));
        assertEquals(1, AlarmMessageDao.getAlarmMessage(list, 25, CAM).getIs_delete());
        // a row opens its picture; it is shared through the app's file provider, and deleted there
        assertTrue(AppDriver.waitFor(() -> pictures(list) >= 1 && AlarmMessageDao.getAlarmMessage(list, 24, CAM).getIs_load_image() == 1, 5000));
        String picture = AlarmMessageDao.getAlarmMessage(list, 24, CAM).getReal_picture_path();
        Activity detail = AppDriver.clickAndStart(row(list, R.id.MessageDetailListView, 0));
        assertEquals("Motion detect sensitivity", text(detail.getWindow().getDecorView(), R.id.text_content));
        PhotoView photo = detail.findViewById(R.id.photo_view);
        int width = BitmapFactory.decodeFile(picture).getWidth();
        assertTrue(AppDriver.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == width, 5000));
        click(detail.findViewById(R.id.text_share));
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fenvebex.cam.fileProvider", shared.getAuthority());
        try (InputStream in = detail.getContentResolver().openInputStream(shared)) {
            assertEquals(new File(picture).length(), in.available());
        }
        click(detail.findViewById(R.id.text_delete));
        confirm();
        assertTrue(detail.isFinishing());
        assertEquals(8, shown(list));
        assertEquals(1, AlarmMessageDao.getAlarmMessage(list, 24, CAM).getIs_delete());
        // all selected and deleted: the empty view
        click(list.findViewById(R.id.img_edit));
        click(list.findViewById(R.id.text_edit));
        click(list.findViewById(R.id.layout_delete));
        confirm();
        AppDriver.idle(100);
        assertEquals(list.getString(R.string.no_message), text(list.getWindow().getDecorView(), R.id.text_empty));
        assertEquals(0, AlarmMessageDao.getAlarmMessageList(list, CAM).size());
        assertEquals(10, AlarmMessageDao.getTotalAlarmMessageSize(list, CAM));

        // opened again, with nothing new on the camera: still empty; pulling up finds no more
        Activity again = openAlarms(AppDriver.currentTab(MessageDeviceListActivityTest.main), "");
        AppDriver.idle(100);
        assertEquals(list.getString(R.string.no_message), text(again.getWindow().getDecorView(), R.id.text_empty));
        RecyclerView rows = again.findViewById(R.id.MessageDetailListView);
        rows.scrollBy(0, 100000);
        AppDriver.idle(500);
        assertTrue(AppDriver.describe(again), AppDriver.describe(again).contains("\"" + list.getString(R.string.ptr_no_more) + "\""));
    }

    /** A checked row deleted once the next page is in, while its pictures still load: every other row gets its picture. */
    @Test
    public void deletingWhilePicturesLoadStillFillsEveryOtherRow() throws Exception {
        Activity list = openAlarms(messageTab(CAM), "25");
        assertTrue(AppDriver.waitFor(() -> shown(list) == 10 && pictures(list) == 10, 10000));
        click(list.findViewById(R.id.img_edit));
        click(row(list, R.id.MessageDetailListView, 0));
        ((RecyclerView) list.findViewById(R.id.MessageDetailListView)).scrollBy(0, 100000);
        click(list.findViewById(R.id.layout_delete));
        assertTrue(AppDriver.waitFor(() -> shown(list) == 20, 5000));
        confirm();
        assertTrue(pictures(list) < 19);
        assertTrue(AppDriver.waitFor(() -> pictures(list) == 19, 10000));
    }
}
