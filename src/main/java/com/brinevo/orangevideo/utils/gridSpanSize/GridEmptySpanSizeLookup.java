/*
 * Span lookup for a grid whose list may be empty.
 */
package com.brinevo.orangevideo.utils.gridSpanSize;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

/**
 * Gives each item one span, and the empty row, shown while the list has no items, the whole width.
 */
public class GridEmptySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final List<?> list;
    private final int spanCount;

    public GridEmptySpanSizeLookup(List<?> list, int spanCount) {
        this.list = list;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // The list is read on every call, so the result follows later changes. With spanCount 3,
        // an empty or null list gives 3, and once the list holds items every position gives 1.
        return list == null || list.isEmpty() ? spanCount : 1;
    }
}
