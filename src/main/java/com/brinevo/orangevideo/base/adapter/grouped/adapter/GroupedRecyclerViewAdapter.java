/*
 * Flattens the groups into one adapter position space, laying each group's header, children and
 * footer end to end. getItemCount sums countGroupItem, and the lookup methods find a flat position
 * by subtracting the items of earlier groups. Every lookup walks the groups from the start, so
 * each call takes time linear in the group count. getPositionType returns the resource ids
 * R.integer.type_* themselves, not the integer values those resources hold.
 */
package com.brinevo.orangevideo.base.adapter.grouped.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevo.orangevideo.R;

/**
 * An adapter whose items are groups, each laid out as an optional header, its children, then an
 * optional footer. Subclasses describe the groups; the adapter maps a list position to its type
 * (R.integer.type_header, type_child or type_footer), group and child.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    /**
     * 一个组占的item数：头部、子项、尾部
     */
    public int countGroupItem(int groupPosition) {
        // A group with a header, 3 children and a footer takes 5 positions; an empty group with
        // neither takes 0.
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItem(i);
        }
        return count;
    }

    /**
     * 返回position的类型：R.integer.type_header、type_child或type_footer；不在任何组内时为-1
     */
    public int getPositionType(int position) {
        int groupPosition = getGroupPositionForPosition(position);
        if (groupPosition < 0) {
            return -1;
        }
        // offset is the position within its own group.
        int offset = position - countItemsBefore(groupPosition);
        if (hasHeader(groupPosition) && offset == 0) {
            return R.integer.type_header;
        }
        // For a 5-item group starting at 10, position 10 is its header, 14 its footer and 11 to 13
        // its children; a footer-only group with no children takes one position, and that position
        // is the footer.
        if (hasFooter(groupPosition) && offset == countGroupItem(groupPosition) - 1) {
            return R.integer.type_footer;
        }
        return R.integer.type_child;
    }

    /**
     * 返回position所在的组，不在任何组内时为-1
     */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            start += countGroupItem(i);
            // With group sizes 2 and 5, the running ends are 2 and 7, so position 4 falls in group
            // 1; a group of size 0 is never returned, a negative position gives -1, and a position
            // past the end falls through to -1.
            if (position < start) {
                return position < 0 ? -1 : i;
            }
        }
        return -1;
    }

    /**
     * 返回position在组内的子项下标，不是该组的子项时为-1
     */
    public int getChildPositionForPosition(int groupPosition, int position) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return -1;
        }
        // For a group that starts at 2 and has a header, position 4 gives 4 - 2 - 1 = 1; header
        // and footer positions fall outside 0 to childCount - 1 and give -1.
        int childPosition = position - countItemsBefore(groupPosition) - (hasHeader(groupPosition) ? 1 : 0);
        return childPosition >= 0 && childPosition < getChildrenCount(groupPosition) ? childPosition : -1;
    }

    private int countItemsBefore(int groupPosition) {
        int count = 0;
        for (int i = 0; i < groupPosition; i++) {
            count += countGroupItem(i);
        }
        return count;
    }
}
