package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneza.neon.ActivityCategoryViewer;

import recycler.FastScrollBar;
import recycler.RecyclerAdapter;
import recycler.RecyclerLayoutManager;
import recycler.ScrollObserver;

import ui.ContentFragment;

/**
 * kind 0 pages ActivityCategoryViewer, kind 1 pages ContentFragment, and anything else updates a
 * FastScrollBar. The target must match the kind.
 */
public final class ScrollListener extends ScrollObserver {
    public final int kind;
    public final Object target;

    public ScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView) {
        switch (kind) {
            case 0: {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (gridLayoutManager == null) return;
                ActivityCategoryViewer fragment = (ActivityCategoryViewer) target;
                // No request is made while one is in flight or after an empty page marked the list
                // exhausted.
                if (!fragment.loading && !fragment.exhausted) {
                    int firstItemIndex = gridLayoutManager.u();
                    RecyclerAdapter adapter1 = null;
                    RecyclerView v = gridLayoutManager.b;
                    if (v != null) {
                        adapter1 = v.getAdapter();
                    }
                    // The threshold sits three items before the end. For example, 30 items gives
                    // 27.
                    int totalItems = ((adapter1 != null) ? adapter1.getItemCount() : 0) - 3;
                    View v2 = gridLayoutManager.B0(0, gridLayoutManager.u(), false);
                    int lastVisiblePosition = v2 == null ? -1 : RecyclerLayoutManager.getPosition(v2);
                    // Loads the next page when the end of the list comes near.
                    if (lastVisiblePosition + firstItemIndex >= totalItems) {
                        fragment.fetchPage();
                    }
                }
                break;
            }
            case 1: {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (gridLayoutManager == null) return;
                ContentFragment contentFragment = (ContentFragment) target;
                if (!contentFragment.loading && !contentFragment.exhausted) {
                    int firstItemIndex = gridLayoutManager.u();
                    RecyclerAdapter adapter = null;
                    RecyclerView v = gridLayoutManager.b;
                    if (v != null) {
                        adapter = v.getAdapter();
                    }
                    // Same paging rule as kind 0, applied to ContentFragment.
                    int totalItems = ((adapter != null) ? adapter.getItemCount() : 0) - 3;
                    View v2 = gridLayoutManager.B0(0, gridLayoutManager.u(), false);
                    int lastVisiblePosition = v2 == null ? -1 : RecyclerLayoutManager.getPosition(v2);
                    if (lastVisiblePosition + firstItemIndex >= totalItems) {
                        contentFragment.fetchPage();
                    }
                }
                break;
            }
            default: {
                // Recomputes the fast-scroll thumbs from the current scroll offsets and ranges.
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                FastScrollBar scrollBar = (FastScrollBar) target;
                int verticalRange = scrollBar.recyclerView.computeVerticalScrollRange();
                int height = scrollBar.viewHeight;
                int minimumRange = scrollBar.minimumRange;
                // A bar is needed only when the content is longer than the view and the view is at
                // least minimumRange long.
                scrollBar.verticalNeeded = verticalRange - height > 0 && height >= minimumRange;
                int horizontalRange = scrollBar.recyclerView.computeHorizontalScrollRange();
                int width = scrollBar.viewWidth;
                boolean isHorizontalEnabled = horizontalRange - width > 0 && width >= minimumRange;
                scrollBar.horizontalNeeded = isHorizontalEnabled;
                boolean isVerticalEnabled = scrollBar.verticalNeeded;
                if (isVerticalEnabled || isHorizontalEnabled) {
                    if (isVerticalEnabled) {
                        float f = height;
                        // Maps the viewport midpoint into view space. For example, height 1000,
                        // range 4000 and offset 1000 give (500 + 1000) * 1000 / 4000 = 375.
                        scrollBar.verticalThumbCenterY = (int) ((f / 2.0f + verticalOffset) * f / verticalRange);
                        // Thumb length is height squared over range in int math, capped at height.
                        // For example, 1000 * 1000 / 4000 = 250.
                        scrollBar.verticalThumbHeight = Math.min(height, height * height / verticalRange);
                    }
                    if (scrollBar.horizontalNeeded) {
                        float f = width;
                        scrollBar.horizontalThumbCenterX = (int) ((f / 2.0f + horizontalOffset) * f / horizontalRange);
                        scrollBar.horizontalThumbWidth = Math.min(width, width * width / horizontalRange);
                    }
                    int state = scrollBar.state;
                    // Only states 0 and 1 move to 1, and any other state is left as is. When
                    // neither bar is needed, the state drops back to 0.
                    if (state == 0 || state == 1) {
                        scrollBar.setState(1);
                    }
                } else if (scrollBar.state != 0) {
                    scrollBar.setState(0);
                }
                break;
            }
        }
    }
}
