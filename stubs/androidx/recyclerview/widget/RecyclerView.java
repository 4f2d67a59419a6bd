// Stand-in for androidx.recyclerview.widget.RecyclerView: a framework GridView shows the cells
// that a RecyclerAdapter makes and binds.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;

import recycler.RecyclerAdapter;
import recycler.ScrollObserver;

/**
 * Shows the RecyclerAdapter's cells in a framework GridView inside a FrameLayout, whereas the
 * library's RecyclerView is its own ViewGroup whose LayoutManager positions each child.
 */
public class RecyclerView extends FrameLayout {
    /** Places the cells; GridLayoutManager sets the columns. */
    public abstract static class LayoutManager {
        /** The RecyclerView this manager is attached to, or null. */
        public RecyclerView b;

        /** The adapter position of a cell view shown by a RecyclerView, or -1. */
        public static int getPosition(View child) {
            ViewParent parent = child.getParent();
            return parent instanceof AdapterView ? ((AdapterView) parent).getPositionForView(child) : -1;
        }
    }

    /** A cell view and what its adapter keeps about it. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    final GridView grid;
    private final ArrayList<ScrollObserver> scrollObservers = new ArrayList<>();
    private LayoutManager layoutManager;
    private RecyclerAdapter adapter;

    /** Bridges the GridView to the RecyclerAdapter; a cell view's tag holds its ViewHolder. */
    private final BaseAdapter cells = new BaseAdapter() {
        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // The view type is always 0 in this stub, whereas the library passes
                // getItemViewType for the position.
                holder = adapter.onCreateViewHolder(parent, 0);
                holder.itemView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    };

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            cells.notifyDataSetChanged();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridView(context);
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                for (ScrollObserver observer : new ArrayList<>(scrollObservers)) {
                    observer.onScrolled(RecyclerView.this);
                }
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(LayoutManager manager) {
        if (layoutManager != null) {
            layoutManager.b = null;
        }
        layoutManager = manager;
        if (manager != null) {
            manager.b = this;
        }
        // Only a GridLayoutManager's span count is read here, and any other manager gives one
        // vertical column, unlike the library, where the manager itself lays out the children.
        grid.setNumColumns(manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).spanCount : 1);
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(RecyclerAdapter newAdapter) {
        if (adapter != null) {
            adapter.observable.unregisterObserver(adapterObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observable.registerObserver(adapterObserver);
        }
        grid.setAdapter(cells);
    }

    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    public void addOnScrollListener(ScrollObserver observer) {
        scrollObservers.add(observer);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return grid.canScrollVertically(direction);
    }
}
