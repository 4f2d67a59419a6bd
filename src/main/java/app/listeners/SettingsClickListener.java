/*
 * Handles clicks on the settings screen, with the action fixed at construction. Action 0 goes
 * back, 1 sets the star rating from whichever star view was clicked, and 2 opens the store. Action
 * 3 clears the cache directory and restarts at the splash screen, and any other value clears all
 * app data.
 */
package app.listeners;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welneza.neon.ActivitySettings;
import com.welneza.neon.ActivitySplash;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final ActivitySettings settings;

    public SettingsClickListener(ActivitySettings settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        final ActivitySettings s = settings;
        switch (action) {
            case 0:
                s.onBackPressed();
                break;
            case 1:
                // The clicked view is matched by identity against the five star fields, so a view
                // that is none of them changes nothing.
                if (v == s.star1) ActivitySettings.updateStars(s, 1);
                else if (v == s.star2) ActivitySettings.updateStars(s, 2);
                else if (v == s.star3) ActivitySettings.updateStars(s, 3);
                else if (v == s.star4) ActivitySettings.updateStars(s, 4);
                else if (v == s.star5) ActivitySettings.updateStars(s, 5);
                break;
            case 2:
                int a2 = ActivitySettings.defaultLevel;
                s.openStore();
                break;
            case 3:
                // A failure while deleting the cache is ignored, so the toast and the restart
                // still happen even if only part of the cache was removed.
                try {
                    ActivitySettings.deleteRecursive(s.getCacheDir());
                } catch (Exception ignored) {
                }
                try {
                    Toast.makeText(s, "App cache is cleared", Toast.LENGTH_SHORT).show();
                    // Starting ActivitySplash and finishing this screen reloads the app from its
                    // start once the cache is gone.
                    s.startActivity(new Intent(s, ActivitySplash.class));
                    s.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    ((ActivityManager) s.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
                    Toast.makeText(s, "App data is cleared", Toast.LENGTH_SHORT).show();
                    s.startActivity(new Intent(s, ActivitySplash.class));
                    s.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
