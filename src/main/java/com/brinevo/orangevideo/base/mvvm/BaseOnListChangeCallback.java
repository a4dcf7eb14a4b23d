/*
 * Folds every ObservableList change callback into one onListItemsChanged(sender, start, count), so
 * a subclass handles every kind of change the same way.
 */
package com.brinevo.orangevideo.base.mvvm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

/**
 * Reports every change of a view model's item list through one method.
 */
public abstract class BaseOnListChangeCallback<D> extends ObservableList.OnListChangedCallback<ObservableArrayList<D>> {

    protected abstract void onListItemsChanged(ObservableArrayList<D> sender, int positionStart, int itemCount);

    @Override
    public void onChanged(ObservableArrayList<D> sender) {
        // A change to the whole list is reported as the range 0 to size; for an empty list that is
        // 0, 0.
        onListItemsChanged(sender, 0, sender.size());
    }

    @Override
    public void onItemRangeChanged(ObservableArrayList<D> sender, int positionStart, int itemCount) {
        onListItemsChanged(sender, positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(ObservableArrayList<D> sender, int positionStart, int itemCount) {
        onListItemsChanged(sender, positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(ObservableArrayList<D> sender, int fromPosition, int toPosition, int itemCount) {
        // A move is reported from the lower of the two positions with the moved count: moving 2
        // items from 5 to 1 reports start 1, count 2.
        onListItemsChanged(sender, Math.min(fromPosition, toPosition), itemCount);
    }

    @Override
    public void onItemRangeRemoved(ObservableArrayList<D> sender, int positionStart, int itemCount) {
        onListItemsChanged(sender, positionStart, itemCount);
    }
}
