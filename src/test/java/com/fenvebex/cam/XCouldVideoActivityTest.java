package com.fenvebex.cam;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvebex.util.FileUtil;
import com.fenvebex.util.SharedPreferencesMaganger;
import com.microembed.displaymodule.DisplayManagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import xlink.standin.XCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XCouldVideoActivityTest {
    static final String CAM = "CAMA00001";

    /** The device list of an app that earlier stored these devices (id, password, ...), logged in. */
    public static Activity deviceList(String... idPwd) throws Exception {
        for (int i = 0; i < idPwd.length; i += 2) {
            AppStartTest.storeDevice(idPwd[i], idPwd[i + 1]);
        }
        return AppDriver.startToDeviceList();
    }

    /** A click on a device's row opens its live view. */
    static Activity open(Activity list, int row) throws Exception {
        ((ListView) list.findViewById(R.id.dev_list_lv)).performItemClick(null, row, row);
        AppDriver.idle(10);
        return AppDriver.startNext();
    }

    /** Opens row 0's live view and waits for its first picture. */
    static Activity openLive(Activity list) throws Exception {
        Activity video = open(list, 0);
        DisplayManagerView view = video.findViewById(R.id.displayManagerView);
        assertTrue(AppDriver.waitFor(() -> video.findViewById(R.id.load_pb).getVisibility() == View.GONE
                && view.currentDisplay().isDisplayVideo(), 5000));
        return video;
    }

    static Object info(String name) {
        return XCloud.services(CAM, "get_attribute").getJSONObject("device_info").get(name);
    }

    static Object service(String name) {
        return XCloud.services(CAM, name).get(name);
    }

    /** The file of a folder written since `since`, once there. */
    static File written(String dir, long since) throws Exception {
        File[] found = new File[1];
        assertTrue(AppDriver.waitFor(() -> {
            for (File f : new File(dir).listFiles()) {
                found[0] = f.lastModified() >= since && f.length() > 0 ? f : found[0];
            }
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    /** Whole records of a recording ("XSVR"): video frames, sound frames, width, largest step between picture numbers. */
    static int[] records(File f) throws Exception {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(f.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("XSVR", new String(b.array(), 0, 4, "US-ASCII"));
        int[] r = new int[4];
        for (int at = 20, last = -1; at + 5 <= b.limit() && at + 5 + b.getInt(at + 1) <= b.limit(); at += 5 + b.getInt(at + 1)) {
            if (b.get(at) == 1) {
                assertEquals("XSVF", new String(b.array(), at + 5, 4, "US-ASCII"));
                r[2] = b.getInt(at + 9);
                r[3] = r[0]++ == 0 ? 0 : Math.max(r[3], b.getInt(at + 17) - last);
                last = b.getInt(at + 17);
            } else {
                r[1]++;
            }
        }
        return r;
    }

    static void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void liveViewShowsTheStreamAndItsControlsReachTheDevice() throws Exception {
        Activity video = openLive(deviceList(CAM, "8888"));
        assertEquals("1080P", ((TextView) video.findViewById(R.id.activity_resolution_tv)).getText().toString());
        assertEquals(View.VISIBLE, video.findViewById(R.id.buttom_ll).getVisibility());
        // the device's answer to get_attribute: brightness 50, saturation 50, LED on (0)
        SeekBar bri = video.findViewById(R.id.activity_bri_bar), sat = video.findViewById(R.id.activity_contrast_bar);
        assertTrue(AppDriver.waitFor(() -> bri.getProgress() == 50 && sat.getProgress() == 50, 5000));
        assertEquals(R.drawable.lb_led_on_icon, shadowOf(((ImageView) video.findViewById(R.id.activity_video_bulb_iv)).getDrawable()).getCreatedFromResId());
        SettingActivityTest.otherDeviceAnswers("{\"picture_brightness\":10,\"indicator_led\":1}");
        assertEquals(50, bri.getProgress());

        video.findViewById(R.id.activity_video_light_iv).performClick();
        video.findViewById(R.id.activity_video_bulb_iv).performClick();
        video.findViewById(R.id.activity_left_right_mirror_ll).performClick();
        video.findViewById(R.id.activity_up_down_mirror_ll).performClick();
        video.findViewById(R.id.activity_video_brightness_iv).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.activity_bri_bar_ll).getVisibility());
        release(bri, 80);
        video.findViewById(R.id.activity_video_contrast_iv).performClick();
        release(sat, 30);
        assertTrue(AppDriver.waitFor(() -> info("picture_isnight").equals(1) && info("indicator_led").equals(1)
                && info("picture_inversion").equals(1) && info("picture_flip").equals(1)
                && info("picture_brightness").equals(80) && info("picture_saturation").equals(30), 5000));

        video.findViewById(R.id.activity_left_right_ll).performClick();
        assertTrue(AppDriver.waitFor(() -> String.valueOf(service("ptz_control")).contains("h_cruise"), 5000));
        View display = video.findViewById(R.id.displayManagerView);
        long t = SystemClock.uptimeMillis();
        display.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, display.getWidth() - 10, 50, 0));
        display.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 50, 0));
        assertTrue(AppDriver.waitFor(() -> String.valueOf(service("ptz_control")).contains("\"left\""), 5000));
        assertEquals(View.VISIBLE, video.findViewById(R.id.ptz_arrow_left).getVisibility());

        // the LED switch of the state row sends the older text command; the answer carries the signal level
        ImageView signal = video.findViewById(R.id.img_sig);
        video.findViewById(R.id.img_liveled).performClick();
        assertTrue(AppDriver.waitFor(() -> signal.getDrawable().getLevel() == 4, 5000));
        assertEquals(100, ((ImageView) video.findViewById(R.id.img_power)).getDrawable().getLevel());
        assertEquals("1", service("open"));
        assertEquals(1, ((ImageView) video.findViewById(R.id.img_liveled)).getDrawable().getLevel());
    }

    @Test
    public void snapshotAndRecordingAreWrittenFromTheStream() throws Exception {
        Activity video = openLive(deviceList(CAM, "8888"));
        long start = System.currentTimeMillis() - 1000;
        video.findViewById(R.id.activity_capture_ll).performClick();
        assertTrue(written(FileUtil.getRootPath() + "/SIPC/Photo/", start).getName().endsWith(".jpg"));

        video.findViewById(R.id.activity_video_trumpet_ll).performClick();
        video.findViewById(R.id.activity_record_video_ll).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.recordflag_ll).getVisibility());
        AppDriver.waitFor(() -> false, 1500);
        video.findViewById(R.id.activity_record_video_ll).performClick();
        assertEquals(View.GONE, video.findViewById(R.id.recordflag_ll).getVisibility());
        int[] r = records(written(FileUtil.recordPath, start));
        assertTrue(r[0] + " frames", r[0] >= 5);
        assertTrue(r[1] + " sound frames", r[1] >= 10);
        assertEquals(640, r[2]);
    }

    @Test
    public void theChosenResolutionReopensTheStreamAndIsStored() throws Exception {
        Activity video = openLive(deviceList(CAM, "8888"));
        video.findViewById(R.id.activity_resolution_tv).performClick();
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pop_720_rl).performClick();
        assertEquals("720P", ((TextView) video.findViewById(R.id.activity_resolution_tv)).getText().toString());
        assertEquals(1, SharedPreferencesMaganger.getStream(video, CAM));
        AppDriver.waitFor(() -> false, 500);
        long start = System.currentTimeMillis();
        video.findViewById(R.id.activity_record_video_ll).performClick();
        AppDriver.waitFor(() -> false, 1000);
        video.findViewById(R.id.activity_record_video_ll).performClick();
        assertEquals(320, records(written(FileUtil.recordPath, start))[2]);
    }

    @Test
    public void withoutAFrameInTwentySecondsTheViewCloses() throws Exception {
        // a stored password the camera no longer takes: no stream opens
        Activity video = open(deviceList("CAMA00002", "0000"), 0);
        AppDriver.idle(19000);
        assertFalse(video.isFinishing());
        AppDriver.idle(1100);
        assertTrue(video.isFinishing());
        assertEquals(video.getString(R.string.video_fail), ShadowToast.getTextOfLatestToast());
    }
}
