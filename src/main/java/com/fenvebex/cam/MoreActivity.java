package com.fenvebex.cam;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.activity.ScreenshotActivity;
import com.fenvebex.lb.other.DeviceIdUnique;
import com.fenvebex.lb.other.IsChinaSimCard;
import com.fenvebex.util.SharedPreferencesMaganger;
import com.fenvebex.util.TimeUtils;
import com.talvalia.tool.PublicInterface;
import com.talvalia.tool.general.AppUtils;
import com.talvalia.tool.general.MyLog;
import com.message.module.app.XIpcApplication;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Locale;

import io.reactivex.functions.Consumer;

/**
 * Settings screen: account name, about popup, album, password change, logout and device-id copy.
 */
public class MoreActivity extends LbBaseActivity {
    private static final String TAG = "MoreActivity";
    private ImageView pushSwitch;
    private ImageView logoImg;
    private TextView VerTv;
    private TextView userNameTv;
    private PopupWindow popWind;
    @BindView(R.id.moreCopyBt)
    Button moreCopyBt;

    /**
     * True when the locale's language code ends in "zh", e.g. "zh" for zh_CN or zh_TW.
     */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.endsWith("zh");
    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the SIM check below runs without waiting for the user's
        // answer.
        requestPermissionsPhoneState();
        //根据SIM卡、系统语言或时区显示复制按钮
        String currentTimeZone = TimeUtils.getTimeZone();

        // Any one condition shows the button. The time zone must equal the exact string "+8:00",
        // so "+08:00" does not match.
        if (IsChinaSimCard.isChinaSimCard(XIpcApplication.getTheApplicationContext())
                || isZh(this)
                || "+8:00".equals(currentTimeZone)) {
            moreCopyBt.setVisibility(View.VISIBLE);
        } else {
            moreCopyBt.setVisibility(View.GONE);
        }

    }

    private void initView() {
        userNameTv = (TextView) findViewById(R.id.username_tv);
        userNameTv.setText(SharedPreferencesMaganger.getUser(this));
    }

    /**
     * Both run on every resume, before super. The username is re-read, and a fresh popup replaces
     * popWind unless the current one is showing.
     */
    @Override
    protected void onResume() {
        initView();
        if (popWind == null || !popWind.isShowing()) {
            initAbout();
        }
        super.onResume();
    }

    public void goUpdateLoginPwd(View v) {
        Intent intent = new Intent();
        intent.setClass(this,
                LoginPasswordActivity.class);
        this.startActivity(intent);
    }

    public void showAbout(View v) {
        // popWind is only built in onResume, so this must not run before the first resume.
        popUpMyOverflow();
    }

    public void showAlbum(View v) {
        MyLog.e(TAG, "跳转到相册界面-----------------------");
        ScreenshotActivity.launch(this);
    }

    public void popUpMyOverflow() {
        View anchorView = findViewById(R.id.top_line);
        popWind.showAsDropDown(anchorView, 0, 0);
    }

    /**
     * Focusable and full screen; a new instance is made on each call.
     */
    private void initAbout() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_info, null);
        popWind = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        ((TextView) view.findViewById(R.id.ver_info)).setText(getVerName());
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // Android releases.
        popWind.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popWind.setOutsideTouchable(true);
        popWind.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    public void hideAbout(View v) {
        popWind.dismiss();
    }

    public void logout(View v) {
        Intent intent=new Intent();
        intent.setClass(this, LoginActivity.class);
        // The "logout" extra tells LoginActivity this is a logout; finish keeps this screen off
        // the back stack.
        intent.putExtra("logout", true);
        startActivity(intent);
        finish();

    }

    public void copyId(View v) {
        String str =
                DeviceIdUnique.getUniquePsuedoID_1();

        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(str);
        PublicInterface.toastShowShort(this, "复制成功");
    }

    public String getVerName() {
        // Stays "" if the version lookup throws.
        String verName = "";
        try {
            verName = AppUtils.getAppVersionName(this);
        } catch (Exception e) {
        }

        return verName;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain R.id.moreCopyBt, which the view binding requires.
        return R.layout.activity_more;
    }



    //安卓权限(Ma)
    private void requestPermissionsPhoneState() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(
                Manifest.permission.READ_PHONE_STATE
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // 用户已经同意该权限
                    MyLog.e(TAG, "权限允许了---permission.name:" + permission.name);
                    if (Manifest.permission.READ_PHONE_STATE.equals(permission.name)) {
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 用户拒绝了该权限
                    MyLog.e(TAG, "权限Denied-one---permission.name:" + permission.name);
                    if (Manifest.permission.READ_PHONE_STATE.equals(permission.name)) {
                    }
                } else {
                    // 用户拒绝了该权限
                    MyLog.e(TAG, "权限Denied-two---permission.name:" + permission.name);
                }
            }
        });
    }
}
