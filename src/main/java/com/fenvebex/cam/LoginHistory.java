/*
 * Shows saved accounts from the Account store in a swipe-menu list, where the user can delete an
 * account or pick one. Picking one writes its user and password to SharedPreferencesMaganger and
 * returns HISTORY_CODE. Deleting removes it from the store and the list, and clears the saved
 * credentials when it is the current user. Back, goBack and a pick all leave through select().
 */
package com.fenvebex.cam;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvebex.lb.activity.LbBaseActivity;
import com.fenvebex.lb.bean.AccountInfo;
import com.fenvebex.lb.db.Account;
import com.fenvebex.lb.style.DensityUtil;
import com.fenvebex.lb.style.PullToRefreshSwipeMenuListView;
import com.fenvebex.lb.style.swipemenulistview.SwipeMenu;
import com.fenvebex.lb.style.swipemenulistview.SwipeMenuCreator;
import com.fenvebex.lb.style.swipemenulistview.SwipeMenuItem;
import com.fenvebex.lb.style.ui.xHistoryListAdapter;
import com.fenvebex.util.SharedPreferencesMaganger;

import java.util.List;

public class LoginHistory extends LbBaseActivity {
    /**
     * Result code set on every exit through select().
     */
    public static final int HISTORY_CODE = 9;
    public static final int resolution_CODE = 1;
    private String[] info;
    private String function;
    private PullToRefreshSwipeMenuListView selectList;
    private List<AccountInfo> accountList;
    private AccountInfo accountInfo;
    private Account account;
    private String name;
    private int result;
    private xHistoryListAdapter listAdapter;
    private TextView backTv, titleTv;
    public SwipeMenuCreator creator;

    @Override
    protected void initData() {
        // The store is created here and again in getHistoryUser; the later instance is the one
        // kept.
        account = new Account(this);
        backTv = (TextView) findViewById(R.id.back_tv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        getHistoryUser();
        // The adapter also receives the user name currently saved in shared preferences.
        listAdapter = new xHistoryListAdapter(this, accountList, SharedPreferencesMaganger.getUser(this));
        selectList = (PullToRefreshSwipeMenuListView) findViewById(R.id.history_list);
        selectList.setAdapter(listAdapter);
        selectList.setOnItemClickListener(new ListViewItemClickListener());
        // Pull-to-refresh is turned off, so the list only scrolls and swipes.
        selectList.setPullRefreshEnable(false);
        selectList.setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row leaves the list only if the store delete succeeds. The menu position
                // indexes accountList directly, unlike item clicks, which subtract one.
                if (account.del(accountList.get(position).getUser())) {
                    // If the deleted account is the saved current user, its saved name and
                    // password are cleared as well.
                    if (accountList.get(position).getUser().equals(SharedPreferencesMaganger.getUser(LoginHistory.this))) {
                        SharedPreferencesMaganger.clearUser(LoginHistory.this);
                        SharedPreferencesMaganger.clearLoginPwd(LoginHistory.this);
                    }
                    accountList.remove(position);
                    listAdapter.DataSource = accountList;
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
        // Every row gets a single delete item, red and 80 dp wide, with white 18-size text.
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(LoginHistory.this, 80));
                // set item title
                deleteItem.setTitle(R.string.device_delete);
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        selectList.setMenuCreator(creator);
    }


    private void getHistoryUser() {
        account = new Account(LoginHistory.this);
        accountList = account.GetUserList();
    }


    public void goBack(View view) {
        select(null);
    }


    public void select(View view) {
        Intent userListIntent = new Intent();
        // The intent has no extras; the chosen account is passed only through shared preferences.
        setResult(HISTORY_CODE, userListIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                select(null);
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);

    }

    class ListViewItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Item-click positions are one above the account index: position 1 maps to accountList
            // index 0.
            accountInfo = accountList.get(position - 1);
            SharedPreferencesMaganger.setUser(LoginHistory.this, accountInfo.getUser());
            SharedPreferencesMaganger.setLoginPwd(LoginHistory.this, accountInfo.getPassword());
            select(null);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }
}
