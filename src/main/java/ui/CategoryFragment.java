/*
 * Builds the categories page. onCreateView inflates the shared grid layout, hides the retry and
 * empty boxes, shows the loading view and starts a single load of up to 100 categories with a
 * kind-22 TaskRunnable as its callback. That runnable then calls showCategories on success or
 * showRetry on failure. Each of these hides the loading view and switches between the grid and the
 * retry box.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneza.neon.R;

import adapters.CategoryAdapter;
import app.listeners.DialogClickListener;
import model.CategoryEntry;
import network.PageLoader;
import runtime.TaskRunnable;
import utils.AppUtils;

/**
 * The categories page of the main screen. TaskRunnable 22 hands the loaded list to
 * showCategories, or calls showRetry when the load failed.
 */
public class CategoryFragment extends Fragment {
    public PageLoader loader = new PageLoader();
    public RecyclerView recyclerView;
    public View loadingView;
    public View retryView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_grid, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        loadingView = root.findViewById(R.id.loading);
        retryView = root.findViewById(R.id.retry_box);
        // The retry button gets a kind-1 DialogClickListener bound to this fragment.
        root.findViewById(R.id.retry_button).setOnClickListener(new DialogClickListener(this, 1));
        retryView.setVisibility(View.GONE);
        // This page hides the empty box once and never shows it again.
        root.findViewById(R.id.empty_box).setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The arguments are key, page 0, page size 100, callback and seed 0, in the same order
        // ContentFragment uses for its fetchPage call.
        loader.load("categories", 0, 100, new TaskRunnable(22, this), 0);
        return root;
    }

    /**
     * Shows the entry's categories in a grid of two columns in portrait and four in landscape.
     */
    public void showCategories(CategoryEntry entry) {
        loadingView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The column count is chosen when the data arrives, so it follows the orientation at that
        // moment.
        recyclerView.setLayoutManager(new GridLayoutManager(AppUtils.isPortrait(getActivity()) ? 2 : 4));
        // Each call builds a new adapter, which replaces any earlier one.
        recyclerView.setAdapter(new CategoryAdapter(entry.categories, getActivity()));
    }

    public void showRetry() {
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
    }
}
