/*
 * Shows the user's saved wallpapers in a grid. onCreate loads the list from Favorites and either
 * shows the empty box or calls showFavorites, which puts a WallpaperAdapter over that list.
 * showFavorites also wires the shuffle, edit and pull-to-refresh controls. shuffle reorders the
 * same list in place and calls showFavorites again to redraw. onResume notifies the adapter and
 * switches to the empty box once the adapter's item list is empty.
 */
package com.welneza.neon;

import actions.RefreshAction;
import adapters.WallpaperAdapter;
import ads.BannerAdView;
import base.BaseActivity;
import app.listeners.EdgeInsetsApplier;
import app.listeners.FavoriteClickListener;
import app.listeners.LayoutListener;
import model.Wallpaper;
import favorites.Favorites;
import utils.AppUtils;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Collections;
import java.util.List;

public class ActivityFavoriteViewer extends BaseActivity {
    public static final int defaultValue = 0;
    public View loadingView;
    public View emptyView;
    public RecyclerView recyclerView;
    /**
     * Raw list returned by Favorites.load and handed to the adapter. Its elements are cast to
     * Wallpaper, and shuffle reorders it in place.
     */
    public List favorites;
    public BannerAdView adView;
    public FrameLayout adContainer;
    public boolean resumed;
    public View retryView;

    public ImageView menuButton;
    public ImageView backButton;
    public TextView titleView;
    public WallpaperAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Installs a new grid manager with 3 columns in portrait or 6 in landscape, because the
        // column count depends on orientation.
        if (recyclerView != null) {
            int columns = AppUtils.isPortrait(this) ? 3 : 6;
            recyclerView.setLayoutManager(new GridLayoutManager(columns));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_favorites);

        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.back_button);
        menuButton = findViewById(R.id.menu_button);

        titleView.setText(getString(R.string.title_activity_favorite_viewer));

        recyclerView = findViewById(R.id.recyclerView);
        loadingView = findViewById(R.id.loading);

        AppUtils.applyTopInsets(findViewById(R.id.header));
        View view = findViewById(R.id.swipe_refresh);
        AppUtils.applyInsets(view, 647, new EdgeInsetsApplier(1));
        View view1 = findViewById(R.id.loading);
        AppUtils.applyInsets(view1, 647, new EdgeInsetsApplier(1));
        View view2 = findViewById(R.id.ad_container_banner);
        AppUtils.applyInsets(view2, 647, new EdgeInsetsApplier(0));

        backButton.setOnClickListener(new FavoriteClickListener(this, 0));
        menuButton.setOnClickListener(new FavoriteClickListener(this, 1));

        emptyView = findViewById(R.id.empty_box);
        retryView = findViewById(R.id.close_favorites);
        retryView.setOnClickListener(new FavoriteClickListener(this, 2));

        // The screen starts in the loading state. The branch below replaces it with either the
        // empty box or the grid.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        favorites = Favorites.load();
        // A null result is treated like an empty list. This keeps showFavorites, which reads
        // favorites.size(), from ever running with null.
        if (favorites == null || favorites.size() == 0) {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else {
            showFavorites();
        }

        adView = new BannerAdView(this);
        adView.setAdUnitId(getString(R.string.banner_adId));
        adContainer = (FrameLayout) findViewById(R.id.ad_container_banner);
        adContainer.addView(adView);

        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutListener(0, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter exists only after showFavorites has run, so a screen that opened empty is
        // left as it is.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Checks the adapter's own items, not the favorites field, since those items are what
            // the grid displays.
            if (adapter.items.size() == 0) {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each call builds a new adapter and layout manager and rebinds the shuffle, edit and refresh
     * listeners. Because of this, shuffle can call it again to redraw in the new order.
     */
    public final void showFavorites() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        for (int i = 0; i < favorites.size(); i++) {
            Wallpaper wallpaper = (Wallpaper) favorites.get(i);
        }
        adapter = new WallpaperAdapter(favorites, this);
        int orientation = AppUtils.isPortrait(this) ? 3 : 6;
        GridLayoutManager layoutManager = new GridLayoutManager(orientation);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.loading).setVisibility(View.GONE);
        findViewById(R.id.menu_shuffle).setOnClickListener(new FavoriteClickListener(this, 3));
        findViewById(R.id.box_edit_load).setOnClickListener(new FavoriteClickListener(this, 4));
        // The refresh view is looked up only here, so swipeRefresh stays null while the list is
        // empty.
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new RefreshAction(12, this));
    }

    /**
     * Returns without doing anything until showFavorites has built an adapter with a non-null item
     * list. After that, Collections.shuffle reorders favorites in place and the grid is rebuilt
     * from the new order.
     */
    public static void shuffle(ActivityFavoriteViewer favoriteViewer) {
        if (favoriteViewer.adapter == null || favoriteViewer.adapter.items == null) {
            return;
        }
        for (int i = 0; i < favoriteViewer.favorites.size(); i++) {
            Wallpaper wallpaper = (Wallpaper) favoriteViewer.favorites.get(i);
        }
        Collections.shuffle(favoriteViewer.favorites);
        favoriteViewer.showFavorites();
    }
}
