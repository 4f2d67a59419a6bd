/*
 * Requests the next page of an endless grid when the user scrolls near its end, for either the
 * category screen or a ContentFragment. Both branches run the same test and differ only in the
 * target type. Each skips while a page is loading or after the list is exhausted. It then compares
 * a sum of two positions with the adapter's item count minus 3, and calls fetchPage on the target
 * when the sum reaches it.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneza.neon.ActivityCategoryViewer;

import recycler.RecyclerAdapter;
import recycler.ScrollObserver;

import ui.ContentFragment;

/**
 * kind 0 pages ActivityCategoryViewer, kind 1 pages ContentFragment. The target must match the
 * kind.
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
        // A kind other than 0 or 1 does nothing.
        switch (kind) {
            case 0: {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Without a layout manager there is nothing to measure, so the scroll event is
                // ignored.
                if (gridLayoutManager == null) return;
                ActivityCategoryViewer fragment = (ActivityCategoryViewer) target;
                // For the category screen, CategoryLoadCallback sets exhausted when a later page
                // comes back empty, so scrolling then stops asking for pages.
                if (!fragment.loading && !fragment.exhausted) {
                    int firstItemIndex = gridLayoutManager.u();
                    RecyclerAdapter adapter1 = null;
                    RecyclerView v = gridLayoutManager.b;
                    if (v != null) {
                        adapter1 = v.getAdapter();
                    }
                    // Subtracting 3 makes the fetch start a few items before the end. Example:
                    // with 30 items the threshold is 27, so fetchPage runs once the sum is 27 or
                    // more.
                    int totalItems = ((adapter1 != null) ? adapter1.getItemCount() : 0) - 3;
                    View v2 = gridLayoutManager.B0(0, gridLayoutManager.u(), false);
                    int lastVisiblePosition = v2 == null ? -1 : RecyclerView.LayoutManager.getPosition(v2);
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
                // This is the same test as kind 0, applied to the ContentFragment's loading and
                // exhausted flags.
                if (!contentFragment.loading && !contentFragment.exhausted) {
                    int firstItemIndex = gridLayoutManager.u();
                    RecyclerAdapter adapter = null;
                    RecyclerView v = gridLayoutManager.b;
                    if (v != null) {
                        adapter = v.getAdapter();
                    }
                    int totalItems = ((adapter != null) ? adapter.getItemCount() : 0) - 3;
                    View v2 = gridLayoutManager.B0(0, gridLayoutManager.u(), false);
                    int lastVisiblePosition = v2 == null ? -1 : RecyclerView.LayoutManager.getPosition(v2);
                    if (lastVisiblePosition + firstItemIndex >= totalItems) {
                        contentFragment.fetchPage();
                    }
                }
                break;
            }
        }
    }
}
