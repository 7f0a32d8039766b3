/*
 * Keeps the row spacing and the drawing of the line in step: getItemOffsets reserves room after
 * each row only when overlay is off, and onDrawOver paints into that room (or over the row's own
 * edge) after the rows are drawn, so the line is never hidden under a row's background. Both
 * methods skip the same rows through isLast, so no space is left where no line is drawn. The
 * Builder holds the defaults (vertical, one pixel, no insets) until build copies them in.
 */
package com.elviren.app.locator.MyUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线 with an inset at each end, drawn between the rows (not after the last one). With
 * overlay the line is drawn over the bottom (or right) edge of the row; without it the rows are
 * moved apart to make room for it.
 * <pre>
 * new InsetDivider.Builder(context)
 *         .orientation(RecyclerView.VERTICAL)
 *         .dividerHeight(px).color(color)
 *         .insets(startPx, endPx)
 *         .overlay(true)
 *         .build();
 * </pre>
 */
public class InsetDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerHeight;
    private final int startInset;
    private final int endInset;
    private final boolean overlay;
    private final Paint paint;

    private InsetDivider(Builder builder) {
        orientation = builder.orientation;
        dividerHeight = builder.dividerHeight;
        startInset = builder.startInset;
        endInset = builder.endInset;
        overlay = builder.overlay;
        paint = new Paint();
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position, such as one being removed, counts as last here too, so
        // it gets neither space nor a line.
        if (overlay || isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation makes the line move with its row during item animations
            // instead of staying at the layout position.
            int translationX = Math.round(child.getTranslationX());
            int translationY = Math.round(child.getTranslationY());
            if (orientation == RecyclerView.VERTICAL) {
                int left = child.getLeft() + startInset + translationX;
                int right = child.getRight() - endInset + translationX;
                // The edge lies past the bottom margin. For bottom 200, margin 0 and height 2,
                // overlay draws from 198 to 200 inside the row; otherwise it draws from 200 to
                // 202, the gap getItemOffsets reserved.
                int edge = child.getBottom() + params.bottomMargin + translationY;
                int top = overlay ? edge - dividerHeight : edge;
                c.drawRect(left, top, right, top + dividerHeight, paint);
            } else {
                int top = child.getTop() + startInset + translationY;
                int bottom = child.getBottom() - endInset + translationY;
                int edge = child.getRight() + params.rightMargin + translationX;
                int left = overlay ? edge - dividerHeight : edge;
                c.drawRect(left, top, left + dividerHeight, bottom, paint);
            }
        }
    }

    private boolean isLast(View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        // With 5 items the last position is 4; the check uses the state's count, so it follows the
        // adapter's current size.
        return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
    }

    public static class Builder {
        private int orientation = RecyclerView.VERTICAL;
        private int dividerHeight = 1;
        /**
         * Left at 0 this is a fully transparent ARGB colour, so the line shows only once color is
         * set.
         */
        private int color;
        private int startInset;
        private int endInset;
        private boolean overlay;

        public Builder(Context context) {
        }

        /**
         * RecyclerView.VERTICAL (1) for a list of rows, HORIZONTAL (0) for columns.
         */
        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Thickness of the line in pixels.
         */
        public Builder dividerHeight(int dividerHeight) {
            this.dividerHeight = dividerHeight;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * Pixels left free before (left/top) and after (right/bottom) the line.
         */
        public Builder insets(int start, int end) {
            this.startInset = start;
            this.endInset = end;
            return this;
        }

        public Builder overlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public InsetDivider build() {
            return new InsetDivider(this);
        }
    }
}
