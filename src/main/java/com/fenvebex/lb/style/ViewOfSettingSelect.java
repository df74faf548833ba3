/*
 * Shows a list of option strings taken from the launching intent, marks the entry equal to the
 * passed current name, and closes as soon as a row is tapped. The intent's "function" extra picks
 * the title for two cases and picks the result code sent back. The tapped row's index is kept in
 * result and put into the returned intent under "result". The back key or goBack closes the screen
 * without calling setResult.
 */
package com.fenvebex.lb.style;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvebex.cam.R;

public class ViewOfSettingSelect extends Activity {


    private TextView backTv, titleTv;
    private ListView selectList;
    private xSelectArrayAdapter listAdapter;
    public static final int resolution_CODE = 0x01;//高级设置-分辨率

    //外部setting
    public static final int STREAM_CODE = 0x01;    //外部setting-码率
    public static final int SENS_CODE = 0x02;       //外部setting-灵敏度
    public static final int PIC_CODE = 0x03;        //外部setting-图像
    public static final int SMTP_CODE = 0x04;       //外部setting-邮箱
    public static final int SECURITY_CODE = 0x05;   //外部setting-qq安全邮箱

    public static final int MODE_CODE = 6;
    public static final int POSTION_CODE = 7;
    public static final int REBOOT_CODE = 8;

    public static final int HISTORY_CODE = 9;

    //需要加载的数据
    private int result;
    private String name;
    private String[] info;
    private String function;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_select);

        // info holds the rows, function picks the title and result code, and name is the entry
        // shown as selected; each is null if the caller left it out, and a null info gives an
        // empty list.
        info = getIntent().getStringArrayExtra("info");
        function = getIntent().getStringExtra("function");
        name = getIntent().getStringExtra("name");

        backTv = (TextView) findViewById(R.id.back_tv);
        titleTv = (TextView) findViewById(R.id.title_tv);


        // Only sens and resolution set a title here; any other function keeps the layout's own
        // title text.
        if("sens".equals(function)){
            titleTv.setText(R.string.setting_gsensnor);
        }else if("resolution".equals(function)){
            titleTv.setText(R.string.setting_record_quality);
        }

        listAdapter = new xSelectArrayAdapter(this, info, name);
        selectList = (ListView) findViewById(R.id.setting_select_list);
        selectList.setAdapter(listAdapter);
        selectList.setOnItemClickListener(new ListViewItemClickListener());
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * onItemClick calls this with a null view, and the view is not read. Each check compares
     * function separately; the strings differ, so at most one matches, and an unknown or null
     * function sets no result code.
     */
    public void select(View view) {
        Intent intent = new Intent();

        if("position".equals(function)){
            setResult(POSTION_CODE, intent);
        }

        if("mode".equals(function)){
            setResult(MODE_CODE, intent);
        }

        if("smtp".equals(function)){
            setResult(SMTP_CODE, intent);
        }

        if("security".equals(function)){
            setResult(SECURITY_CODE, intent);
        }

        if("pic".equals(function)){
            setResult(PIC_CODE, intent);
        }

        if("stream".equals(function)){
            setResult(STREAM_CODE, intent);
        }

        if("sens".equals(function)){
            setResult(SENS_CODE, intent);
        }

        if("history".equals(function)){
            setResult(HISTORY_CODE, intent);
        }

        if("resolution".equals(function)){
            setResult(resolution_CODE, intent);
        }

        // Stores the tapped index, so tapping the third row sends 2.
        intent.putExtra("result", result);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and consumes the event; every other key goes to the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class ListViewItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Records the index, moves the mark to the tapped text, redraws, then returns at once
            // through select.
            result = position;
            // getView marks rows by string equality with name, so if info holds the tapped text
            // twice, both copies are marked.
            listAdapter.name = info[position];
            listAdapter.notifyDataSetChanged();
            select(null);
        }

    }
}
