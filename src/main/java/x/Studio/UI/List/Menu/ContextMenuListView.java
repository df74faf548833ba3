/*
 * A ListView that shows its press highlight only while a finger is down on a row: ACTION_DOWN over
 * a row installs the context-menu selector and ACTION_UP removes it, while every event still
 * passes to the normal ListView interception.
 */
package x.Studio.UI.List.Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import x.Studio.Ali.R;

public class ContextMenuListView extends ListView {
    public ContextMenuListView(Context context) {
        super(context);
    }

    public ContextMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ContextMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // pointToPosition gives INVALID_POSITION for a touch outside any row, so such
                // presses get no highlight.
                int itemnum = pointToPosition(x, y);
                if (itemnum != AdapterView.INVALID_POSITION) setSelector(R.drawable.context_menu_item_selector);
                break;
            case MotionEvent.ACTION_UP:
                setSelector(null);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
