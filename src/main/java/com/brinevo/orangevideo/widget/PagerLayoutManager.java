/*
 * Lays out a RecyclerView as a pager: a PagerSnapHelper snaps scrolling to one item, and scroll
 * and child-attach events become OnViewPagerListener callbacks. onAttachedToWindow binds the snap
 * helper and a child-attach listener to the view, and onDetachedFromWindow removes that listener.
 * When scrolling comes to rest, the snapped item is reported through onPageSelected. A child
 * attaching while it is the only child triggers onInitComplete. Each detached child triggers
 * onPageRelease, whose direction comes from the last scroll delta saved by scrollVerticallyBy or
 * scrollHorizontallyBy. With no listener set, every callback is skipped.
 */
package com.brinevo.orangevideo.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PagerLayoutManager extends LinearLayoutManager {

    /**
     * Created in both constructors, so it exists before onAttachedToWindow attaches it.
     */
    private PagerSnapHelper snapHelper;
    /**
     * May stay null; each callback site checks it.
     */
    private OnViewPagerListener listener;
    private RecyclerView recyclerView;

    /**
     * Uses normal, non-reversed item order.
     */
    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
    }

    public PagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper() {
        //创建核心帮助类对象
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        //绑定
        snapHelper.attachToRecyclerView(view);
        this.recyclerView = view;
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // onAttachedToWindow registers it again, so each attach holds one registration.
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        //根据状态的改变分发事件
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                // Fires only when exactly one child is attached, so a rest with a neighbouring
                // page still partly on screen reports nothing. isLastOfAllLoaded is true for the
                // final item; for example, position 9 of 10 items.
                View view = snapHelper.findSnapView(this);
                if (view != null) {
                    int pos = getPosition(view);
                    if (listener != null && getChildCount() == 1) {
                        listener.onPageSelected(pos, pos == getItemCount() - 1, view);
                    }
                }
            }
            break;
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                View view = snapHelper.findSnapView(this);
                if (view != null) {
                    getPosition(view);
                }
            }
            break;
            case RecyclerView.SCROLL_STATE_SETTLING: {
                View view = snapHelper.findSnapView(this);
                if (view != null) {
                    getPosition(view);
                }
            }
            break;
        }
    }

    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Only an attach that leaves exactly one child reports onInitComplete; for example,
            // the first page laid out into an empty list.
            if (listener != null && getChildCount() == 1) {
                listener.onInitComplete(view);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A delta of zero or more counts as moving to the next page, and a negative delta as
            // moving back. Before any scroll the field is 0, so a detach then reports isNext true.
            if (scrollDelta >= 0) {
                if (listener != null) {
                    listener.onPageRelease(true, getPosition(view), view);
                }
            } else {
                if (listener != null) {
                    listener.onPageRelease(false, getPosition(view), view);
                }
            }
        }
    };

    /**
     * Last dx or dy passed to the scroll methods; only its sign is read, by the detach callback.
     */
    private int scrollDelta;

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before delegating, so the sign is already current when children scrolled off
        // screen detach during this scroll.
        this.scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    /**
     * Replaces any earlier listener; passing null stops all callbacks.
     */
    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }
}
