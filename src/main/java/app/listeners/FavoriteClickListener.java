/*
 * One click listener serves several controls of the favorites screen, and the action code fixed at
 * construction selects what a click does. Action 0 goes back, 1 shows the screen menu handled by
 * MenuItemListener kind 0, 2 finishes the activity, and 3 shuffles. Any other value opens the
 * auto-change dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupMenu;

import com.welneza.neon.ActivityFavoriteViewer;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityFavoriteViewer viewer;

    public FavoriteClickListener(ActivityFavoriteViewer viewer, int action) {
        this.action = action;
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        final ActivityFavoriteViewer a = viewer;
        switch (action) {
            case 0:
                a.onBackPressed();
                break;
            case 1: {
                // The popup is anchored to the clicked view, so it opens next to the button that
                // was pressed.
                PopupMenu popup = new PopupMenu(v.getContext(), v);
                popup.getMenuInflater().inflate(R.menu.activity_screen_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new MenuItemListener(a, 0));
                popup.show();
                break;
            }
            case 2:
                a.finish();
                break;
            case 3:
                ActivityFavoriteViewer.shuffle(a);
                break;
            default:
                WallpaperListViewer.showAutoChangeDialog(a);
                break;
        }
    }
}
