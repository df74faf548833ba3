// Stand-in for the cptr pull-to-refresh library: where the pulled header is. Positions are
// in pixels from the top (0 = hidden); a release at or past getOffsetToRefresh() refreshes.
package com.chanven.lib.cptr.indicator;

public class PtrIndicator {
    int currentPos;
    int lastPos;
    int headerHeight;
    boolean underTouch;

    public int getCurrentPosY() {
        return currentPos;
    }

    public int getLastPosY() {
        return lastPos;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public int getOffsetToRefresh() {
        return headerHeight;
    }

    public boolean isUnderTouch() {
        return underTouch;
    }

    /** Sets the new position and remembers the previous one. */
    public void setCurrentPos(int pos) {
        lastPos = currentPos;
        currentPos = pos;
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
    }

    public void setUnderTouch(boolean underTouch) {
        this.underTouch = underTouch;
    }
}
