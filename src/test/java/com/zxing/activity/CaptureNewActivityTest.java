package com.zxing.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.widget.EditText;

import com.fenvebex.cam.AppDriver;
import com.fenvebex.cam.DeviceAddManualInputActivity;
import com.fenvebex.cam.DeviceAddManualInputActivityTest;
import com.fenvebex.cam.R;
import com.zxing.camera.CameraManager;
import com.zxing.encoding.EncodingHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureNewActivityTest {

    /** Device list → add → QR code; the phone's camera then sees a QR code of text (and its speaker beeps). */
    static CaptureNewActivity scan(Activity list, String text) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Activity menu = AppDriver.clickAndStart(list.findViewById(R.id.add_device));
        CaptureNewActivity capture = (CaptureNewActivity) AppDriver.clickAndStart(menu.findViewById(R.id.activity_lb_add_device_qr_code_rl));
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        Bitmap qr = EncodingHandler.createQRCode(text, Math.min(size.width, size.height));
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean black = x < qr.getWidth() && y < qr.getHeight() && (qr.getPixel(x, y) & 0xff) < 128;
                nv21[y * size.width + x] = (byte) (black ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        return capture;
    }

    @Test
    public void idAndPasswordCodeStoresAndSubscribesDevice() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        CaptureNewActivity capture = scan(list, "d=CAMA00002;s=1234");
        assertTrue(AppDriver.waitFor(capture::isFinishing, 5000));
        assertEquals(capture.getString(R.string.lb_device_add_success), ShadowToast.getTextOfLatestToast());
        assertTrue(DeviceAddManualInputActivityTest.listShows(list, "CAMA00002", 1));
    }

    /** A bare id is added with the preset password 8888. */
    @Test
    public void bareIdUsesPresetPassword() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        CaptureNewActivity capture = scan(list, "CAMA00001");
        assertTrue(AppDriver.waitFor(capture::isFinishing, 5000));
        assertTrue(DeviceAddManualInputActivityTest.listShows(list, "CAMA00001", 1));
    }

    /** The stand-in refuses the subscription: the ID goes on to manual input; the list shows the password error. */
    @Test
    public void wrongPasswordHandsIdToManualInput() throws Exception {
        Activity list = AppDriver.startToDeviceList();
        CaptureNewActivity capture = scan(list, "d=CAMA00002;s=9999");
        assertTrue(AppDriver.waitFor(capture::isFinishing, 5000));
        Activity manual = AppDriver.startNext();
        assertTrue(manual instanceof DeviceAddManualInputActivity);
        assertEquals("CAMA00002", ((EditText) manual.findViewById(R.id.edit_device_id)).getText().toString());
        assertTrue(DeviceAddManualInputActivityTest.listShows(list, "CAMA00002", 4));
    }
}
