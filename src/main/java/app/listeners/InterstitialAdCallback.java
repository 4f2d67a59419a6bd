package app.listeners;

import android.util.Log;

import ads.AdError;
import com.welneza.neon.MainActivity;

/**
 * Both load outcomes clear the shared static interstitialLoading flag. Only a successful load
 * stores the ad on the activity.
 */
public final class InterstitialAdCallback extends V1.a_2 {
    public final MainActivity activity;

    public InterstitialAdCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void b(AdError adError) {
        MainActivity.interstitialLoading = false;
        Log.e("tag77", "inter  onAdFailedToLoad " + (String) adError.c);
    }

    @Override
    public void d(Object onPage) {
        // The loaded ad arrives as an Object and must be an e2.a_2, or the cast throws.
        e2.a_2 onPage2 = (e2.a_2) onPage;
        MainActivity.interstitialLoading = false;
        activity.interstitialAd = onPage2;
        Log.e("tag77", "inter onAdLoaded");
    }

}
