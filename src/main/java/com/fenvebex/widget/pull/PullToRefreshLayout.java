package com.fenvebex.widget.pull;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvebex.cam.R;

/**
 * 下拉刷新、上拉加载。布局里只放一个 PullableListView, 头部和尾部在这里加上。
 * 下拉超过头部高度松手 → OnPullListener.onRefresh, 上拉超过尾部高度松手 → onLoadMore;
 * 数据回来后调用 refreshFinish / loadmoreFinish, 显示结果 1 秒后收回。
 */
public class PullToRefreshLayout extends RelativeLayout {

    // 状态
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;
    // 刷新/加载结果
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private int state = -1;
    private OnPullListener mListener;
    private float lastY;
    private float pullDownY;        // 下拉距离 (>=0)
    private float pullUpY;          // 上拉距离 (<=0)
    private final float refreshDist; // 松手即刷新/加载的距离
    private PullableListView pullableView;
    private final TextView refreshView;
    private final TextView loadmoreView;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animateTo(0, 0);
        }
    };

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshDist = 60 * getResources().getDisplayMetrics().density;
        refreshView = createStateView(context);
        loadmoreView = createStateView(context);
    }

    private TextView createStateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setHeight((int) refreshDist);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pullableView = (PullableListView) getChildAt(0);
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(loadmoreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        changeState(INIT);
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    public View getPullableView() {
        return pullableView;
    }

    /**
     * @param refreshResult SUCCEED 或 FAIL
     */
    public void refreshFinish(int refreshResult) {
        refreshView.setText(refreshResult == SUCCEED ? R.string.pull_refresh_succeed : R.string.pull_refresh_fail);
        hideAfterResult();
    }

    /**
     * @param refreshResult SUCCEED 或 FAIL
     */
    public void loadmoreFinish(int refreshResult) {
        loadmoreView.setText(refreshResult == SUCCEED ? R.string.pull_load_succeed : R.string.pull_load_fail);
        hideAfterResult();
    }

    private void hideAfterResult() {
        state = DONE;
        removeCallbacks(hideRunnable);
        if (pullDownY == 0 && pullUpY == 0) {
            changeState(INIT);
        } else {
            postDelayed(hideRunnable, 1000);
        }
    }

    private void changeState(int to) {
        if (state == to) {
            return;
        }
        state = to;
        switch (to) {
            case INIT:
                refreshView.setText(R.string.pull_to_refresh);
                loadmoreView.setText(R.string.pull_up_to_load);
                break;
            case RELEASE_TO_REFRESH:
                refreshView.setText(R.string.release_to_refresh);
                break;
            case REFRESHING:
                refreshView.setText(R.string.refreshing);
                break;
            case RELEASE_TO_LOAD:
                loadmoreView.setText(R.string.pull_release_to_load);
                break;
            case LOADING:
                loadmoreView.setText(R.string.pull_loading);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动的一半作为拉动距离
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (state != INIT && state != RELEASE_TO_REFRESH && state != RELEASE_TO_LOAD) {
                    break;
                }
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && pullableView.canPullDown())) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    changeState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
                } else if (pullUpY < 0 || (dy < 0 && pullableView.canPullUp())) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    changeState(-pullUpY >= refreshDist ? RELEASE_TO_LOAD : INIT);
                } else {
                    break;
                }
                requestLayout();
                // 拉动中列表不再处理这次手势 (不滚动、不点击)
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    animateTo(refreshDist, 0);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    animateTo(0, -refreshDist);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (state == INIT && (pullDownY > 0 || pullUpY < 0)) {
                    animateTo(0, 0);
                }
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void animateTo(final float toDownY, final float toUpY) {
        final float fromDownY = pullDownY;
        final float fromUpY = pullUpY;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                pullDownY = fromDownY + (toDownY - fromDownY) * f;
                pullUpY = fromUpY + (toUpY - fromUpY) * f;
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 结果显示完收回后回到初始状态
                if (state == DONE) {
                    changeState(INIT);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int top = (int) (pullDownY + pullUpY);
        int bottom = top + pullableView.getMeasuredHeight();
        refreshView.layout(0, top - refreshView.getMeasuredHeight(), width, top);
        pullableView.layout(0, top, width, bottom);
        loadmoreView.layout(0, bottom, width, bottom + loadmoreView.getMeasuredHeight());
    }

    public interface OnPullListener {
        /**
         * 下拉刷新
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 上拉加载
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
