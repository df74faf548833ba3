package com.fenvebex.widget.PtrClass;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.fenvebex.cam.R;

/**
 * 列表底部的加载更多: 点击加载更多 / 正在加载 / 加载失败 / 没有更多。
 */
public class LbDefaultLoadMoreViewFooter implements ILoadMoreViewFactory {

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new LoadMoreHelper();
    }

    private static class LoadMoreHelper implements ILoadMoreView {

        private TextView footerView;

        @Override
        public void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener) {
            footerView = new TextView(footViewHolder.getContentView().getContext());
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footerView.setGravity(Gravity.CENTER);
            int padding = (int) (12 * footerView.getResources().getDisplayMetrics().density);
            footerView.setPadding(0, padding, 0, padding);
            footViewHolder.addFootView(footerView);
            footerView.setOnClickListener(onClickLoadMoreListener);
            showNormal();
        }

        @Override
        public void showNormal() {
            footerView.setText(R.string.ptr_load_more);
        }

        @Override
        public void showLoading() {
            footerView.setText(R.string.pull_loading);
        }

        @Override
        public void showFail(Exception e) {
            footerView.setText(R.string.pull_load_fail);
        }

        @Override
        public void showNomore() {
            footerView.setText(R.string.ptr_no_more);
        }

        @Override
        public void setFooterVisibility(boolean isVisible) {
            footerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
