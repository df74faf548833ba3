package com.fenvebex.cam;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fenvebex.lb.db.DaoLbDeviceDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** A device that an earlier run of the app stored, in the table greenDAO keeps. */
    static void storeDevice(String id, String pwd) throws Exception {
        SQLiteDatabase db = AppDriver.app().openOrCreateDatabase("lb_device.db", 0, null);
        ContentValues row = new ContentValues();
        for (java.lang.reflect.Field field : DaoLbDeviceDao.Properties.class.getFields()) {
            org.greenrobot.greendao.Property column = (org.greenrobot.greendao.Property) field.get(null);
            if (!column.primaryKey) {
                row.put(column.columnName, 0);
            }
        }
        row.put(DaoLbDeviceDao.Properties.DeviceId.columnName, id);
        row.put(DaoLbDeviceDao.Properties.DevicePwd.columnName, pwd);
        row.put(DaoLbDeviceDao.Properties.DeviceName.columnName, id);
        db.insertOrThrow(DaoLbDeviceDao.TABLENAME, null, row);
        db.close();
    }

    private static boolean shows(Activity screen, String text) throws Exception {
        return AppDriver.waitFor(() -> AppDriver.describe(screen).contains(text), 5000);
    }

    @Test
    public void startsToTheDeviceListWithAStoredDeviceOnline() throws Exception {
        storeDevice("CAMA00001", "8888");
        Activity list = AppDriver.startToDeviceList();
        assertTrue(AppDriver.describe(list), shows(list, "\"Online\""));
    }

    @Test
    public void aDeviceWhosePasswordChangedShowsThePasswordError() throws Exception {
        storeDevice("CAMA00002", "0000");
        Activity list = AppDriver.startToDeviceList();
        String error = list.getString(R.string.lb_password_error);
        assertTrue(AppDriver.describe(list), shows(list, "\"" + error + "\""));
    }
}
