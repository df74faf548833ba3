package com.fenvebex.cam;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvebex.lb.bean.EventInfo;
import com.fenvebex.lb.db.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The event log: a PullToRefreshSwipeMenuListView over the EventInfo table. */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    static void store(String title, String time) {
        new Event(AppDriver.app(), title, "motion", time).insert();
    }

    /** Nothing in the app opens this screen: started by intent. */
    static ActivityController<EventActivity> open() {
        ActivityController<EventActivity> screen = Robolectric.buildActivity(EventActivity.class,
                new Intent(AppDriver.app(), EventActivity.class)).setup();
        AppDriver.idle(100);
        return screen;
    }

    static ListView list(EventActivity screen) {
        return screen.findViewById(R.id.EventListView);
    }

    /** The titles of the rows shown. */
    static List<String> titles(EventActivity screen) {
        List<String> out = new ArrayList<>();
        ListView list = list(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.event_id);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    static List<String> stored() {
        List<String> out = new ArrayList<>();
        for (EventInfo info : new Event(AppDriver.app()).GetEventList()) {
            out.add(info.getTitle());
        }
        return out;
    }

    /** A finger drag from right to left across the row that shows the given title. */
    static View swipe(EventActivity screen, String title) {
        ListView list = list(screen);
        View row = list.getChildAt(titles(screen).indexOf(title) + 1);
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
        AppDriver.idle(50);
        return row;
    }

    @Test
    public void swipeDeletesOneEventNewestFirst() throws Exception {
        store("first", "2024-05-01 10:00:00");
        store("second", "2024-05-02 10:00:00");
        store("third", "2024-05-03 10:00:00");
        EventActivity screen = open().get();
        assertEquals(Arrays.asList("third", "second", "first"), titles(screen));

        View row = swipe(screen, "second");
        ViewGroup menu = (ViewGroup) ((ViewGroup) row).getChildAt(0);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(screen.getString(R.string.device_delete), ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        AppDriver.idle(50);
        assertEquals(Arrays.asList("third", "first"), stored());
        assertEquals(Arrays.asList("third", "first"), titles(screen));
    }

    @Test
    public void deleteAllThenRefreshOnReturn() throws Exception {
        store("first", "2024-05-01 10:00:00");
        ActivityController<EventActivity> screen = open();
        ViewGroup top = (ViewGroup) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) top.getChildAt(0)).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        AppDriver.idle(50);
        assertTrue(titles(screen.get()).isEmpty());
        assertTrue(stored().isEmpty());

        // An event stored while the screen is away shows when it comes back.
        screen.pause().stop();
        store("later", "2024-05-04 10:00:00");
        screen.restart().start().resume();
        AppDriver.idle(50);
        assertEquals(Arrays.asList("later"), titles(screen.get()));
    }
}
