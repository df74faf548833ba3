// Stand-in for the cptr pull-to-refresh library: makes the footer shown under the list
// while load-more is enabled (PtrFrameLayout.setFooterView).
package com.chanven.lib.cptr.loadmore;

import android.view.View;

public interface ILoadMoreViewFactory {
    ILoadMoreView madeLoadMoreView();

    interface ILoadMoreView {
        /**
         * Builds the footer and adds it with footViewAdder; onClickLoadMoreListener, set on the
         * footer, loads again when the footer is tapped.
         */
        void init(FootViewAdder footViewAdder, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showLoading();

        void showFail(Exception e);

        void showNomore();

        void setFooterVisibility(boolean isVisible);
    }

    interface FootViewAdder {
        View addFootView(View view);

        View addFootView(int layoutId);

        /** The list the footer goes under. */
        View getContentView();
    }
}
