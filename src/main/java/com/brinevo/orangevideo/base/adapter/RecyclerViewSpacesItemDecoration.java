/*
 * Applies the same four pixel insets to every item, looking each one up by a fixed key on every
 * offset pass.
 */
package com.brinevo.orangevideo.base.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Puts the spaces of the map (top_decoration, bottom_decoration, left_decoration,
 * right_decoration, in pixels) around every item.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final Map<String, Integer> spaces;

    public RecyclerViewSpacesItemDecoration(Map<String, Integer> spaces) {
        // The map is kept by reference, so the caller's later changes take effect on the next
        // layout pass.
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = space("top_decoration");
        outRect.bottom = space("bottom_decoration");
        outRect.left = space("left_decoration");
        outRect.right = space("right_decoration");
    }

    private int space(String key) {
        Integer value = spaces.get(key);
        // A missing key or a null value gives 0: a map holding only top_decoration=10 gives insets
        // of top 10 and 0 on the other sides.
        return value == null ? 0 : value;
    }
}
