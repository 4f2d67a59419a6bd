/*
 * Receives the outcome of an interstitial ad load. Both outcomes clear
 * MainActivity.interstitialLoading. A success stores the ad on the activity, and a failure logs
 * the error's c value under the tag "tag77".
 */
package app.listeners;

import android.util.Log;

import ads.AdError;
import com.welneza.neon.MainActivity;

public final class InterstitialAdCallback extends ads.AdLoadCallback {
    public final MainActivity activity;

    public InterstitialAdCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        MainActivity.interstitialLoading = false;
        Log.e("tag77", "inter  onAdFailedToLoad " + (String) adError.c);
    }

    @Override
    public void onAdLoaded(Object loadedAd) {
        // The loaded ad arrives as an Object and must be an ads.InterstitialAd, or the cast throws.
        ads.InterstitialAd ad = (ads.InterstitialAd) loadedAd;
        MainActivity.interstitialLoading = false;
        // The ad is stored on the activity instance passed in at construction.
        activity.interstitialAd = ad;
        Log.e("tag77", "inter onAdLoaded");
    }

}
