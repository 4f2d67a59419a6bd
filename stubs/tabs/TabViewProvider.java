// Stand-in for SmartTabLayout.TabProvider: makes the tab view of one pager page.
package tabs;

import android.view.View;
import android.view.ViewGroup;

import paging.PageAdapter;

public interface TabViewProvider {
    View createTabView(ViewGroup container, int position, PageAdapter adapter);
}
