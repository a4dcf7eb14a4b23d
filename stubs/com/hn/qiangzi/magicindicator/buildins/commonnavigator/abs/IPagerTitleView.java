package com.hn.qiangzi.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for the MagicIndicator library's page title (a view): told when its page is selected
 * and deselected.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
