/*
 * Gives every grid item the same inset on all sides: half of space left and right, half of
 * vertical top and bottom. Neighbouring items therefore end up a full space apart.
 */
package com.belvonex.ambientlight.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格项间距：左右各留 space 的一半，上下各留 vertical 的一半
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int vertical;

    public SpaceItemDecoration(int space) {
        this(space, space);
    }

    public SpaceItemDecoration(int space, int vertical) {
        this.space = space;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // These are integer halves: space 11 gives 5 per side and 10 between items, and the outer
        // edges keep only the half.
        outRect.set(space / 2, vertical / 2, space / 2, vertical / 2);
    }
}
