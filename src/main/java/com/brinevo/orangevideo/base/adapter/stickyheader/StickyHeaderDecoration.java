/*
 * Draws a sticky section header above the RecyclerView's items, using the callback to group
 * adapter positions by header id. getItemOffsets reserves the header's height above the first item
 * of each section. onDrawOver paints one header per visible section on top of the children, and
 * pins the first visible section's header to the top until the next section's header pushes it up.
 * Header holders are created, bound and measured once per header id, then reused from a cache that
 * both passes share.
 */
package com.brinevo.orangevideo.base.adapter.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 处理分组粘性头部
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private StickyHeaderCallback callback;
    /**
     * Keyed by header id; entries are never removed or rebound here, so a cached header keeps the
     * content it was first bound with.
     */
    private LongSparseArray<RecyclerView.ViewHolder> headerCache;

    public StickyHeaderDecoration(StickyHeaderCallback callback) {
        this.callback = callback;
        headerCache = new LongSparseArray<>();
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        // Only the first position of a section gets the gap, so the header sits in space the list
        // leaves for it instead of covering an item.
        if (position != RecyclerView.NO_POSITION && hasHeader(position) && isSectionStart(position)) {
            top = getHeaderViewHolder(parent, position).itemView.getHeight();
        }
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Children are visited in layout order, so drawing only when the id changes gives one
        // header per visible section.
        long previousHeaderId = -1;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && hasHeader(position)) {
                long headerId = callback.getHeaderId(position);
                if (headerId != previousHeaderId) {
                    previousHeaderId = headerId;
                    View headerView = getHeaderViewHolder(parent, position).itemView;
                    c.save();
                    int left = child.getLeft();
                    int top = getHeaderTop(parent, child, headerView, position, i);
                    c.translate(left, top);
                    headerView.setTranslationX(left);
                    headerView.setTranslationY(top);
                    headerView.draw(c);
                    c.restore();
                }
            }
        }
    }

    protected boolean isSectionStart(int position) {
        // Position 0 has no previous item to compare with, so it always starts a section.
        if (position == 0) {
            return true;
        }

        long headerId = callback.getHeaderId(position);
        long prevHeaderId = callback.getHeaderId(position - 1);
        return headerId != prevHeaderId;
    }

    public boolean hasHeader(int position) {
        return callback.getHeaderId(position) != StickyHeaderCallback.NO_HEADER_ID;
    }

    /**
     * 从缓存获取头部，没有时创建、测量并放入缓存
     */
    private RecyclerView.ViewHolder getHeaderViewHolder(RecyclerView parent, int position) {
        long headerId = callback.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(headerId);
        if(null == holder){
            holder = callback.createHeaderViewHolder(parent);
            View headerView = holder.itemView;
            callback.bindHeaderViewHolder(holder, position);

            // The header gets the parent's measured width minus its horizontal padding and an
            // unrestricted height, so its layout params decide the width and its content decides
            // the height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);
            headerView.measure(childWidth, childHeight);
            // Laid out at the origin; onDrawOver places it by translating the canvas.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            headerCache.put(headerId, holder);
        }
        return holder;
    }

    /**
     * 获取最终显示的头部的 y 轴偏移量
     *
     * @param parent 父视图
     * @param child 当前项布局
     * @param headerView 头部视图
     * @param position 位置
     * @param layoutPos child 在显示项中的下标
     */
    private int getHeaderTop(RecyclerView parent, View child, View headerView, int position, int layoutPos) {
        int headerHeight = headerView.getHeight();
        int top = ((int) child.getY()) - headerHeight;
        // Only the first visible child's header sticks; headers of later sections are drawn
        // directly above their own first item.
        if (layoutPos == 0) {
            final int count = parent.getChildCount();
            final long currentId = callback.getHeaderId(position);
            for (int i = 1; i < count; i++) {
                int adapterPos = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (adapterPos != RecyclerView.NO_POSITION) {
                    long nextId = callback.getHeaderId(adapterPos);
                    if (nextId != currentId) {
                        final View next = parent.getChildAt(i);
                        // Example: the next section's item is at y 80 and both headers are 50
                        // high, so 80 - 100 = -20 and the sticky header is drawn 20 pixels above
                        // the top, pushed up by the incoming one.
                        final int offset = ((int) next.getY()) - (headerHeight + getHeaderViewHolder(parent, adapterPos).itemView.getHeight());
                        if (offset < 0) {
                            return offset;
                        } else {
                            break;
                        }
                    }
                }
            }
            // When no following section is close, the header is clamped to 0 so it stays at the
            // top even after its first item has scrolled off.
            top = Math.max(0, top);
        }

        return top;
    }
}
