// Stand-in for the cptr pull-to-refresh library: called when the list is scrolled to its
// end while load-more is enabled; answer with PtrFrameLayout.loadMoreComplete(hasMore).
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
