// Stand-in for androidx.recyclerview RecyclerView.Adapter: makes and binds the cells of a RecyclerView.
package recycler;

import android.database.DataSetObservable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdapter {
    /** The views showing this adapter observe it here. */
    public final Observable observable = new Observable();

    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    /** Tells the observing views that items changed or were added. */
    public static class Observable extends DataSetObservable {
        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyChanged();
        }
    }
}
