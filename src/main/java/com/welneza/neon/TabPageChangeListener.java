/*
 * Marks the selected tab by showing only its title: highlightTab walks every tab view the activity
 * holds and hides the title on all the others. Scroll callbacks do nothing.
 */
package com.welneza.neon;

import paging.PageChangeListener;

import android.view.View;
import android.widget.LinearLayout;

public final class TabPageChangeListener implements PageChangeListener {

    public final MainActivity activity;

    public TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void highlightTab(int position) {
        // Relies on items index i being the tab of page i; each item must be a LinearLayout with
        // an R.id.title child.
        for (int i = 0; i < activity.items.size(); i++) {
            LinearLayout tabLayout = (LinearLayout) activity.items.get(i);
            if (position != i) {
                tabLayout.findViewById(R.id.title).setVisibility(View.GONE);
            } else {
                tabLayout.findViewById(R.id.title).setVisibility(View.VISIBLE);
            }
        }
    }
        @Override
        public final void onPageScrolled ( float v, int i, int i1){
        }

        @Override
        public final void onPageScrollStateChanged ( int i){
        }
    }
