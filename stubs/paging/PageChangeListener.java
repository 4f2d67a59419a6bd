// Stand-in for androidx.viewpager ViewPager.OnPageChangeListener.
package paging;

public interface PageChangeListener {
    /** The pages moved: position is the left page shown, offset its fraction scrolled away. */
    void onPageScrolled(float offset, int position, int offsetPixels);

    /** The page at position became the selected one. */
    void highlightTab(int position);

    /** 0 idle, 1 dragged by the user. */
    void onPageScrollStateChanged(int state);
}
