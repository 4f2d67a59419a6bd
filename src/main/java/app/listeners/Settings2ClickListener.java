/*
 * Handles clicks on the second settings screen. Action 0 dispatches on the clicked view's id, and
 * any other action goes back. The id branch opens the favorites, settings or about screen, shows
 * the rate, auto-change or exit dialog, or shares the app. An id that matches none of these is
 * ignored. New activities are started with FLAG_ACTIVITY_NEW_TASK.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welneza.neon.ActivityAbout;
import com.welneza.neon.ActivityFavoriteViewer;
import com.welneza.neon.ActivitySettings;
import com.welneza.neon.ActivitySettings2;
import com.welneza.neon.MainActivity;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

public final class Settings2ClickListener implements View.OnClickListener {
    public final int action;
    public final ActivitySettings2 settings;

    public Settings2ClickListener(ActivitySettings2 settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Because dispatch goes by view id, all of these buttons can share one listener
                // with action 0.
                final int id = v.getId();
                final ActivitySettings2 current = settings;
                if (id == R.id.btn_bookmark_gallery) {
                    Intent intent = new Intent(current, ActivityFavoriteViewer.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    current.startActivity(intent);
                } else if (id == R.id.btn_rate_us) {
                    // Rating and sharing go through the static MainActivity.instance, which has to
                    // be set when this runs.
                    MainActivity.instance.showRateDialog(false, true, current);
                } else if (id == R.id.btn_set_wallpaper) {
                    WallpaperListViewer.showAutoChangeDialog(current);
                } else if (id == R.id.btn_share_app) {
                    MainActivity.instance.shareApp();
                } else if (id == R.id.btn_exit) {
                    // showExitDialog is static and takes this settings screen as its argument,
                    // unlike rate and share, which go through MainActivity.instance.
                    MainActivity.showExitDialog(current);
                } else if (id == R.id.settings) {
                    Intent intent = new Intent(current, ActivitySettings.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    current.startActivity(intent);
                } else if (id == R.id.btn_about) {
                    Intent intent = new Intent(current, ActivityAbout.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    current.startActivity(intent);
                }
                break;
            }
            default:
                settings.onBackPressed();
                break;
        }
    }
}
