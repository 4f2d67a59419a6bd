package actions;

import android.view.View;

import com.welneza.neon.ActivityFavoriteViewer;

import favorites.Favorites;

import refresh.RetryHandler;

/**
 * Kind 12, the favourites screen's pull-to-refresh: reads the favourites again and shows them, or
 * the empty box when there are none.
 */
public final class RefreshAction implements RetryHandler {
    public final int kind;
    public final Object source;

    public RefreshAction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onRetry() {
        ActivityFavoriteViewer viewer = (ActivityFavoriteViewer) source;
        viewer.favorites = Favorites.load();
        if (viewer.favorites.isEmpty()) {
            viewer.loadingView.setVisibility(View.GONE);
            viewer.emptyView.setVisibility(View.VISIBLE);
            viewer.recyclerView.setVisibility(View.GONE);
        } else {
            viewer.showFavorites();
        }
        viewer.swipeRefresh.setRefreshing(false);
    }
}
