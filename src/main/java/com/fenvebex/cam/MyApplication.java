package com.fenvebex.cam;

import android.app.Application;

/**
 * Adds nothing to Application; it behaves as the base class.
 */
public class MyApplication extends Application {


}
