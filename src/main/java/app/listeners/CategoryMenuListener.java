/*
 * Handles the category screen's popup menu. btnRefresh reloads the category, and btnSlideshow
 * opens WallpaperListViewer over the adapter's wallpapers, starting at the first one. Any other
 * item returns false, so the menu's default handling applies.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

import adapters.WallpaperAdapter;

import model.Wallpaper;

public final class CategoryMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ActivityCategoryViewer activity;

    public CategoryMenuListener(ActivityCategoryViewer activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final ActivityCategoryViewer a = activity;
        if (item.getItemId() == R.id.btnRefresh) {
            a.refresh();
        } else if (item.getItemId() == R.id.btnSlideshow) {
            WallpaperAdapter adapter = a.adapter;
            // The slideshow reads item 0, so it is skipped when there is no adapter or the adapter
            // has no items.
            if (adapter != null && !adapter.items.isEmpty()) {
                Intent slideshowIntent = new Intent(a, WallpaperListViewer.class);
                slideshowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The list and the starting wallpaper are handed over through static fields of
                // WallpaperListViewer, not through intent extras.
                WallpaperListViewer.wallpaperList = a.adapter.items;
                WallpaperListViewer.selectedWallpaper = (Wallpaper) WallpaperListViewer.wallpaperList.get(0);
                a.startActivity(slideshowIntent);
            }
        } else {
            return false;
        }
        return true;
    }
}
