/*
 * Device Wi-Fi settings page that shows a scanned network list and an on/off switch for the Wi-Fi
 * parameters panel. wifiInfoList always keeps a manual-input row at index 0, and scan rows follow
 * it. When the LAN callback delivers command "301", the progress bar is hidden, the
 * colon-separated scan entries are parsed, and the list rows after index 0 are replaced on the UI
 * thread before a new adapter is set. Tapping row 0 switches to the manual input layout. Tapping
 * any other row records that network's SSID and types and opens a password dialog. Back leaves the
 * input layout first, then finishes the page.
 */
package com.fenvebex.cam.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.bean.WifiInfo;
import com.fenvebex.lb.style.FormatUtil;
import com.fenvebex.lb.style.ui.xWifiListAdapter;
import com.fenvebex.lb.style.xToastDialog;
import com.fenvebex.lb.style.xToastEditDialog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import x1.Studio.Core.IVideoDataCallBack;

/**
 * Of the IVideoDataCallBack methods, only OnCallbackFunForLanDate does any work; the others are
 * empty.
 */
public class SettingWifiActivity extends LbBaseActivity implements IVideoDataCallBack {
    private com.fenvebex.lb.bean.DevInfo devInfo;

    private ImageView wifiSwitchImg;

    private LinearLayout  mainLl, inputLl;
    private EditText ssidEdit, pwdEdit;
    private TextView titleTv, ssidTv;
    private ListView wifiListView;

    private ProgressBar getWifiPb;

    /**
     * Shared with the adapter. Index 0 is the manual-input row added in initView, and getData
     * replaces only the rows after it.
     */
    private final List<WifiInfo> wifiInfoList = new ArrayList<WifiInfo>();

    private static final int wifi_CODE = 1;

    private xWifiListAdapter adapter;
    private Dialog inputDialog, rebootDialog;

    /**
     * 1 means Wi-Fi is on and 0 means off; it starts at 1 until getWifiMac parses an "open" value.
     */
    private int open = 1;

    private String info, wifiMac;
    private int wifiIndex;
    private String[] ssid;
    private String currSsid = "";

    private String wifiEntype, wifiSatype;

    private boolean isInputWifi = false;

    @Override
    protected void initData() {
        devInfo = (com.fenvebex.lb.bean.DevInfo) getIntent().getSerializableExtra("devInfo");
        info = getIntent().getStringExtra("info");

        initView();

    }

    //解析wifi的mac；开关；正在使用的wifi信息
    private void getWifiMac(String str) {
        // Expects key=value pairs joined by ';', for example "mac=M;open=0;sid=Home" sets wifiMac
        // to "M", turns the panel off and shows "Home".
        String[] strs = str.split(";");
        // Input with no ';' is a single segment and is ignored, so "open=0" on its own changes
        // nothing.
        if (strs.length > 1) {
            String kayStr = "null";
            String valueStr = "null";
            for (int i = 0; i < strs.length; i++) {
                // Each segment must contain '=', because the key is cut at the first '=' and the
                // value is everything after it.
                kayStr = strs[i].substring(0, strs[i].indexOf("="));
                valueStr = strs[i].substring(strs[i].indexOf("=") + 1);
                if ("mac".equals(kayStr)) {
                    wifiMac = valueStr;
                }
                if ("open".equals(kayStr)) {
                    // The value must be an integer; getWifiSwitch then shows or hides the
                    // parameter panel to match.
                    open = Integer.parseInt(valueStr);
                    getWifiSwitch();
                }
                if ("sid".equals(kayStr)) {

                    if ("(null)".equals(valueStr))
                        valueStr = "";
                    ssidTv.setText(valueStr);
                }
                if ("satype".equals(kayStr)) {
                    wifiSatype = valueStr;
                }
                if ("entype".equals(kayStr)) {
                    wifiEntype = valueStr;
                }
            }
        }
    }

    private void showSettinWifiDialog(int wifiIndex) {
        // The list position is used directly as the index, since the adapter is built from this
        // same list with the input row at 0.
        currSsid = wifiInfoList.get(wifiIndex).getSSID();
        wifiSatype = wifiInfoList.get(wifiIndex).getSafeType();
        wifiEntype = wifiInfoList.get(wifiIndex).getEncryType();
    }

    private void initView() {
        mainLl = (LinearLayout) findViewById(R.id.setting_wifi_center_layout);
        inputLl = (LinearLayout) findViewById(R.id.setting_wifi_input_layout);
        ssidEdit = (EditText) findViewById(R.id.setting_wifi_input_name);
        pwdEdit = (EditText) findViewById(R.id.setting_wifi_input_pwd);
        // Creates the fixed manual-input row that every later list rebuild keeps at index 0.
        wifiInfoList.add(new WifiInfo(getString(R.string.setting_wifi_password_input)));

        titleTv = (TextView) findViewById(R.id.wifi_title);
        ssidTv = (TextView) findViewById(R.id.setting_wifi_SSID_text);
        wifiSwitchImg = (ImageView) findViewById(R.id.setting_wifi_swich_img);
        wifiListView = (ListView) findViewById(R.id.wifi_list);

        getWifiPb = (ProgressBar) findViewById(R.id.getwifi_pb);

        wifiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the manual-input row and opens the input layout instead of a password
                // dialog.
                if (position==0) {
                    showInputView();
                } else {
                    showSettinWifiDialog(position);
                    // A new dialog is built on each tap, with currSsid from the line above
                    // formatted into its message.
                    inputDialog = xToastEditDialog.createDialog(SettingWifiActivity.this,
                            FormatUtil.formatString(SettingWifiActivity.this,R.string.setting_wifi_config, currSsid),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    inputDialog.dismiss();

                                    EditText editText = (EditText) inputDialog.findViewById(R.id.msg_edit);
                                    editText.setHint(R.string.setting_wifi_password_hint);
                                    String msgsString = editText.getText().toString();

                                }
                            });
                    inputDialog.show();
                }
            }
        });

    }

    public void goBack(View v) {
        // In the input layout, Back returns to the main layout instead of finishing the page.
        if (isInputWifi) {
            showMainView();
        } else {
            finish();
        }
    }

    //获取从device返回来的wifi信息
    private void getData(String[] str) {
        // Each entry is "ssid;satype;entype". For example, "Home;wpa2;aes:Lab;wpa;tkip" gives two
        // rows, and an empty array leaves the list unchanged.
        if (str.length >= 1) {
            final List<WifiInfo> scanned = new ArrayList<WifiInfo>();
            for (int i = 0; i < str.length; i++) {
                String[] str1 = str[i].split(";");
                WifiInfo wifiInfo = new WifiInfo();
                // Entries with an empty SSID are skipped; a non-empty entry must have at least
                // three ';' fields.
                if (!"".equals(str1[0])) {
                    wifiInfo.setSSID(str1[0]);
                    wifiInfo.setSafeType(str1[1]);
                    wifiInfo.setEncryType(str1[2]);
                    // Rows are collected here and replace the earlier scan rows on the UI thread.
                    scanned.add(wifiInfo);
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing from index 1 keeps the input row. The list is changed only on the
                    // UI thread, together with the adapter rebuild that reads it.
                    wifiInfoList.subList(1, wifiInfoList.size()).clear();
                    wifiInfoList.addAll(scanned);
                    buildWifiList(wifiInfoList);
                }
            });
        }
    }

    private void buildWifiList(final List<WifiInfo> wifiInfoList) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println(".........buildWifiList");
                    // A new adapter is created on every rebuild rather than updating the existing
                    // one.
                    adapter = new xWifiListAdapter(SettingWifiActivity.this,wifiInfoList);
                    wifiListView.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //设置wifi开关
    public void setWifiSwitch(View v) {
        // Toggles only the local flag, the panel and the switch image; no command is sent to the
        // device here.
        if (open == 1) {
            // 关wifi开关
            findViewById(R.id.setting_wifi_param_layout).setVisibility(View.GONE);
            wifiSwitchImg.setBackgroundResource(R.drawable.switch_off);
            open = 0;
        } else {
            // 开wifi开关
            findViewById(R.id.setting_wifi_param_layout).setVisibility(View.VISIBLE);
            wifiSwitchImg.setBackgroundResource(R.drawable.switch_on);
            open = 1;
        }
    }

    //获取wifi开关
    private void getWifiSwitch() {
        if (open == 1) {
            // The switch_on image is not set in this branch, so the layout's starting image stays.
            findViewById(R.id.setting_wifi_param_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.setting_wifi_param_layout).setVisibility(View.GONE);
            wifiSwitchImg.setBackgroundResource(R.drawable.switch_off);
        }
    }


    public void setting(View v) {
        // Only resets both types to "auto"; nothing is sent from here.
        wifiSatype = "auto";
        wifiEntype = "auto";
    }

    private void showInputView() {
        isInputWifi = true;
        titleTv.setText(R.string.setting_wifi_input_title);
        inputLl.setVisibility(View.VISIBLE);
        mainLl.setVisibility(View.GONE);
    }

    private void showMainView() {
        isInputWifi = false;
        titleTv.setText(R.string.setting_wifi);
        inputLl.setVisibility(View.GONE);
        mainLl.setVisibility(View.VISIBLE);
    }


    private void showRebootDialog() {
        // Confirming this dialog returns result code 8 with devInfo and finishes, the same result
        // the storage page uses.
        rebootDialog = xToastDialog.createDialog(this, R.string.setting_wifi_success,
                R.string.setting_wifi_success_msg, new onClickListener());
        rebootDialog.show();
    }


    class onClickListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            rebootDialog.dismiss();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("devInfo",devInfo);
            intent.putExtras(bundle);
            setResult(8, intent);
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routed through goBack so that Back leaves the input layout before it closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 拼接设置wifi的命令串，"=" 和 ";" 会被转义
     */
    private String processData(String ssid, String pswd, String SatypeID, String EntypeID) {

        // Escapes '=' and ';' so values cannot break the key=value;... format, for example ssid
        // "a=b;c" becomes "a^equalb^scolonc".
        String cmdStr = "sid=" + ssid.replace("=", "^equal").replace(";", "^scolon")
                + ";pswd=" + pswd.replace("=", "^equal").replace(";", "^scolon")
                + ";mac=" + wifiMac;
        // wifiInfoList is final and set at its declaration, so this branch is taken and the
        // arguments supply satype and entype. For example, ("Home", "x;y", "wpa2", "aes") with
        // wifiMac "M" gives "sid=Home;pswd=x^scolony;mac=M;satype=wpa2;entype=aes;".
        if (wifiInfoList != null) {
            cmdStr = cmdStr + ";satype=" + SatypeID + ";entype=" + EntypeID + ";";
        } else {
            cmdStr = cmdStr + ";satype=" + wifiSatype + ";entype=" + wifiEntype + ";";
        }

        return cmdStr;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_wifi;
    }

    @Override
    public void OnCallbackFunForDataServer(String arg0, ByteBuffer arg1, int arg2, int arg3, int arg4, int arg5) {

    }

    @Override
    public void OnCallbackFunForUnDecodeDataServer(String arg0, byte[] arg1, int arg2, int arg3, int arg4, int arg5, int arg6) {
    }

    @Override
    public void OnCallbackFunForComData(int arg0, int arg1, int arg2, String arg3) {
    }

    @Override
    public void OnCallbackFunForGetItem(byte[] arg0, int arg1) {
    }

    @Override
    public void OnCallbackFunForRegionMonServer(int TocalNum) {
    }

    @Override
    public void OnCallbackFunForIPRateData(String IPRate) {
    }

    @Override
    public void OnCallbackFunForLanDate(String cmd, String context, int arg2, int arg3, int arg4, String arg5) {
        // Only command "301" is handled. context must be non-null, and getData splits it on ':'
        // into scan entries.
        if ("301".equals(cmd)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view change is posted to the UI thread, while parsing continues on the
                    // callback's thread.
                    getWifiPb.setVisibility(View.INVISIBLE);
                }
            });
            getData(context.split(":"));
        }
    }
}
