// Stand-in for androidx.viewpager.widget.ViewPager: pages side by side, one shown at a time,
// changed by a horizontal swipe or setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.BitSet;

import paging.PageAdapter;
import paging.PageChangeListener;

/**
 * Lays every page's holder side by side and scrolls to the current one, but unlike the library it
 * hides every page but the current one and jumps with no animation. Scroll state goes from 1
 * straight to 0 with no settling state, and onPageScrolled is sent only while a finger drags.
 */
public class ViewPager extends FrameLayout {
    /** Transforms a page view; position is 0 for the current page, -1 and 1 for its neighbours. */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private final ArrayList<FrameLayout> holders = new ArrayList<>();
    private final BitSet instantiated = new BitSet();
    private final ArrayList<PageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private final int flingDistance;
    private final int minFlingVelocity;
    private PageAdapter adapter;
    private PageTransformer transformer;
    private int current;
    private boolean dragging;
    private float downX;
    private float downY;
    private long downTime;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        flingDistance = (int) (25 * density);
        minFlingVelocity = (int) (400 * density);
    }

    public void setAdapter(PageAdapter newAdapter) {
        if (adapter != null) {
            synchronized (adapter) {
                adapter.b = null;
            }
        }
        removeAllViews();
        holders.clear();
        instantiated.clear();
        current = 0;
        adapter = newAdapter;
        if (adapter == null) {
            return;
        }
        synchronized (adapter) {
            adapter.b = observer;
        }
        populate();
        // The library's setAdapter sends no page-selected call; here listeners get highlightTab(0)
        // whenever the new adapter has pages.
        if (adapter.getCount() > 0) {
            dispatchSelected(0);
        }
    }

    public PageAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Shows the page at item (kept within the pages); listeners hear of a change of page. */
    public void setCurrentItem(int item) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, count - 1));
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            dispatchSelected(item);
        }
    }

    /** addOnPageChangeListener */
    public void b(PageChangeListener listener) {
        listeners.add(listener);
    }

    /** setPageTransformer */
    public void w(PageTransformer pageTransformer) {
        transformer = pageTransformer;
        transform();
    }

    /**
     * Keeps one holder per page, instantiates the current page and its neighbours, and shows the
     * current holder only.
     */
    private void populate() {
        int count = adapter == null ? 0 : adapter.getCount();
        while (holders.size() < count) {
            FrameLayout holder = new FrameLayout(getContext());
            holders.add(holder);
            addView(holder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1));
            instantiated.clear(holders.size());
        }
        if (count == 0) {
            current = 0;
            return;
        }
        boolean changed = current >= count;
        current = Math.min(current, count - 1);
        for (int i = Math.max(0, current - 1); i <= Math.min(count - 1, current + 1); i++) {
            if (!instantiated.get(i)) {
                instantiated.set(i);
                // A page is instantiated once and kept while the count holds, unlike the library,
                // which destroys pages beyond its offscreen limit of one.
                adapter.e(holders.get(i), i);
            }
        }
        for (int i = 0; i < count; i++) {
            holders.get(i).setVisibility(i == current ? VISIBLE : INVISIBLE);
        }
        scrollTo(current * getWidth(), 0);
        transform();
        if (changed) {
            dispatchSelected(current);
        }
    }

    private void transform() {
        if (transformer == null || holders.isEmpty()) {
            return;
        }
        int width = getWidth();
        float shown = width == 0 ? current : getScrollX() / (float) width;
        for (int i = Math.max(0, current - 1); i <= Math.min(holders.size() - 1, current + 1); i++) {
            transformer.transformPage(holders.get(i), i - shown);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < holders.size(); i++) {
            View holder = holders.get(i);
            int x = i * width + getPaddingLeft();
            holder.layout(x, getPaddingTop(), x + holder.getMeasuredWidth(), getPaddingTop() + holder.getMeasuredHeight());
        }
        if (!dragging) {
            scrollTo(current * width, 0);
            transform();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        track(event);
        return true;
    }

    /** Follows a gesture; returns true while it drags the pages. */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && adapter != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    dispatchState(1);
                }
                if (dragging) {
                    drag(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float distance = event.getActionMasked() == MotionEvent.ACTION_UP ? event.getX() - downX : 0;
                    settle(distance, Math.max(1, event.getEventTime() - downTime));
                }
                break;
        }
        return dragging;
    }

    /** Moves the pages by dx pixels from the current one, showing the neighbour it uncovers. */
    private void drag(float dx) {
        int count = adapter.getCount();
        int width = getWidth();
        if (current == 0 && dx > 0 || current == count - 1 && dx < 0) {
            dx = 0;
        }
        dx = Math.max(-width, Math.min(width, dx));
        if (dx != 0) {
            holders.get(dx < 0 ? current + 1 : current - 1).setVisibility(VISIBLE);
        }
        scrollTo((int) (current * width - dx), 0);
        transform();
        int scroll = getScrollX();
        int position = width == 0 ? current : scroll / width;
        int offsetPixels = width == 0 ? 0 : scroll % width;
        for (PageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(width == 0 ? 0 : offsetPixels / (float) width, position, offsetPixels);
        }
    }

    /** Ends a drag: a fling or a drag past a quarter of the width turns the page. */
    private void settle(float distance, long millis) {
        dragging = false;
        int target = current;
        // Speed here is the whole gesture's distance over its duration, not the release velocity
        // the library reads from a VelocityTracker, though the 25 dp and 400 dp/s limits match its
        // defaults.
        boolean fling = Math.abs(distance) > flingDistance && Math.abs(distance) * 1000 / millis > minFlingVelocity;
        if (fling || Math.abs(distance) > getWidth() / 4f) {
            target = distance < 0 ? current + 1 : current - 1;
        }
        setCurrentItem(target);
        dispatchState(0);
    }

    private void dispatchSelected(int position) {
        for (PageChangeListener listener : new ArrayList<>(listeners)) {
            listener.highlightTab(position);
        }
    }

    private void dispatchState(int state) {
        for (PageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
