// Stand-in for androidx.recyclerview.widget.GridLayoutManager: the column count of the grid.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    int spanCount;

    public GridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }

    /** setSpanCount */
    public void a1(int spanCount) {
        this.spanCount = spanCount;
        if (b != null) {
            b.grid.setNumColumns(spanCount);
        }
    }

    /** getChildCount: the cells laid out now. */
    public int u() {
        return b == null ? 0 : b.grid.getChildCount();
    }

    /**
     * findOneVisibleChild: the first cell among the children from..to (exclusive) that is on
     * screen, completely if complete is set; null when none is.
     */
    public View B0(int from, int to, boolean complete) {
        if (b == null) {
            return null;
        }
        int step = to > from ? 1 : -1;
        Rect shown = new Rect(0, 0, b.grid.getWidth(), b.grid.getHeight());
        for (int i = from; i != to; i += step) {
            View child = b.grid.getChildAt(i);
            if (child == null) {
                continue;
            }
            Rect cell = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (complete ? shown.contains(cell) : Rect.intersects(shown, cell)) {
                return child;
            }
        }
        return null;
    }
}
