/*
 * Builds each tab view for the activity's pager. It picks a label and a drawable name by position,
 * inflates the tab layout and fills icon and title. It records the view in activity.items, where
 * TabPageChangeListener later finds it by index.
 */
package com.welneza.neon;

import paging.PageAdapter;

import tabs.TabViewProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TabViewFactory implements TabViewProvider {

    public final MainActivity activity;
    public final LayoutInflater inflater;

    public TabViewFactory(MainActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public final View createTabView(ViewGroup container, int position, PageAdapter adapter) {
        // The defaults cover position 0 and any position above 3.
        String label = "Categories";
        String iconResName = "tab_category2";

        if (position == 1) {
            label = "Home";
            iconResName = "tab_home";
        } else if (position == 2) {
            label = "Latest";
            iconResName = "tab_latest";
        } else if (position == 3) {
            label = "Trending";
            iconResName = "tab_fire";
        }

        // The view is not attached here; the caller places the returned view.
        LinearLayout tabLayout = (LinearLayout) inflater.inflate(R.layout.item_top_tab, container, false);
        ImageView tabIcon = tabLayout.findViewById(R.id.top_tab_icon);
        TextView tabText = tabLayout.findViewById(R.id.title);

        // The icon is looked up by name at run time; a name with no matching drawable gives id 0.
        int resId = App.instance.getResources().getIdentifier(iconResName, "drawable", App.instance.getPackageName());
        tabIcon.setImageResource(resId);

        tabText.setText(label);

        // Every call appends, so building the same position twice adds a second entry and shifts
        // later indexes.
        activity.items.add(tabLayout);
        return tabLayout;
    }
}
