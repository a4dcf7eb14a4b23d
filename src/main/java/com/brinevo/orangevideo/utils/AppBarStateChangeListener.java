/*
 * Turns AppBarLayout offset callbacks into three states and reports each change once. Every offset
 * is first passed to onScrollOffset and then classified. onStateChanged fires only when the new
 * state differs from the last one recorded.
 */
package com.brinevo.orangevideo.utils;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        /**
         * 展开状态
         */
        EXPANDED,
        /**
         * 折叠状态
         */
        COLLAPSED,
        /**
         * 中间状态
         */
        IDLE
    }

    /**
     * Starting at IDLE means a first offset partway open produces no state callback.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        onScrollOffset(appBarLayout, verticalOffset);

        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }

    }


    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public void onScrollOffset(AppBarLayout appBarLayout, int offsetY) {

    }
}
