/*
 * Shows a launch screen that logs every intent extra, then after 2 seconds closes itself and opens
 * MainActivity. The back key needs two presses within 2 seconds: the first shows a toast, the
 * second ends the process.
 */
package com.fenvebex.cam;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.style.xToast;
import com.talvalia.tool.general.MyLog;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends LbBaseActivity {

    @BindView(R.id.activity_launcher)
    RelativeLayout activityLauncher;
    /**
     * Static, so it is shared by every instance; true marks that the first back press happened
     * within the last 2000 ms.
     */
    private static Boolean isExit = false;

    @Override
    protected void initData() {
        setWindow(R.color.status_bar_color_common);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            for (String key : bundle.keySet()) {
                MyLog.e("LoginActivity", key + "--" + bundle.get(key));
            }
        }
        // Posting on the view runs the switch to MainActivity on the main thread after 2000 ms.
        activityLauncher.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                MainActivity.launch(LoginActivity.this);
            }
        }, 2000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            xToast.makeText(this, R.string.exit).show();
            // The timer's thread resets the flag after 2000 ms and cancels the timer so that
            // thread ends.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            // Reached only on a second press inside the window; the VM exits, and killProcess
            // follows.
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
