/*
 * Runs one-shot Wi-Fi scans: scanWifi registers for scan-result broadcasts and starts a scan. The
 * first result broadcast collects the SSIDs, hands them to the listener and unregisters, so each
 * later scanWifi registers again. The listener must also be a Context, which is used for
 * registration and to obtain the WifiManager.
 */
package com.fenvebex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class NetworkScanReceiver extends BroadcastReceiver{
    /**
     * Non-null only while registered for scan results.
     */
    private NetworkScanReceiver networkScanReceiver;
    private Context context;
    private OnWifiScanStateReceive onWifiScanStateReceive;
    private WifiManager wifiManager;

    public NetworkScanReceiver(){}
    public NetworkScanReceiver(OnWifiScanStateReceive onWifiScanStateReceive){
        // Throws ClassCastException if the listener is not a Context.
        this.context = (Context) onWifiScanStateReceive;
        this.onWifiScanStateReceive = onWifiScanStateReceive;
        this.wifiManager = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 向系统注册WIFI扫描监听事件
     */
    public void scanWifi(){
        // 注册本实例，它持有回调和WifiManager
        if(this.networkScanReceiver == null) {
            this.networkScanReceiver = this;
            context.registerReceiver(
                    this.networkScanReceiver,
                    new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            );
        }
        // Called on every scanWifi even when already registered; its return value is ignored.
        this.wifiManager.startScan();
    }

    private void unregisterScanReceiver(){
        if(this.networkScanReceiver != null) { //不可漏掉这个判空操作，否则unregisterReceiver方法将抛出异常
            this.context.unregisterReceiver(this.networkScanReceiver);
            this.networkScanReceiver = null;
        }
    }
    /**
     * 扫描到的wifi列表
     */
    private void getWifiList(){
        // SSIDs keep the order of the scan results, and duplicates are not removed.
        List<ScanResult> scanResults = wifiManager.getScanResults();
        List<String> wifiNameList = new ArrayList<>();

        for (int i=0;i<scanResults.size();i++) {
            ScanResult scanResult = scanResults.get(i);
            wifiNameList.add(scanResult.SSID);
        }

        this.onWifiScanStateReceive.onWifiScanRestlt(wifiNameList);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The list is delivered before unregistering, and one broadcast is enough to end the
        // registration.
        this.getWifiList();
        this.unregisterScanReceiver();
    }

    /**
     * 自定义 WifiScanState 接口
     */
    interface OnWifiScanStateReceive{
         /**
          *  WIFI扫描结果处理回调
          */
         void onWifiScanRestlt(List<String> wifiNameList);
    }
}
