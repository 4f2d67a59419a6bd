/*
 * Shows or logs the result of a banner ad load for one of four screens, chosen by eventType. When
 * a load succeeds, the owner is cast to the screen that matches eventType and that screen's banner
 * view is made visible. The layout listeners hide that view before they request the ad, so the
 * banner appears only once an ad is ready. A failed load only writes a log line and leaves the
 * banner hidden.
 */
package app.listeners;

import android.util.Log;

import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.ActivityFavoriteViewer;
import com.welneza.neon.MainActivity;
import com.welneza.neon.WallpaperListViewer;

import base.BaseActivity;

import ads.AdError;
import ads.AdListener;

public final class AdEventListener extends AdListener {
    /**
     * Values 0, 1 and 2 select the category, favorites and main screens, and any other value
     * selects the wallpaper-list screen. owner must be an instance of the matching class, or the
     * cast throws ClassCastException.
     */
    public final int eventType;
    public final BaseActivity owner;

    public AdEventListener(BaseActivity owner, int eventType) {
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        switch (eventType) {
            case 0:
                ((ActivityCategoryViewer) owner).adView.setVisibility(0);
                break;
            case 1:
                ((ActivityFavoriteViewer) owner).adView.setVisibility(0);
                Log.e("tag63", "banner loaded ");
                break;
            case 2:
                ((MainActivity) owner).bannerAd.setVisibility(0);
                Log.e("tag63", "banner loaded ");
                break;
            default:
                ((WallpaperListViewer) owner).adView.setVisibility(0);
                Log.e("tag63", "banner loaded ");
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        switch (eventType) {
            case 0:
                Log.e("Ad", "Banner failed: " + (String) error.c);
                break;
            case 1:
                Log.e("tag63", "banner faild " + (String) error.c);
                break;
            case 2:
                Log.e("tag63", "banner faild " + (String) error.c);
                break;
            default:
                Log.e("tag63", "banner faild " + (String) error.c);
                break;
        }
    }
}
