/*
 * Loads the category screen's banner ad on the first global layout pass, once the container has
 * been measured and its width can size the banner. The ready flag on the activity stops later
 * layout passes from requesting another ad.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.MainActivity;

import runtime.TaskRunnable;

import ads.AdRequest;
import ads.AdSize;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityCategoryViewer activity;

    public AdLayoutListener(ActivityCategoryViewer activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        final ActivityCategoryViewer a = activity;
        if (!a.ready) {
            a.ready = true;
            AdSize size = MainActivity.computeBannerSize(a.adContainer, a);
            a.adView.setAdSize(size);
            // The banner stays hidden until AdEventListener with type 0 sees the ad loaded.
            a.adView.setVisibility(View.GONE);
            a.adView.loadAd(new AdRequest(new TaskRunnable(10)));
            a.adView.setAdListener(new AdEventListener(a, 0));
        }
    }
}
