// Stand-in for the MediaTek SmartConnection SDK (IoTManagerNative, native in the vendor
// library): plain Java that records the Wi-Fi credentials it is asked to send and whether
// sending is on. Nothing goes on the network.
package mediatek.android.IoTManager;

import android.util.Log;

public class IoTManagerNative {
    private static final String TAG = "IoTManagerNative";
    private boolean initialized;
    private boolean sending;
    private String ssid;
    private String password;
    private String target;
    private byte authMode;

    public int InitSmartConnection() {
        initialized = true;
        return 0;
    }

    public int StartSmartConnection(String ssid, String password, String target, byte authMode) {
        this.ssid = ssid;
        this.password = password;
        this.target = target;
        this.authMode = authMode;
        sending = true;
        Log.i(TAG, "start sending ssid=" + ssid + " target=" + target + " auth=" + authMode);
        return 0;
    }

    public int StopSmartConnection() {
        sending = false;
        Log.i(TAG, "stop sending ssid=" + ssid);
        return 0;
    }
}
