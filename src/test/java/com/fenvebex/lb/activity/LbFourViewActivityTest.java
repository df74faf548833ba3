package com.fenvebex.lb.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;
import com.fenvebex.cam.XCouldVideoActivityTest;
import com.microembed.displaymodule.DisplayManagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LbFourViewActivityTest {
    // colours of the stand-in's test picture: a colour bar, and the lamp's square (the lamp is on)
    static final int CYAN = 0x00bfbf, LAMP_ON = 0xffb450;

    /** A touch on window `index` of the 2 x 2 grid opens the chooser; a tap on its row `row` (0 = "none"). */
    static void choose(DisplayManagerView grid, int index, int row) {
        float x = (index % 2 + 0.5f) * grid.getWidth() / 2, y = (index / 2 + 0.5f) * grid.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle(10);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lb_four_view_rv);
        rows.getChildAt(row).performClick();
    }

    /** Whether window `index` shows the colour somewhere. */
    static boolean shows(DisplayManagerView grid, int index, int rgb) {
        View window = grid.displayAtIndex(index);
        Bitmap b = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(b));
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                int p = b.getPixel(x, y);
                if (Math.abs((p >> 16 & 255) - (rgb >> 16 & 255)) < 24 && Math.abs((p >> 8 & 255) - (rgb >> 8 & 255)) < 24
                        && Math.abs((p & 255) - (rgb & 255)) < 24) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void eachWindowShowsTheDevicePickedForItAndAClosedWindowFreesItsDevice() throws Exception {
        Activity list = XCouldVideoActivityTest.deviceList("CAMA00001", "8888", "LAMP00003", "8888");
        Activity four = AppDriver.clickAndStart(list.findViewById(R.id.title_left_3_iv));
        DisplayManagerView grid = four.findViewById(R.id.displayManagerView);
        AppDriver.idle(500);
        choose(grid, 0, 1);
        choose(grid, 1, 2);
        assertTrue(AppDriver.waitFor(() -> shows(grid, 0, CYAN) && !shows(grid, 0, LAMP_ON)
                && shows(grid, 1, LAMP_ON) && !shows(grid, 2, CYAN), 5000));

        // "none" closes window 1; the lamp can then go to window 2
        choose(grid, 1, 0);
        assertTrue(AppDriver.waitFor(() -> !shows(grid, 1, CYAN), 5000));
        choose(grid, 2, 2);
        assertTrue(AppDriver.waitFor(() -> shows(grid, 2, LAMP_ON) && !shows(grid, 1, CYAN), 5000));
    }
}
