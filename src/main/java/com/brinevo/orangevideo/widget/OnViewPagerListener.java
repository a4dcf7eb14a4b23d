/*
 * Callbacks for a page becoming current, the first page attaching, and a page leaving the screen.
 */
package com.brinevo.orangevideo.widget;

import android.view.View;

/**
 * 页面切换 监听器
 */
public interface OnViewPagerListener {
    void onPageSelected(int position, boolean isLastOfAllLoaded, View itemView);
    void onInitComplete(View itemView);
    void onPageRelease(boolean isNext, int position, View itemView);
}
