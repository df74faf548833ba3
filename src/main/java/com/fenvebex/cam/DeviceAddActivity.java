/*
 * Lets the user enter or prefill a camera's id, name and access password, checks them, stores the
 * device in the local device table and hands a DevInfo back to the calling screen. initData reads
 * an optional scanned string from the launching intent and the stored user name, and initView then
 * parses that string into the id and password fields. save checks the input and fills both the
 * DaoLbDevice row and devInfo. saveData then inserts the row and goMain returns the result.
 * onActivityResult refills the fields from a later scan's result.
 */
package com.fenvebex.cam;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.bean.DevInfo;
import com.fenvebex.lb.dao.DaoLbDevice;
import com.fenvebex.lb.dao.DaoLbDeviceUtil;
import com.fenvebex.lb.style.xLoadingDialog;
import com.fenvebex.lb.style.xToast;
import com.fenvebex.lb.style.xToastDialog;
import com.fenvebex.util.Global;
import com.fenvebex.util.SharedPreferencesMaganger;

public class DeviceAddActivity extends LbBaseActivity {
    private final DaoLbDeviceUtil daoLbDeviceUtil = new DaoLbDeviceUtil();
    private final DaoLbDevice daoLbDevice = new DaoLbDevice();
    public static int ADD_CODE = 1;

    private static final String TAG = "DeviceAddActivity";
    /**
     * Passed to setResult as the result code on both the save path and the back path, so the
     * caller cannot tell them apart by code and must look for the devInfo extra instead.
     */
    private final int REQUEST_CODE = 20140510;
    public EditText nameEt, idEt, pwdEt;
    private String addInfo;
    private DevInfo devInfo;
    private String userName;
    private Uri inputUri;
    private Dialog addDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_add;
    }

    @Override
    protected void initData() {
        // Null when the screen was opened without a scanned string; initView then leaves the
        // fields empty.
        addInfo = getIntent().getStringExtra("qrcode@example.com");
        userName = SharedPreferencesMaganger.getUser(this);
        // Called last because initView reads addInfo.
        initView();
    }


    private void initView() {
        addDialog = xLoadingDialog.createLoadingDialog(this);
        nameEt = findViewById(R.id.device_name_et);
        idEt = findViewById(R.id.device_id_et);
        pwdEt = (EditText) findViewById(R.id.access_password_et);
        if (addInfo != null) {

            Uri uri = Uri.parse(addInfo);
            int op = Global.getP2PSystemUseID(uri.toString());
            // A zero result from Global.getP2PSystemUseID selects the URI form, where the u and a
            // query parameters hold the id and password; any other result selects the
            // brace-delimited form handled below.
            if (op == 0) {
                idEt.setText(uri.getQueryParameter("u"));
                pwdEt.setText(uri.getQueryParameter("a"));
            } else {
                String dig = uri.toString();
                dig = dig.replace("{", "").replace("}", "");
                // Example: {id=ABC;pwd=1234} loses its braces and splits into id=ABC and pwd=1234,
                // filling the id with ABC and the password with 1234. The -1 limit keeps empty
                // trailing parts, and the length checks leave a field unchanged when its part has
                // no value after =.
                String[] parts = dig.split(";", -1);
                String[] idPair = parts[0].split("=");
                if (idPair.length > 1) {
                    idEt.setText(idPair[1]);
                }
                if (parts.length > 1) {
                    String[] pwdPair = parts[1].split("=");
                    if (pwdPair.length > 1) {
                        pwdEt.setText(pwdPair[1]);
                    }
                }
            }

        }
    }

    /**
     * 保存设备
     */
    public void save(View view) {
        // Checks run in order: an empty name falls back to the id, then an empty id or a password
        // under four characters shows an error dialog and returns before the loading dialog
        // appears.
        String deviceId = idEt.getText().toString();
        String deviceName = nameEt.getText().toString();

        String accessPwd = pwdEt.getText().toString();

        if (deviceName.length() == 0) {
            deviceName = deviceId;
        }

        if (deviceId.length() == 0) {
            xToastDialog.createDialog(this, R.string.device_add_fail, R.string.device_add_idempty, null).show();
            return;
        }

        if (accessPwd.length() < 4) {
            xToastDialog.createDialog(this, R.string.device_add_fail, R.string.device_add_pwd_short, null).show();
            return;
        }
        // The loading dialog is shown before the duplicate lookup; it is dismissed on the
        // duplicate path or at the start of saveData.
        addDialog.show();
        // A device id already in the local table stops the save with a toast, and nothing is
        // written.
        if (daoLbDeviceUtil.isExistMyDevice(deviceId)) {
            xToast.makeText(this, R.string.device_add_exist).show();
            addDialog.dismiss();
            return;
        }
        // devInfo goes back to the caller while daoLbDevice is the row written locally. Both carry
        // the same id, password and name, and the row is marked as not LAN.
        devInfo = new DevInfo(userName, accessPwd, deviceId, deviceName);
        daoLbDevice.setDeviceId(deviceId);
        daoLbDevice.setDevicePwd(accessPwd);
        daoLbDevice.setIsLan(false);
        daoLbDevice.setDeviceName(deviceName);
        daoLbDevice.setDeviceUseName(userName);

        saveData();
    }

    //保存数据到本地数据库
    public void saveData() {
        // If insertMyDevice returns false, a toast is shown but goMain still runs, so the caller
        // receives devInfo either way. Only an exception skips goMain and leaves the screen open.
        try {
            addDialog.dismiss();
            if (!daoLbDeviceUtil.insertMyDevice(daoLbDevice)) {
                xToast.makeText(this, R.string.device_add_exist).show();
            }
            goMain();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goMain() {
        // Reuses the launching intent as the result intent, so its existing extras travel back
        // alongside devInfo.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("devInfo", devInfo);
        intent.putExtras(bundle);
        setResult(REQUEST_CODE, intent);
        finish();
    }

    public void goBack(View view) {
        // A null data intent tells the caller that nothing was added, even though the result code
        // matches the save path.
        setResult(REQUEST_CODE, null);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back still returns a result through goBack.
            goBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request code. The returned string is parsed as a URI whose u parameter is
        // the id and whose a parameter is the password; a missing u shows the QR error dialog and
        // leaves both fields unchanged.
        if (data != null) {
            String path = data.getStringExtra("qrcode@example.com");
            inputUri = Uri.parse(path);
            System.out.println("inputUri=" + inputUri);
            String uid = inputUri.getQueryParameter("u");
            String pwd = inputUri.getQueryParameter("a");

            if (uid == null) {
                xToastDialog.createDialog(this, 0, R.string.QR_error, null).show();
            } else {
                idEt.setText(uid);
                pwdEt.setText(pwd);
            }
        }
    }
}
