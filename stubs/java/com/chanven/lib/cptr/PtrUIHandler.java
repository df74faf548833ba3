// Stand-in for the cptr pull-to-refresh library: a header (or other view) that follows the
// pull. Order: onUIRefreshPrepare when a pull starts, onUIPositionChange on every move,
// onUIRefreshBegin when the refresh starts, onUIRefreshComplete when it ends, onUIReset
// when the header is back at the top.
package com.chanven.lib.cptr;

import com.chanven.lib.cptr.indicator.PtrIndicator;

public interface PtrUIHandler {
    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
