/*
 * Page-change listener for MainActivity that acts only in highlightTab, where it shows or hides
 * the floating action button. The two scroll callbacks are empty.
 */
package app.listeners;

import com.welneza.neon.MainActivity;

import paging.PageChangeListener;

public final class MainPageListener implements PageChangeListener {
    public final MainActivity activity;

    public MainPageListener(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void highlightTab(int state) {
        // fab is hidden (8, GONE) on pages 0, 2 and 3, and shown (0, VISIBLE) on Home, page 1.
        if (state != 0 && state != 3 && state != 2) {
            // Any other page number, including values above 3 or below 0, shows the button.
            activity.fab.setVisibility(0);
        }
        else {
            activity.fab.setVisibility(8);
        }
    }

    @Override
    public final void onPageScrolled(float offset, int position, int offsetPixels) {
    }
}
