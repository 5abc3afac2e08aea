/*
 * Pads every cell by half the space on each side, so two neighbouring cells add up to the full
 * gap.
 */
package com.example.yihe.zhuanzhuandashi.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid.
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private final int space;

    public RecycleGridDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halving drops odd pixels: space 5 gives 2 per side, which makes a 4-pixel gap
        // between cells and 2 at the outer edges.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
