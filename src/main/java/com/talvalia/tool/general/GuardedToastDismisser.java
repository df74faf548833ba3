/*
 * Runnable that cancels its Toast when run; ToastUtils posts it with a delay while still inside
 * the start-time window.
 */
package com.talvalia.tool.general;

import android.widget.Toast;

class GuardedToastDismisser implements Runnable {
    final ToastUtils owner;
    final Toast toast;

    GuardedToastDismisser(ToastUtils owner, Toast t) {
        this.owner = owner;
        this.toast = t;
    }

    public void run() {
        this.toast.cancel();
    }
}
