/*
 * Keeps its row typed as BaseItemView, so binding goes straight to the row's setData.
 */
package com.brinevo.orangevideo.base.mvvm;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one BaseItemView; itemView is that view, typed as such.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Hides RecyclerView.ViewHolder's itemView with the same object, but typed more narrowly.
     */
    public final BaseItemView itemView;

    public BaseViewHolder(BaseItemView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    /**
     * The raw BaseItemView makes this call unchecked, so T must match the data type the row
     * expects.
     */
    @SuppressWarnings("unchecked")
    public void bindData(T data) {
        itemView.setData(data);
    }
}
