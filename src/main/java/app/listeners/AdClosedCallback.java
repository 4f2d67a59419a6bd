package app.listeners;

import ads.FullScreenContentCallback;
import callbacks.ResultCallback;

import com.welneza.neon.MainActivity;

/**
 * Called on dismissal. Steps run in this order: drop the used ad, stamp the close time, resume the
 * waiting action, then load the next ad.
 */
public final class AdClosedCallback extends FullScreenContentCallback {
    public final MainActivity activity;
    public final ResultCallback callback;

    public AdClosedCallback(MainActivity activity, ResultCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad reference is cleared before the callback runs, so code resumed by the callback
        // sees no ad.
        activity.interstitialAd = null;
        activity.lastInterstitialTime = System.currentTimeMillis();
        callback.onResult(null);
        activity.loadInterstitialAd();
    }

}
