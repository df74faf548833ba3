/*
 * Looks up the activity_launcher RelativeLayout and assigns it to LoginActivity.activityLauncher,
 * then clears that field again on unbind. The one-argument constructor uses the window's decor
 * view as the lookup root.
 */
package com.fenvebex.cam;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.activityLauncher = Utils.findRequiredViewAsType(source, R.id.activity_launcher, "field 'activityLauncher'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Unbinding works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityLauncher = null;
    }
}
