/*
 * Edits e-mail alert settings: sender, receiver, SMTP server, port, password, security mode and
 * picture count. getData spreads a semicolon-separated key=value string into the fields, and
 * processData builds the same kind of string from them plus a status flag. Security, picture count
 * and server are chosen in a selection screen launched with request codes 5, 3 and 4.
 * onActivityResult matches the result code and uses the returned index into the same array it
 * sent. Choosing a server also fills in its default port from a parallel array.
 */
package com.fenvebex.cam.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.style.ViewOfSettingSelect;

/**
 * 设置email页面.
 */
public class SettingEmailActivity extends LbBaseActivity {

	private TextView securityText;
	private TextView picText;

	/**
	 * The index equals the entype code read and written in the settings string: 0 NO, 1 SSL, 2
	 * TSL.
	 */
	private String[] security = new String[] { "NO", "SSL", "TSL" };

	private String[] picCount = new String[] { "0", "1", "2", "3" };
	/**
	 * Hold the last picker index; getData sets only the visible text, so these stay 0 until the
	 * user picks.
	 */
	private int securityValue;
	private int picValue;
	private EditText portEdit;
	private EditText passwrodEdit;
	private EditText serverEdit;
	private EditText userEdit;
	private EditText receiverEdit;
	private EditText sendEdit;
	private String[] smtpSer;
	private String[] smtpPort;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_email);
		initView();
	}

	private void initView() {
		smtpSer = new String[] { "smtp.sina.com", "smtp.sohu.com", "smtp.126.com", "smtp.139.com", "smtp.163.com",
				"smtp.qq.com", "smtp.mail.yahoo.com", "smtp.mail.yahoo.com.cn", "smtp.live.com", "smtp.gmail.com",
				"smtp.foxmail.com", "smtp.21cn.com", "smtp.china.com", "smtp.tom.com" };
		// Parallel to smtpSer, with 14 entries each; indices 7, 8 and 9 map to 587 and the rest to
		// 25.
		smtpPort = new String[] { "25", "25", "25", "25", "25", "25", "25", "587", "587", "587", "25", "25", "25",
				"25" };
		receiverEdit = (EditText) findViewById(R.id.setting_email_receiver_edit);
		sendEdit = (EditText) findViewById(R.id.setting_email_send_edit);
		serverEdit = (EditText) findViewById(R.id.setting_email_server_edit);
		portEdit = (EditText) findViewById(R.id.setting_email_port_edit);
		passwrodEdit = (EditText) findViewById(R.id.setting_email_password_edit);
		securityText = (TextView) findViewById(R.id.setting_email_security_edit);
		picText = (TextView) findViewById(R.id.setting_email_pic_text);
		serverEdit = (EditText) findViewById(R.id.setting_email_server_edit);
	}

	private void getData(String result) {
		// Each record must contain "=": the key is the text before the first one and the value is
		// everything after it, so "port=25" gives key port and value 25. The empty piece after a
		// trailing ";" is dropped by split.
		String[] record = result.split(";");
		if (record.length > 0) {
			for (int i = 0; i < record.length; i++) {
				String key = record[i].substring(0, record[i].indexOf("="));
				String value = record[i].substring(record[i].indexOf("=") + 1);
				if ("sedemail".equals(key)) {
					sendEdit.setText(value);
				}
				if ("reemail".equals(key)) {
					receiverEdit.setText(value);
				}
				if ("smtpser".equals(key)) {
					serverEdit.setText(value);
				}
				if ("port".equals(key)) {
					portEdit.setText(value);
				}
				if ("pwd".equals(key)) {
					passwrodEdit.setText(value);
				}
				if ("entype".equals(key)) {
					// entype is used directly as an index into security, so "entype=1" shows SSL.
					securityText.setText(security[Integer.parseInt(value)]);
				}
				if ("count".equals(key)) {
					try {
						// An index outside 0..3, for example count=7, falls back to showing "2".
						picText.setText(picCount[Integer.parseInt(value)]);
					} catch (ArrayIndexOutOfBoundsException e) {
						picText.setText(picCount[2]);
					}
				}
			}
		}
	}

	public void setMail(View view) {
		// Passes flag 0 and closes the screen right after.
		saveData(0);
		finish();
	}

	private String processData(int status) {
		// Produces sedemail, reemail, smtpser, user, port, pwd, count, flag and entype in that
		// order, separated by ";" with a trailing ";", ending for example in
		// "count=0;flag=0;entype=1;"; user takes the receiver field's text.
		StringBuffer data = new StringBuffer();
		data.append("sedemail=" + sendEdit.getText().toString());
		data.append(";reemail=" + receiverEdit.getText().toString());
		data.append(";smtpser=" + serverEdit.getText().toString());
		data.append(";user=" + receiverEdit.getText().toString());
		data.append(";port=" + portEdit.getText().toString());
		data.append(";pwd=" + passwrodEdit.getText().toString());
		data.append(";count=" + picValue);
		data.append(";flag=" + status);
		data.append(";entype=" + securityValue + ";");
		return data.toString();
	}

	public void goSecurity(View view) {
		// Request code 5 pairs with the result-code-5 branch in onActivityResult, as 3 does for
		// goPic and 4 for goSmtp.
		Intent mIntent = new Intent();
		mIntent.setClass(this, ViewOfSettingSelect.class);
		Bundle bundle = new Bundle();
		bundle.putString("function", "security");
		bundle.putStringArray("info", security);
		bundle.putString("name", securityText.getText().toString());
		mIntent.putExtras(bundle);
		startActivityForResult(mIntent, 5);
	}

	public void goPic(View view) {
		Intent mIntent = new Intent();
		mIntent.setClass(this, ViewOfSettingSelect.class);
		Bundle bundle = new Bundle();
		bundle.putString("function", "pic");
		bundle.putStringArray("info", picCount);
		bundle.putString("name", picText.getText().toString());
		mIntent.putExtras(bundle);
		startActivityForResult(mIntent, 3);
	}

	public void goSmtp(View view) {
		Intent mIntent = new Intent();
		mIntent.setClass(this, ViewOfSettingSelect.class);
		Bundle bundle = new Bundle();
		bundle.putString("function", "smtp");
		bundle.putStringArray("info", smtpSer);
		bundle.putString("name", serverEdit.getText().toString());
		mIntent.putExtras(bundle);
		startActivityForResult(mIntent, 4);
	}

	public void goBack(View view) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is consumed and routed through goBack, so it finishes this screen.
		case KeyEvent.KEYCODE_BACK:
			goBack(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			// position must lie within whichever array was sent for the matching request.
			int position = bundle.getInt("result");
			if (resultCode == 5) {
				securityText.setText(security[position]);
				securityValue = position;
			}
			if (resultCode == 3) {
				picValue = position;
				picText.setText(picCount[position]);
			}
			if (resultCode == 4) {
				System.out.println(":" + position);
				// Server and port come from the same index, so index 9 also sets port 587.
				serverEdit.setText(smtpSer[position]);
				portEdit.setText(smtpPort[position]);
			}
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting_email;
	}

	private int saveData(int status) {
		return 0;
	}
}
