/*
 * Callbacks from a touch view: a touch-start event, and a swipe direction code.
 */
package com.fenvebex.lb.style.ui;

public interface IOnDisplayManagerViewListener {
    void onTouchStart();

    void onMove(int direction);
}
