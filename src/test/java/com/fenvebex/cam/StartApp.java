package com.fenvebex.cam;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the app as Android does and prints each screen it
 * reaches; with -Dactivity=<class> [-Dextras=key=value,key=int:1,...] it opens that screen instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final File screens = new File(System.getProperty("screens", "target/screens"));

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Activity splash = AppDriver.launch();
            show(splash);
            AppDriver.idle(2100);
            AppDriver.startRequestedServices();
            Activity main = AppDriver.startNext();
            show(main);
            Activity tab = AppDriver.currentTab((TabActivity) main);
            AppDriver.waitFor(() -> false, 3000);
            show(tab);
        } else {
            Intent intent = new Intent().setClassName(AppDriver.app(), name);
            for (String pair : System.getProperty("extras", "").split(",")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    putExtra(intent, kv[0], kv[1]);
                }
            }
            AppDriver.idle(1100);
            AppDriver.startRequestedServices();
            Activity activity = AppDriver.start(intent);
            AppDriver.waitFor(() -> false, 3000);
            show(activity);
        }
    }

    private static void putExtra(Intent intent, String key, String value) {
        if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else if (value.startsWith("int:")) {
            intent.putExtra(key, Integer.parseInt(value.substring(4)));
        } else {
            intent.putExtra(key, value);
        }
    }

    private void show(Activity activity) {
        System.out.print(AppDriver.describe(activity));
        File png = AppDriver.savePng(activity, screens);
        if (png != null) {
            System.out.println("(picture: " + png + ")");
        }
    }
}
