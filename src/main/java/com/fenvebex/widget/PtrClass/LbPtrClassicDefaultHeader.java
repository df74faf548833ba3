package com.fenvebex.widget.PtrClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrUIHandler;
import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.fenvebex.cam.R;
import com.message.module.sharedpreferences.XIpcSharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新头部: 进度圈, 状态文字 (下拉刷新/释放刷新/正在刷新/刷新完成), 上次刷新时间。
 * 设置了 key 才记录和显示上次刷新时间。
 */
public class LbPtrClassicDefaultHeader extends LinearLayout implements PtrUIHandler {

    private final ProgressBar mProgressBar;
    private final TextView mTitleTextView;
    private final TextView mLastUpdateTextView;
    private String mLastUpdateTimeKey;

    public LbPtrClassicDefaultHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        textLayout.setPadding(padding, 0, 0, 0);
        mTitleTextView = new TextView(context);
        mTitleTextView.setText(R.string.pull_to_refresh);
        textLayout.addView(mTitleTextView);
        mLastUpdateTextView = new TextView(context);
        mLastUpdateTextView.setVisibility(GONE);
        textLayout.addView(mLastUpdateTextView);
        addView(textLayout);
    }

    public void setLastUpdateTimeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mLastUpdateTimeKey = key;
    }

    /**
     * 用对象的类名作为 key
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        setLastUpdateTimeKey(object.getClass().getName());
    }

    private SharedPreferences getSharedPreferences() {
        return XIpcSharedPreferences.getSharedPreferencesTime(getContext());
    }

    private void showLastUpdateTime() {
        long lastUpdateTime = mLastUpdateTimeKey == null ? -1 : getSharedPreferences().getLong(mLastUpdateTimeKey, -1);
        if (lastUpdateTime < 0) {
            mLastUpdateTextView.setVisibility(GONE);
        } else {
            String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(lastUpdateTime));
            mLastUpdateTextView.setText(getContext().getString(R.string.ptr_last_update, time));
            mLastUpdateTextView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setText(R.string.pull_to_refresh);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setText(R.string.pull_to_refresh);
        showLastUpdateTime();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgressBar.setVisibility(VISIBLE);
        mTitleTextView.setText(R.string.refreshing);
        mLastUpdateTextView.setVisibility(GONE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setText(R.string.pull_refresh_succeed);
        // 记录本次刷新时间
        if (mLastUpdateTimeKey != null) {
            XIpcSharedPreferences.putLong(getSharedPreferences(), mLastUpdateTimeKey, System.currentTimeMillis());
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        int offsetToRefresh = ptrIndicator.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        // 拉过/退回刷新位置时切换提示
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            if (currentPos >= offsetToRefresh && lastPos < offsetToRefresh) {
                mTitleTextView.setText(R.string.release_to_refresh);
            } else if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
                mTitleTextView.setText(R.string.pull_to_refresh);
            }
        }
    }
}
