// Stand-in for SmartTabLayout (com.ogaclejapan.smarttablayout): a row of tabs, one per page of a
// ViewPager; a tap on a tab selects its page and the pager's page changes reach the listener.
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import paging.PageAdapter;
import paging.PageChangeListener;
import tabs.TabViewProvider;

/**
 * Puts the tabs in a LinearLayout with equal weights and draws no indicator, unlike the library's
 * scrolling HorizontalScrollView.
 */
public class SmartTabLayout extends LinearLayout {
    private TabViewProvider tabViewProvider;
    private PageChangeListener pageChangeListener;
    private ViewPager viewPager;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCustomTabView(TabViewProvider provider) {
        tabViewProvider = provider;
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Makes one tab per page of the pager's adapter, shared evenly across the width. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        PageAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A provider must be set first here; the library makes a default text tab when none is
            // set.
            View tab = tabViewProvider.createTabView(this, i, adapter);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = indexOfChild(view);
                    if (index >= 0) {
                        viewPager.setCurrentItem(index);
                    }
                }
            });
            tab.setSelected(i == pager.getCurrentItem());
            addView(tab, params);
        }
        pager.b(new PageChangeListener() {
            @Override
            public void onPageScrolled(float offset, int position, int offsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(offset, position, offsetPixels);
                }
            }

            @Override
            public void highlightTab(int position) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(i == position);
                }
                if (pageChangeListener != null) {
                    pageChangeListener.highlightTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }
}
