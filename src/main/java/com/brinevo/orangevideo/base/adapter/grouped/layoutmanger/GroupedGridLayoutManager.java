/*
 * Grid layout manager for the grouped adapter that installs its own span lookup. A row the adapter
 * types as a child takes the span returned by getSpanSize(groupPosition, childPosition), and every
 * other row fills the whole row. The lookup queries the adapter at layout time, so the adapter
 * only needs to be set before the first layout pass.
 */
package com.brinevo.orangevideo.base.adapter.grouped.layoutmanger;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.base.adapter.grouped.adapter.GroupedRecyclerViewAdapter;

/**
 * 描述:
 * 1.限制外部设置setSpanSizeLookup
 * 2.子项的跨度由getSpanSize(groupPosition, childPosition)决定，其余项占满一行
 */
public class GroupedGridLayoutManager extends GridLayoutManager {
    /**
     * Read by the span lookup on every layout; while it is null every row spans the full width.
     */
    private GroupedRecyclerViewAdapter adapter;

    public GroupedGridLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        this.adapter = adapter;
        initSpanSizeLookup();
    }

    public GroupedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount, orientation, reverseLayout);
        this.adapter = adapter;
        initSpanSizeLookup();
    }

    public GroupedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, GroupedRecyclerViewAdapter adapter) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.adapter = adapter;
        initSpanSizeLookup();
    }



    /**
     * Calls the superclass setter directly because this class's own setSpanSizeLookup override
     * ignores every call.
     */
    private void initSpanSizeLookup() {
        super.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount = getSpanCount();
                // Example: with spanCount 3 and the default span of 1, three children of a group
                // share one row, while the next group's header takes all 3 spans and starts a new
                // row.
                if (adapter != null && adapter.getPositionType(position) == R.integer.type_child) {
                    int groupPosition = adapter.getGroupPositionForPosition(position);
                    int childPosition = adapter.getChildPositionForPosition(groupPosition, position);
                    return GroupedGridLayoutManager.this.getSpanSize(groupPosition, childPosition);
                }
                return spanCount;
            }
        });
    }

    /**
     * 限制外部设置setSpanSizeLookup
     */
    @Override
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    }

    /**
     * 返回子项所占的跨度，默认为1
     */
    public int getSpanSize(int groupPosition, int childPosition) {
        // Override to change child widths; the value is handed to GridLayoutManager unchanged, so
        // keep it between 1 and getSpanCount().
        return 1;
    }

}
