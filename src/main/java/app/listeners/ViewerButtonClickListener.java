/*
 * Routes the wallpaper viewer's buttons by kind. Kind 0 toggles the selected wallpaper in the
 * favorites and updates the icon. Kind 1 toggles the options panel, and kind 2 goes back. Kind 3
 * opens the popup menu for the selected wallpaper at the clicked view. Any other kind shows an
 * interstitial ad with DelayedTask 16, which carries this listener.
 */
package app.listeners;

import android.view.View;
import android.view.animation.BounceInterpolator;

import com.welneza.neon.MainActivity;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;
import model.Wallpaper;
import actions.DelayedTask;
import favorites.Favorites;

public final class ViewerButtonClickListener implements View.OnClickListener {
    public final WallpaperListViewer viewer;
    public final int kind;
    public ViewerButtonClickListener(WallpaperListViewer viewer, int kind) {
        super();
        this.kind = kind;
        this.viewer = viewer;
    }

    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // A wallpaper found in the favorites is removed and saved. Otherwise it is added,
                // with a bounce.
                Wallpaper find = Favorites.find(WallpaperListViewer.selectedWallpaper);
                if (find != null) {
                    Wallpaper find4 = Favorites.find(WallpaperListViewer.selectedWallpaper);
                    if (find4 != null) {
                        Favorites.favorites.remove(find4);
                        Favorites.save();
                    }
                } else {
                    // The button starts at 1.3 times its size and bounces back to 1.0 over 500 ms.
                    viewer.favoriteButton.setScaleX(1.3F);
                    viewer.favoriteButton.setScaleY(1.3F);
                    viewer.favoriteButton.animate().scaleX(1.F).scaleY(1.F).setInterpolator(new BounceInterpolator()).setDuration(500L).start();
                    Wallpaper wallpaper = WallpaperListViewer.selectedWallpaper;
                    Wallpaper find3 = Favorites.find(wallpaper);
                    // The second lookup makes sure the wallpaper is added only when it is not
                    // already present, so it never appears twice.
                    if (find3 == null) {
                        Favorites.favorites.add(wallpaper);
                        Favorites.save();
                    }
                }
                // The icon is chosen by looking the wallpaper up again after the change, so it
                // shows the real favorites state.
                Wallpaper find5 = Favorites.find(WallpaperListViewer.selectedWallpaper);
                if (find5 != null) {
                    viewer.favoriteButton.setImageResource(R.drawable.selected_favorite_button);
                } else {
                    viewer.favoriteButton.setImageResource(R.drawable.favorite_button);
                }
                break;
            }
            case 1: {
                WallpaperListViewer.toggleOptions(viewer);
                break;
            }
            case 2: {
                viewer.onBackPressed();
                break;
            }
            case 3: {
                viewer.showPopupMenu(WallpaperListViewer.selectedWallpaper, view);
                break;
            }
            default: {
                MainActivity.showInterstitialAd(new DelayedTask(16, this));
            }
        }
    }

}
