// Stand-in for androidx.viewpager PagerAdapter: supplies the pages of a ViewPager.
package paging;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class PageAdapter {
    /** Observers of the page set. */
    public final DataSetObservable a = new DataSetObservable();
    /** The observer of the ViewPager showing this adapter, or null. */
    public DataSetObserver b;

    public abstract int getCount();

    /**
     * Instantiates the page at position: adds its view to container and returns the page object.
     * Called again for a page that exists, it returns the same object.
     */
    public abstract Object e(ViewGroup container, int position);

    /** Tells the pager and the other observers that the pages changed. */
    public void notifyDataSetChanged() {
        synchronized (this) {
            if (b != null) {
                b.onChanged();
            }
        }
        a.notifyChanged();
    }
}
