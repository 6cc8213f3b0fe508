/*
 * Draws one divider drawable after every visible row of a RecyclerView and reserves space for it.
 * getItemOffsets adds the drawable's intrinsic height below each row, or its width to the right of
 * each column, and onDraw paints it in that gap across the list's padded width or height. Any
 * orientation other than VERTICAL is treated as horizontal.
 */
package com.example.csplanproject.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.csplanproject.R;

/**
 * Draws R.drawable.divider between list rows: below each row for a vertical list
 * (LinearLayoutManager.VERTICAL), right of each for a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean vertical;

    public DividerItemDecoration(Context context, int orientation) {
        divider = ContextCompat.getDrawable(context, R.drawable.divider);
        vertical = orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (vertical) {
                // The divider starts at the child's bottom edge, inside the gap that
                // getItemOffsets reserved; view translation is not taken into account.
                int top = child.getBottom();
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            // Runs for every child, including the last, so a divider also appears after the final
            // row.
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (vertical) {
            // Example: a divider with an intrinsic height of 2px pushes every row 2px apart and
            // leaves 2px under the last one.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
