// Stand-in for the cptr pull-to-refresh library: a container of one content view (a list)
// and a header. Pulling the content down while it is at its top drags the header into
// view; releasing past the header's height starts a refresh (PtrHandler.onRefreshBegin)
// until refreshComplete(). With load-more enabled, scrolling a RecyclerView or ListView
// content to its end calls OnLoadMoreListener.loadMore() until loadMoreComplete(hasMore).
package com.chanven.lib.cptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;
    private static final float RESISTANCE = 1.7f;

    private View header;
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private final PtrIndicator indicator = new PtrIndicator();
    private byte status = PTR_STATUS_INIT;
    private final int touchSlop;
    private float downX, downY, lastY;
    private boolean pulling;
    private ValueAnimator animator;

    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean hasMore = true;
    private OnLoadMoreListener onLoadMoreListener;
    private ILoadMoreViewFactory footerFactory;
    private ILoadMoreViewFactory.ILoadMoreView footer;
    private View listView;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        addView(header, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!uiHandlers.contains(handler)) uiHandlers.add(handler);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    /** Shows the header and starts a refresh as if the user had pulled. */
    public void autoRefresh() {
        if (status != PTR_STATUS_INIT) return;
        status = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : uiHandlers) h.onUIRefreshPrepare(this);
        startRefresh();
    }

    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) return;
        status = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : uiHandlers) h.onUIRefreshComplete(this);
        animateTo(0);
    }

    /** Holds the header fully shown and runs the handler (which may complete at once). */
    private void startRefresh() {
        status = PTR_STATUS_LOADING;
        animateTo(indicator.getHeaderHeight());
        for (PtrUIHandler h : uiHandlers) h.onUIRefreshBegin(this);
        if (ptrHandler != null) ptrHandler.onRefreshBegin(this);
    }

    private void tryReset() {
        if (indicator.getCurrentPosY() == 0 && (status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE)) {
            status = PTR_STATUS_INIT;
            for (PtrUIHandler h : uiHandlers) h.onUIReset(this);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) return getChildAt(i);
        }
        return null;
    }

    private void movePos(int pos) {
        pos = Math.max(0, pos);
        int delta = pos - indicator.getCurrentPosY();
        indicator.setCurrentPos(pos);
        if (delta == 0) return;
        if (header != null) header.offsetTopAndBottom(delta);
        View content = content();
        if (content != null) content.offsetTopAndBottom(delta);
        invalidate();
        for (PtrUIHandler h : uiHandlers) h.onUIPositionChange(this, indicator.isUnderTouch(), status, indicator);
    }

    private void animateTo(final int target) {
        if (animator != null) animator.cancel();
        if (indicator.getCurrentPosY() == target) {
            tryReset();
            return;
        }
        animator = ValueAnimator.ofInt(indicator.getCurrentPosY(), target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                movePos((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) tryReset();
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = content();
        if (!isEnabled() || content == null || header == null) return super.dispatchTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = lastY = e.getY();
                pulling = false;
                indicator.setUnderTouch(true);
                if (animator != null && indicator.getCurrentPosY() > 0) animator.cancel();
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = e.getY() - lastY;
                lastY = e.getY();
                if (!pulling) {
                    float totalY = e.getY() - downY;
                    boolean down = totalY > touchSlop && totalY > Math.abs(e.getX() - downX);
                    boolean canPull = indicator.getCurrentPosY() > 0
                            || (down && (ptrHandler == null || ptrHandler.checkCanDoRefresh(this, content, header)));
                    if (!canPull) return super.dispatchTouchEvent(e);
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    if (status == PTR_STATUS_INIT) {
                        status = PTR_STATUS_PREPARE;
                        for (PtrUIHandler h : uiHandlers) h.onUIRefreshPrepare(this);
                    }
                }
                movePos(indicator.getCurrentPosY() + Math.round(dy / RESISTANCE));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                indicator.setUnderTouch(false);
                boolean wasPulling = pulling;
                pulling = false;
                if (indicator.getCurrentPosY() > 0 || wasPulling) onRelease();
                return wasPulling || super.dispatchTouchEvent(e);
        }
        return super.dispatchTouchEvent(e);
    }

    private void onRelease() {
        if (status == PTR_STATUS_LOADING) {
            animateTo(Math.min(indicator.getCurrentPosY(), indicator.getHeaderHeight()));
        } else if (status == PTR_STATUS_PREPARE && indicator.getHeaderHeight() > 0
                && indicator.getCurrentPosY() >= indicator.getOffsetToRefresh()) {
            startRefresh();
        } else {
            animateTo(0);
        }
    }

    // ---- load more ----

    public void setFooterView(ILoadMoreViewFactory factory) {
        this.footerFactory = factory;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (enable) attachLoadMore();
        if (footer != null) footer.setFooterVisibility(enable);
    }

    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        if (footer == null) return;
        if (hasMore) footer.showNormal();
        else footer.showNomore();
    }

    private void tryLoadMore() {
        if (!loadMoreEnable || loadingMore || !hasMore || onLoadMoreListener == null || isRefreshing()) return;
        loadingMore = true;
        attachLoadMore();
        if (footer != null) footer.showLoading();
        onLoadMoreListener.loadMore();
    }

    private static View findList(View v) {
        if (v instanceof RecyclerView || v instanceof AbsListView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hooks the end-of-list watch onto the content and adds the footer (once each). */
    private void attachLoadMore() {
        if (listView == null) {
            listView = findList(content());
            if (listView instanceof RecyclerView) {
                ((RecyclerView) listView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) tryLoadMore();
                    }
                });
            } else if (listView instanceof AbsListView) {
                ((AbsListView) listView).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) tryLoadMore();
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }
                });
            }
        }
        if (footer != null || footerFactory == null || listView == null) return;
        if (listView instanceof RecyclerView && !(((RecyclerView) listView).getAdapter() instanceof RecyclerAdapterWithHF)) return;
        footer = footerFactory.madeLoadMoreView();
        footer.init(new ILoadMoreViewFactory.FootViewAdder() {
            @Override
            public View addFootView(View view) {
                if (listView instanceof RecyclerView) {
                    ((RecyclerAdapterWithHF) ((RecyclerView) listView).getAdapter()).addFooter(view);
                } else if (listView instanceof ListView) {
                    ((ListView) listView).addFooterView(view);
                }
                return view;
            }

            @Override
            public View addFootView(int layoutId) {
                return addFootView(LayoutInflater.from(getContext()).inflate(layoutId, (ViewGroup) listView, false));
            }

            @Override
            public View getContentView() {
                return listView;
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryLoadMore();
            }
        });
        footer.setFooterVisibility(loadMoreEnable);
        footer.showNormal();
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = 0, maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxW = Math.max(maxW, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            if (child != header) maxH = Math.max(maxH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(resolveSize(maxW + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        if (header != null) indicator.setHeaderHeight(header.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pos = indicator.getCurrentPosY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin + pos - (child == header ? child.getMeasuredHeight() : 0);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
