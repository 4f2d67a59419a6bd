/*
 * Lists the wallpapers of one category, fetched from the server one page at a time. The category
 * comes from the static category field, which must be set before launch. fetchPage builds the
 * request URL from the category key, page, page size and seed, and hands both the response and the
 * error to CategoryLoadCallback objects. refresh resets paging, draws a new seed and clears the
 * category's wallpaper list before fetching again. A back press is passed to
 * MainActivity.showInterstitialAd with a DelayedTask, and navigateBack lets other code run the
 * default back handling.
 */
package com.welneza.neon;

import adapters.WallpaperAdapter;
import ads.BannerAdView;
import base.BaseActivity;
import app.listeners.AdLayoutListener;
import app.listeners.CategoryClickListener;
import app.listeners.CategoryLoadCallback;
import app.listeners.EdgeInsetsApplier;
import model.CategoryEntry;
import network.ApiRequest;
import com.android.volley.toolbox.Volley;
import actions.DelayedTask;
import utils.AppUtils;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Random;

public class ActivityCategoryViewer extends BaseActivity {
    public View loadingView;
    public View emptyView;
    public RecyclerView recyclerView;

    /**
     * Zero-based page index sent as the page parameter. Page 0 is the only page that shows the
     * full loading view and hides the empty box, and refresh resets the index to 0.
     */
    public int page = 0;
    /**
     * fetchPage sets loading before each request. While loading or exhausted is true, fetchPage
     * returns without sending anything.
     */
    public boolean loading = false;
    public boolean exhausted = false;
    public final int pageSize = 100;
    public BannerAdView adView;
    public FrameLayout adContainer;
    public boolean ready;
    /**
     * Static so it can be set before the activity starts. onCreate finishes at once when it is
     * null, and refresh clears its wallpaper list in place.
     */
    public static CategoryEntry category;

    public View retryView;

    public ImageView menuButton;
    public ImageView backButton;
    public TextView titleView;
    public WallpaperAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Sent as the seed parameter. It is 0 for the first load; after each refresh, nextInt(99999)
     * gives 0 to 99998, plus 1, so the seed lies in 1 to 99999.
     */
    public int seed = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_category);

        // With no category there is nothing to title or fetch, so the activity closes before any
        // view is looked up.
        if (category == null) {
            finish();
            return;
        }
        AppUtils.applyTopInsets(findViewById(R.id.header));
        AppUtils.applyContentInsets(findViewById(R.id.loading));
        AppUtils.applyContentInsets(findViewById(R.id.empty_box));
        AppUtils.applyContentInsets(findViewById(R.id.swipe_refresh));

        View bannerView = findViewById(R.id.ad_container_banner);
        AppUtils.applyInsets(bannerView, 519, new EdgeInsetsApplier(2));


        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.back_button);
        menuButton = findViewById(R.id.menu_button);

        titleView.setText((String) category.title);
        loadingView = findViewById(R.id.loading);

        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.empty_box);
        retryView = findViewById(R.id.retry_box);

        swipeRefresh = findViewById(R.id.swipe_refresh);

        backButton.setOnClickListener(new CategoryClickListener(this, 0));
        menuButton.setOnClickListener(new CategoryClickListener(this, 1));
        retryView.setOnClickListener(new CategoryClickListener(this, 2));
        swipeRefresh.setOnRefreshListener(new CategoryLoadCallback(this));

        adView = new BannerAdView(this);
        adView.setAdUnitId(getString(R.string.banner_adId));
        adContainer = findViewById(R.id.ad_container_banner);
        adContainer.addView(adView);

        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this));

        // The first fetch uses page 0 and seed 0.
        fetchPage();
    }

    public final void fetchPage() {
        if (loading || exhausted) return;
        loading = true;
        if (page == 0) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // The base URL already carries the cat query, so connector picks "&" here. Example: page 2
        // with seed 0 gives getCat.php?cat=KEY&page=2&pageSize=100&seed=0.
        String baseUrl = App.instance.getString(R.string.server_url) + "api/getCat.php?cat=" + category.key;
        String connector = baseUrl.contains("?") ? "&" : "?";

        String finalUrl = baseUrl + connector +
                "page=" + page +
                "&pageSize=" + pageSize +
                "&seed=" + seed;

        Log.e("API", "Fetching: " + finalUrl);

        ApiRequest jsonObjectRequest = new ApiRequest(
                finalUrl,
                new CategoryLoadCallback(this),
                new CategoryLoadCallback(this)
        );

        // Each fetch creates a new Volley request queue for its single request.
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    public final void refresh() {
        page = 0;
        exhausted = false;
        loading = false;
        seed = new Random().nextInt(99999) + 1;
        // The list belongs to the static category. The adapter is notified right after so the grid
        // drops the old rows before page 0 arrives.
        if (category.wallpapers != null) {
            category.wallpapers.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fetchPage();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                // The grid uses 3 columns in portrait and 6 in landscape. The count is applied to
                // the existing grid manager instead of installing a new one.
                int columns = AppUtils.isPortrait(this) ? 3 : 6;
                ((GridLayoutManager) lm).a1(columns);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The default back handling does not run here; navigateBack is the route to it.
        MainActivity.showInterstitialAd(new DelayedTask(10, this));
    }

    // Performs the default back navigation for callers outside this class.
    public static void navigateBack(ActivityCategoryViewer viewer) {
        viewer.superOnBackPressed();
    }

    /**
     * Private bridge that lets the static navigateBack reach the superclass back handling.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
