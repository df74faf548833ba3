package com.fenvebex.cam;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvebex.util.SharedPreferencesMaganger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginHistoryTest {

    /** Nothing in the app opens the history: started by intent, as startActivity would. */
    private static Activity open() throws Exception {
        Activity history = AppDriver.start(new Intent(AppDriver.app(), LoginHistory.class));
        AppDriver.idle(100);
        return history;
    }

    private static ListView list(Activity history) {
        return history.findViewById(R.id.history_list);
    }

    private static void touch(View list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(ev);
        ev.recycle();
    }

    private static int rows(String user) {
        SQLiteDatabase db = AppDriver.app().openOrCreateDatabase("xipc.db", 0, null);
        Cursor c = db.rawQuery("SELECT count(*) FROM Account WHERE User=?", new String[]{user});
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        db.close();
        return n;
    }

    @Test
    public void savedAccountIsPickedAndSwipeDeleted() throws Exception {
        Activity history = open();
        assertEquals(1, list(history).getAdapter().getCount()); // the pull header alone: nothing saves accounts

        SQLiteDatabase db = AppDriver.app().openOrCreateDatabase("xipc.db", 0, null);
        db.execSQL("INSERT INTO Account (User,Password) VALUES (?,?)", new Object[]{"alice", "pw1"});
        db.execSQL("INSERT INTO Account (User,Password) VALUES (?,?)", new Object[]{"bob", "pw2"});
        db.close();

        history = open();
        ListView list = list(history);
        assertNotNull(ByText.find(list, "alice"));
        assertNotNull(ByText.find(list, "bob"));
        // a tap on bob (row 2: the header is row 0) makes it the saved login
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("bob", SharedPreferencesMaganger.getUser(history));
        assertEquals("pw2", SharedPreferencesMaganger.getLoginPwd(history));
        assertEquals(LoginHistory.HISTORY_CODE, shadowOf(history).getResultCode());
        assertTrue(history.isFinishing());

        Activity forgot = AppDriver.start(new Intent(AppDriver.app(), ForgotActivity.class));
        assertEquals("bob", ((EditText) forgot.findViewById(R.id.forgot_et)).getText().toString());

        // the saved login is deleted, then (with no saved login left) another account
        history = open();
        list = list(history);
        swipeDelete(history, list.getChildAt(2));
        assertEquals(0, rows("bob"));
        assertEquals(1, rows("alice"));
        assertNull(SharedPreferencesMaganger.getUser(history));
        assertNull(ByText.find(list, "bob"));
        assertNotNull(ByText.find(list, "alice"));
        swipeDelete(history, list.getChildAt(1));
        assertEquals(0, rows("alice"));
        assertEquals(1, list.getAdapter().getCount());
    }

    /** Swipes the row to the left, as a finger does, and taps the delete item that it shows. */
    private static void swipeDelete(Activity history, View row) {
        View list = (View) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y);
        touch(list, MotionEvent.ACTION_MOVE, row.getWidth() - 60, y);
        touch(list, MotionEvent.ACTION_MOVE, row.getWidth() - 250, y);
        touch(list, MotionEvent.ACTION_UP, row.getWidth() - 250, y);
        View delete = ByText.find(row, history.getString(R.string.device_delete));
        assertTrue(delete.isShown());
        delete.performClick();
        AppDriver.idle(100);
    }
}
