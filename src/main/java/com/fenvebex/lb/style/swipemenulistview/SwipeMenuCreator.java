/*
 * Single-method callback that is handed a SwipeMenu to act on.
 */
package com.fenvebex.lb.style.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);

}
