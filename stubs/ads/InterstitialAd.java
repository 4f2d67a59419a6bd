// Stand-in for the ads SDK's InterstitialAd (no ad server): a load always succeeds with a Z9.
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.Z9;

public abstract class InterstitialAd {
    /** Loads an interstitial; the callback gets it on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, final AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new Z9());
            }
        });
    }

    public abstract void show(Activity activity);
}
