package adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ui.CategoryFragment;
import paging.PageAdapter;
import ui.ContentFragment;

/**
 * The four pages of the main screen: 0 categories, 1 home, 2 latest and 3 trending. Each page's
 * fragment is made once and kept.
 */
public final class MainPagerAdapter extends PageAdapter {
    public final FragmentManager fm;
    public final Fragment[] pages = new Fragment[4];

    public MainPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    /**
     * Returns the page's fragment, attaching its view to the container the first time.
     */
    @Override
    public Object e(ViewGroup container, int position) {
        Fragment fragment = pages[position];
        if (fragment == null) {
            if (position == 0) {
                fragment = new CategoryFragment();
            } else if (position == 1) {
                fragment = new ContentFragment("home");
            } else if (position == 2) {
                fragment = new ContentFragment("latest");
            } else {
                fragment = new ContentFragment("trending");
            }
            pages[position] = fragment;
        }
        if (fragment.getView() == null) {
            fm.attach(fragment, container);
        }
        return fragment;
    }
}
