package com.hn.qiangzi.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for the MagicIndicator library's page indicator (a view drawn over the titles, e.g. a
 * line under the selected one): told which page is selected.
 */
public interface IPagerIndicator {
    void onPageSelected(int index);
}
