/*
 * Handles the network result of fetching one page of a category's wallpapers for
 * ActivityCategoryViewer, and retries by refreshing that screen. Responses are parsed into a
 * CategoryEntry. Page 0 replaces the contents of the shared static category list, later pages
 * append to it, and the page counter advances only when wallpapers arrived. An empty result on
 * page 0 shows the empty view, while on a later page it sets exhausted so ScrollListener stops
 * paging. Success and error both clear the loading flag and the refresh spinner.
 */
package app.listeners;

import utils.AppUtils;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.VolleyError;
import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.R;

import adapters.WallpaperAdapter;

import model.CategoryEntry;
import model.Wallpaper;

import network.ErrorHandler;
import network.ResponseHandler;

import refresh.RetryHandler;

import java.util.List;

import org.json.JSONObject;

public final class CategoryLoadCallback implements RetryHandler, ResponseHandler, ErrorHandler {
    public final ActivityCategoryViewer activity;

    public CategoryLoadCallback(ActivityCategoryViewer activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        final ActivityCategoryViewer a = activity;
        CategoryEntry fetched = null;
        // A parse failure is logged and leaves fetched null, which then takes the same path as an
        // empty page.
        try {
            fetched = CategoryEntry.parse(new JSONObject(response));
        } catch (Exception e) {
            Log.e("tag1", "error while parseText Ucategory " + e.getMessage());
            e.printStackTrace();
        }
        if (fetched != null && fetched.wallpapers != null && !fetched.wallpapers.isEmpty()) {
            if (a.page == 0) {
                // An existing list is cleared and refilled in place instead of being replaced, so
                // a refresh drops the pages loaded before it.
                List<Wallpaper> list = ActivityCategoryViewer.category.wallpapers;
                if (list == null) {
                    ActivityCategoryViewer.category.wallpapers = fetched.wallpapers;
                } else {
                    list.clear();
                    ActivityCategoryViewer.category.wallpapers.addAll(fetched.wallpapers);
                }
                // The first successful load builds the grid: 3 columns in portrait and 6
                // otherwise, a ScrollListener of kind 0 for paging, and a CategoryClickListener
                // with action 3 on btnRefresh.
                if (a.adapter == null) {
                    a.recyclerView.setVisibility(View.VISIBLE);
                    a.emptyView.setVisibility(View.GONE);
                    a.loadingView.setVisibility(View.GONE);
                    if (a.adapter == null) {
                        a.adapter = new WallpaperAdapter(ActivityCategoryViewer.category.wallpapers, a);
                        int spanCount = AppUtils.isPortrait(a) ? 3 : 6;
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(spanCount);
                        a.recyclerView.setLayoutManager(gridLayoutManager);
                        a.recyclerView.setAdapter(a.adapter);
                        a.recyclerView.addOnScrollListener(new ScrollListener(0, a));
                        a.findViewById(R.id.btnRefresh).setOnClickListener(new CategoryClickListener(a, 3));
                    } else {
                        a.adapter.notifyDataSetChanged();
                    }
                } else {
                    a.adapter.notifyDataSetChanged();
                }
            } else {
                // Example: with 30 wallpapers shown and 15 fetched, oldSize is 30 and items 30 to
                // 44 are reported as inserted. This needs the adapter, which exists only after
                // page 0 has loaded.
                int oldSize = ActivityCategoryViewer.category.wallpapers.size();
                ActivityCategoryViewer.category.wallpapers.addAll(fetched.wallpapers);
                a.adapter.observable.notifyItemRangeInserted(oldSize, fetched.wallpapers.size());
            }
            a.page = a.page + 1;
        } else if (a.page == 0) {
            a.loadingView.setVisibility(View.GONE);
            a.recyclerView.setVisibility(View.GONE);
            a.emptyView.setVisibility(View.VISIBLE);
        } else {
            a.exhausted = true;
        }
        a.loading = false;
        a.loadingView.setVisibility(View.GONE);
        a.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onError(VolleyError error) {
        final ActivityCategoryViewer a = activity;
        Log.e("API", "Error: " + error.getMessage());
        // Only a failure on the first page switches to the empty view. A failure on a later page
        // keeps what is shown and leaves page unchanged, so the next scroll asks for the same page
        // again.
        if (a.page == 0) {
            a.loadingView.setVisibility(View.GONE);
            a.recyclerView.setVisibility(View.GONE);
            a.emptyView.setVisibility(View.VISIBLE);
        }
        a.loading = false;
        a.loadingView.setVisibility(View.GONE);
        a.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRetry() {
        activity.refresh();
    }
}
