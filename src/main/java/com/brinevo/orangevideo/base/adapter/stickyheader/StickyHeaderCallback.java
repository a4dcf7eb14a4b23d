/*
 * Contract for StickyHeaderDecoration: consecutive positions sharing a header id form one section,
 * and NO_HEADER_ID means that position has no header.
 */
package com.brinevo.orangevideo.base.adapter.stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * StickyHeaderDecoration 的回调
 **/
public interface StickyHeaderCallback<T extends RecyclerView.ViewHolder> {

    long NO_HEADER_ID = -1;

    long getHeaderId(int position);

    T createHeaderViewHolder(ViewGroup parent);

    void bindHeaderViewHolder(T holder, int position);

}
