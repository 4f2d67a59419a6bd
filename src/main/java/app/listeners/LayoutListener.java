/*
 * Starts the banner ad for the favorites, main or wallpaper-list screen once that screen's first
 * layout pass has run, so the container has a size to compute the banner from. Each branch first
 * sets a per-screen flag, then sizes the banner, hides it, attaches an AdEventListener and
 * requests the ad. The flag stops later layout passes from loading again. The AdEventListener type
 * passed is always one higher than kind, so the loaded callback casts to the same screen.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.welneza.neon.ActivityFavoriteViewer;
import com.welneza.neon.MainActivity;
import com.welneza.neon.WallpaperListViewer;

import runtime.TaskRunnable;

import ads.AdRequest;
import ads.AdSize;





/**
 * kind selects the target: 0, 1 and 2 set up the favorites, main and wallpaper-list banners. The
 * target must match.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        // A kind other than 0, 1 or 2 matches no case and does nothing.
        switch (kind) {
            case 0: {
                ActivityFavoriteViewer a = (ActivityFavoriteViewer) target;
                if (!a.resumed) {
                    a.resumed = true;
                    AdSize size = MainActivity.computeBannerSize(a.adContainer, a);
                    a.adView.setAdSize(size);
                    // The banner stays hidden until the ad has loaded, when AdEventListener makes
                    // it visible.
                    a.adView.setVisibility(View.GONE);
                    AdRequest adRequest2 = new AdRequest(new TaskRunnable(10));
                    // The listener is attached before loadAd, so it is already in place when the
                    // request starts.
                    a.adView.setAdListener(new AdEventListener(a, 1));
                    a.adView.loadAd(adRequest2);
                }
                break;
            }
            case 1: {
                MainActivity a = (MainActivity) target;
                if (!a.started) {
                    a.started = true;
                    AdSize size = MainActivity.computeBannerSize(a.bannerContainer, a);
                    a.bannerAd.setAdSize(size);
                    a.bannerAd.setVisibility(View.GONE);
                    AdRequest adRequest2 = new AdRequest(new TaskRunnable(10));
                    a.bannerAd.setAdListener(new AdEventListener(a, 2));
                    a.bannerAd.loadAd(adRequest2);
                }
                break;
            }
            case 2: {
                WallpaperListViewer a = (WallpaperListViewer) target;
                if (!a.adLoaded) {
                    a.adLoaded = true;
                    AdSize size = MainActivity.computeBannerSize(a.adContainer, a);
                    a.adView.setAdSize(size);
                    a.adView.setVisibility(View.GONE);
                    AdRequest adRequest2 = new AdRequest(new TaskRunnable(10));
                    a.adView.setAdListener(new AdEventListener(a, 3));
                    a.adView.loadAd(adRequest2);
                }
                break;
            }
        }
    }
}
