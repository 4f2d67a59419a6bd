// Stand-in for androidx.recyclerview RecyclerView.OnScrollListener.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollObserver {
    /** Called after the list scrolled or was laid out again. */
    public abstract void onScrolled(RecyclerView recyclerView);
}
