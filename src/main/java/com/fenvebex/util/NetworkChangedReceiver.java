/*
 * Listens for Wi-Fi state and network state broadcasts and turns each network state change into
 * one of four listener calls carrying the current SSID. The listener passed to the constructor
 * must also be a Context, which is used to register the receiver and to get the WifiManager.
 * registerReceiver and unregisterWifiReceiver pair up, and the stored self-reference makes
 * repeated calls to either one harmless.
 */
package com.fenvebex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkChangedReceiver extends BroadcastReceiver {

    /**
     * Set to this instance while registered and null otherwise; it doubles as the registration
     * flag.
     */
    private NetworkChangedReceiver netReceiver;
    private Context context;
    private OnWifiStateReceive onWifiStateListen;
    private WifiManager wifiManager;

    /**
     * Leaves the context, listener and WifiManager null, so only the one-argument constructor
     * yields a usable receiver.
     */
    public NetworkChangedReceiver(){}
    public NetworkChangedReceiver(OnWifiStateReceive onWifiStateListen){
        // Throws ClassCastException if the listener is not a Context.
        this.context = (Context) onWifiStateListen;
        this.onWifiStateListen = onWifiStateListen;
        this.wifiManager = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 将Receiver注册到系统
     */
    public void registerReceiver() {
        if (this.netReceiver == null) {
            // 注册本实例，它持有回调和WifiManager
            this.netReceiver = this;
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            this.context.registerReceiver(this.netReceiver, filter);
        }
    }
    /**
     * 取消注册,在停止时需进行注销或释放Receiver
     */
    public void unregisterWifiReceiver() {
        if (this.netReceiver != null){
            context.unregisterReceiver(this.netReceiver);
            this.netReceiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // Only network state changes are handled; Wi-Fi state broadcasts reach here but trigger
        // nothing.
        if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {

            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // The SSID comes from WifiManager at the moment the broadcast is handled, not from the
            // intent.
            WifiInfo _connectionInfo = wifiManager.getConnectionInfo();
            String ssid = _connectionInfo.getSSID();

            // The four checks are independent, and a single state matches at most one of them per
            // broadcast.
            if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                this.onWifiStateListen.onNetWorkConnected(ssid);
            }

            if (info.getState().equals(NetworkInfo.State.CONNECTING)) {
                this.onWifiStateListen.onNetWorkConnecting(ssid);
            }

            if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                this.onWifiStateListen.onNetWorkDisconnected(ssid);
            }
            if (info.getState().equals(NetworkInfo.State.DISCONNECTING)) {
                this.onWifiStateListen.onNetWorkDisconnecting(ssid);
            }
        }
    }

    interface OnWifiStateReceive{
        void onNetWorkConnected(String ssid);
        void onNetWorkConnecting(String ssid);
        void onNetWorkDisconnected(String ssid);
        void onNetWorkDisconnecting(String ssid);
    }
}
