/*
 * Draws a 1 px divider under each visible row of a RecyclerView. getItemOffsets reserves one pixel
 * below every item, and onDraw paints the supplied drawable into that gap, spanning from the
 * list's left padding edge to its right padding edge. For the last adapter item, onDraw may also
 * enlarge the list's bottom padding.
 */
package sk.garvirio.percenta.adapters;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HistoryListDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public HistoryListDividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves a 1 px strip below each item, and onDraw places the divider exactly in it, so
        // the two heights must stay equal.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just past the child's bottom margin. For example, a child ending
            // at 300 with a margin of 4 gets a divider from 304 to 305.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + 1;
            mDivider.setBounds(left, top, right, bottom);

            // Nastavenie paddingu pre posledný element
            if (parent.getAdapter() != null &&
                parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount()-1 &&
                    parent.getHeight() < bottom) {
                // Grows the list's bottom padding by the amount the last item's divider
                // overshoots. For example, a divider bottom of 1201 against a list height of 1200
                // adds 1 px, so the divider stays visible.
                parent.setPadding(
                    parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getPaddingRight(),
                    bottom - parent.getHeight()
                );
            }
            mDivider.draw(c);
        }
    }
}
