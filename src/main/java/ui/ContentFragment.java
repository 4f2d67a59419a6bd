package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welneza.neon.R;

import adapters.WallpaperAdapter;
import app.listeners.DialogClickListener;
import app.listeners.ScrollListener;
import callbacks.Callback;
import model.CategoryEntry;
import model.Wallpaper;
import network.PageLoader;
import refresh.RetryHandler;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A wallpaper grid page of the main screen ("home", "latest" or "trending"), loaded from the
 * server 30 a page. It receives its page results as the loader's callback.
 */
public class ContentFragment extends Fragment implements Callback, RetryHandler {
    public final String key;
    public final int pageSize = 30;
    public PageLoader loader = new PageLoader();
    /**
     * loading allows at most one request in flight; once exhausted is set no further pages are
     * requested.
     */
    public boolean loading = false;
    public boolean exhausted = false;
    public int page = 0;
    /**
     * Stays 0, which keeps the server's order, until refresh() picks a new one for "home".
     */
    public int seed = 0;
    public List<Wallpaper> wallpapers = new ArrayList<>();
    public WallpaperAdapter adapter;

    public RecyclerView recyclerView;
    public View loadingView;
    public View retryView;
    public View emptyView;
    public SwipeRefreshLayout swipeRefresh;

    public ContentFragment(String key) {
        this.key = key;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_grid, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        loadingView = root.findViewById(R.id.loading);
        retryView = root.findViewById(R.id.retry_box);
        emptyView = root.findViewById(R.id.empty_box);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        root.findViewById(R.id.retry_button).setOnClickListener(new DialogClickListener(this, 2));
        swipeRefresh.setOnRefreshListener(this);
        retryView.setVisibility(View.GONE);
        fetchPage();
        return root;
    }

    public void fetchPage() {
        if (loading || exhausted) return;
        loading = true;
        if (page == 0) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
        }
        loader.load(key, page, pageSize, this, seed);
    }

    /**
     * Starts the listing over from page 0. Only "home" gets a new seed; latest and trending keep
     * their order.
     */
    public void refresh() {
        page = 0;
        exhausted = false;
        loading = false;
        if ("home".equals(key)) {
            seed = new Random().nextInt(99999) + 1;
        }
        fetchPage();
    }

    @Override
    public void onRetry() {
        refresh();
    }

    @Override
    public void onSuccess(Object value) {
        CategoryEntry fetched = (CategoryEntry) value;
        if (fetched != null && fetched.wallpapers != null && !fetched.wallpapers.isEmpty()) {
            if (page == 0) {
                wallpapers.clear();
                wallpapers.addAll(fetched.wallpapers);
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                retryView.setVisibility(View.GONE);
                // The first successful load builds the grid; later page-0 loads only notify it.
                if (adapter == null) {
                    adapter = new WallpaperAdapter(wallpapers, getActivity());
                    recyclerView.setLayoutManager(new GridLayoutManager(AppUtils.isPortrait(getActivity()) ? 3 : 6));
                    recyclerView.setAdapter(adapter);
                    recyclerView.addOnScrollListener(new ScrollListener(1, this));
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                int oldSize = wallpapers.size();
                wallpapers.addAll(fetched.wallpapers);
                adapter.observable.notifyItemRangeInserted(oldSize, fetched.wallpapers.size());
            }
            // The page advances only when items arrived.
            page++;
        } else {
            exhausted = true;
            if (page == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        loading = false;
        loadingView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * A failed first page shows the retry box; a failed later page keeps the list and the page
     * number, so scrolling asks for it again.
     */
    @Override
    public void onFailure(int code) {
        if (page == 0) {
            recyclerView.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
        }
        loading = false;
        loadingView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }
}
