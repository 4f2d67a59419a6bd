/*
 * Routes the category screen's buttons by kind. Kind 0 goes back, kind 1 opens a popup menu, kind
 * 2 calls fetchPage, and any other kind calls refresh. The activity is passed in when the listener
 * is built, so one class serves every button on the screen.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupMenu;

import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.R;
import model.CategoryEntry;

public final class CategoryClickListener implements View.OnClickListener {
    public final ActivityCategoryViewer activity;
    public final int kind;

    public CategoryClickListener(ActivityCategoryViewer activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public void onClick(View view) {
        ActivityCategoryViewer activity = this.activity;
        switch (kind) {
            case 0: {
                CategoryEntry entry = ActivityCategoryViewer.category;
                activity.onBackPressed();
                return;
            }
            case 1: {
                CategoryEntry entry2 = ActivityCategoryViewer.category;
                // The popup is anchored to the clicked view, so it opens beside the button that
                // was pressed.
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());
                // Item selection is handed to CategoryMenuListener, which receives the same
                // activity.
                popupMenu.setOnMenuItemClickListener(new CategoryMenuListener(activity));
                popupMenu.show();
                return;
            }
            case 2: {
                CategoryEntry entry3 = ActivityCategoryViewer.category;
                activity.fetchPage();
                return;
            }
            default: {
                CategoryEntry entry4 = ActivityCategoryViewer.category;
                activity.refresh();
            }
        }

    }

}
