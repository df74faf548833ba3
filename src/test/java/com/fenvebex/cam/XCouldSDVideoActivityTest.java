package com.fenvebex.cam;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvebex.util.FileUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XCouldSDVideoActivityTest {

    @BeforeClass
    public static void hundredRecordings() {
        XCouldTFFileListActivityTest.hundredRecordings();
    }

    static int progress(Activity playback) {
        String text = ((TextView) playback.findViewById(R.id.activity_progress_value_tv)).getText().toString();
        return text.isEmpty() ? 0 : Integer.parseInt(text.replace("/100", ""));
    }

    @Test
    public void aTappedRecordPlaysSeeksAndIsRecorded() throws Exception {
        Activity records = XCouldTFFileListActivityTest.yesterdaysRecords();
        ListView rows = XCouldTFFileListActivityTest.rows(records);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        AppDriver.idle(10);
        Activity playback = AppDriver.startNext();
        // on mobile data the play button starts it
        assertEquals(View.VISIBLE, playback.findViewById(R.id.ll_bofang).getVisibility());
        playback.findViewById(R.id.ll_bofang).performClick();
        assertTrue(AppDriver.waitFor(() -> playback.findViewById(R.id.ll_loading).getVisibility() == View.GONE
                && progress(playback) > 0, 5000));

        // no picture of the playback is at hand, so capture reports no success
        ((View) playback.findViewById(R.id.video_capture_icon).getParent()).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        long start = System.currentTimeMillis();
        View record = (View) playback.findViewById(R.id.video_record_icon).getParent();
        record.performClick();
        AppDriver.waitFor(() -> false, 500);
        SeekBar bar = playback.findViewById(R.id.activity_recode_sb);
        bar.setProgress(70);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        AppDriver.waitFor(() -> false, 1000);
        record.performClick();
        // the frames as played, with the jump of the seek
        int[] r = XCouldVideoActivityTest.records(XCouldVideoActivityTest.written(FileUtil.recordPath, start));
        assertEquals(320, r[2]);
        assertTrue(r[3] > 10);

        playback.findViewById(R.id.btn_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, playback.getRequestedOrientation());
    }
}
