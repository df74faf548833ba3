package com.fenvebex.cam;

import android.Manifest;
import android.app.Activity;
import android.app.TabActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvebex.lb.activity.ScreenshotActivity;
import com.fenvebex.lb.other.DeviceIdUnique;
import com.fenvebex.util.SharedPreferencesMaganger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    /** App start, splash, main tabs, tab 3 ("more"). */
    static Activity openMoreTab() throws Exception {
        AppDriver.launch();
        AppDriver.idle(2100);
        TabActivity main = (TabActivity) AppDriver.startNext();
        main.getTabHost().setCurrentTab(3); // what a tap on the tab does (Robolectric's TabWidget has no tap wiring)
        Activity more = AppDriver.currentTab(main);
        assertTrue(more instanceof MoreActivity);
        return more;
    }

    /** Kept for callers in other tests; see ByText. */
    static android.view.View withText(Activity activity, int text) {
        return ByText.find(activity, text);
    }

    @Test
    public void moreTabShowsUserAboutAlbumAndCopiesId() throws Exception {
        SharedPreferencesMaganger.setUser(AppDriver.app(), "alice");
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00")); // "+8:00" shows the copy button
        Activity more = openMoreTab();
        assertEquals("alice", ((TextView) more.findViewById(R.id.username_tv)).getText().toString());
        // the system's permission screen is asked for READ_PHONE_STATE
        Intent ask = shadowOf(more).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));

        ByText.find(more, R.string.ui_about).performClick();
        PopupWindow about = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertTrue(about.isShowing());
        assertEquals("1.0", ((TextView) about.getContentView().findViewById(R.id.ver_info)).getText().toString());
        ByText.find(about.getContentView(), more.getString(R.string.ui_back)).performClick();
        assertTrue(!about.isShowing());

        Activity album = AppDriver.clickAndStart(ByText.find(more, R.string.lb_my_album));
        assertTrue(album instanceof ScreenshotActivity);

        View copy = more.findViewById(R.id.moreCopyBt);
        assertEquals(View.VISIBLE, copy.getVisibility());
        copy.performClick();
        ClipboardManager cm = (ClipboardManager) more.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DeviceIdUnique.getUniquePsuedoID_1(), cm.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutReturnsToSplash() throws Exception {
        Activity more = openMoreTab();
        Activity splash = AppDriver.clickAndStart(ByText.find(more, R.string.ui_logout));
        assertTrue(more.isFinishing());
        assertTrue(splash instanceof LoginActivity);
        assertTrue(splash.getIntent().getBooleanExtra("logout", false));
        AppDriver.idle(2100);
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
