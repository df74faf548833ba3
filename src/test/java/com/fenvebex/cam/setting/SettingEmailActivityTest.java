package com.fenvebex.cam.setting;

import android.app.Activity;
import android.widget.ListView;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.R;
import com.fenvebex.cam.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.fenvebex.cam.SettingActivityTest.CAM;
import static com.fenvebex.cam.SettingActivityTest.deliver;
import static com.fenvebex.cam.SettingActivityTest.label;
import static com.fenvebex.cam.SettingActivityTest.listWith;
import static com.fenvebex.cam.SettingActivityTest.open;
import static com.fenvebex.cam.SettingActivityTest.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SettingEmailActivityTest {

    /** The mail server picker fills in the server and its port. */
    @Test
    public void serverChoiceFillsServerAndPort() throws Exception {
        SettingActivity setting = open(listWith(CAM, "8888"));
        Activity mail = AppDriver.clickAndStart(setting.findViewById(R.id.mail_layout));
        Activity select = AppDriver.clickAndStart(label(mail, R.string.ui_choose));
        ((ListView) select.findViewById(R.id.setting_select_list)).performItemClick(null, 9, 9);
        deliver(select, mail);
        assertEquals("smtp.gmail.com", text(mail, R.id.setting_email_server_edit));
        assertEquals("587", text(mail, R.id.setting_email_port_edit));
    }
}
