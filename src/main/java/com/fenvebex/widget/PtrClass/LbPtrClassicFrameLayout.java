/*
 * Pull-to-refresh frame layout that installs the same custom header and load-more footer from all
 * three constructors. The header serves both as the header view and as a registered UI handler.
 * The two last-update setters forward to that header.
 */
package com.fenvebex.widget.PtrClass;

import android.content.Context;
import android.util.AttributeSet;

import com.chanven.lib.cptr.PtrFrameLayout;

public class LbPtrClassicFrameLayout extends PtrFrameLayout {

    private LbPtrClassicDefaultHeader mPtrClassicHeader;

    public LbPtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public LbPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LbPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new LbPtrClassicDefaultHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        // Setting the header only places it in the layout; registering it as a UI handler is what
        // lets it react to pull state changes.
        addPtrUIHandler(mPtrClassicHeader);

        LbDefaultLoadMoreViewFooter footer = new LbDefaultLoadMoreViewFooter();
        setFooterView(footer);
    }

    public LbPtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    public void setLastUpdateTimeKey(String key) {
        // The field is null only until initViews runs, so after any constructor returns this check
        // always passes.
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
        }
    }
}
