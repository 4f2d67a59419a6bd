/*
 * Handles popup-menu items for two screens chosen by kind: kind 0 is the favorites menu and any
 * other kind is the wallpaper-list menu. On favorites, btnRefresh shuffles and btnSlideshow opens
 * WallpaperListViewer at the first favourite. On the wallpaper list, download either starts a
 * download of the selected wallpaper or asks for confirmation first. setWallpaper and edit hand
 * their task to MainActivity.showInterstitialAd. Unknown items return false so the menu's default
 * handling runs.
 */
package app.listeners;

import utils.AppUtils;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welneza.neon.ActivityFavoriteViewer;
import com.welneza.neon.MainActivity;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

import base.BaseActivity;

import runtime.TaskRunnable;

import actions.ActionTask;
import actions.DelayedTask;

import model.Wallpaper;

public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final BaseActivity target;

    public MenuItemListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        BaseActivity a = target;
        boolean handled = true;
        switch (kind) {
            case 0: {
                final ActivityFavoriteViewer fragment = (ActivityFavoriteViewer) a;
                if (item.getItemId() == R.id.btnRefresh) ActivityFavoriteViewer.shuffle(fragment);
                else if (item.getItemId() == R.id.btnSlideshow) {
                    // A slideshow opens on the first favourite, so it needs at least one.
                    if (fragment.adapter == null || fragment.adapter.items.isEmpty()) return true;
                    int index = ActivityFavoriteViewer.defaultValue;
                    Intent slideshowIntent = new Intent(fragment, WallpaperListViewer.class);
                    slideshowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This is the same handoff as the category slideshow: the list and the first
                    // wallpaper go through WallpaperListViewer's static fields before the activity
                    // starts.
                    WallpaperListViewer.wallpaperList = fragment.adapter.items;
                    WallpaperListViewer.selectedWallpaper = (Wallpaper) WallpaperListViewer.wallpaperList.get(0);
                    fragment.startActivity(slideshowIntent);
                } else handled = false;
                break;
            }
            default: {
                if (item.getItemId() == R.id.download) {
                    final WallpaperListViewer fragment = (WallpaperListViewer) a;
                    // When AppUtils.isSet reports the selected wallpaper as set, the download
                    // starts at once with a DelayedTask wrapping WallpaperViewerCallback.
                    // Otherwise a confirmation is shown with a WallpaperViewerCallback.
                    if (AppUtils.isSet(WallpaperListViewer.selectedWallpaper)) {
                        WallpaperListViewer.downloadWallpaper(fragment, WallpaperListViewer.selectedWallpaper, new DelayedTask(11, new WallpaperViewerCallback(fragment)));
                    } else fragment.showDownloadConfirm(new WallpaperViewerCallback(fragment));
                } else if (item.getItemId() == R.id.setWallpaper) {
                    // The task is built with this listener as its argument and is passed to
                    // showInterstitialAd to run.
                    MainActivity.showInterstitialAd(new ActionTask(19, this));
                } else if (item.getItemId() == R.id.edit) {
                    MainActivity.showInterstitialAd(new TaskRunnable(15, this));
                } else handled = false;
                break;
            }
        }
        return handled;
    }
}
