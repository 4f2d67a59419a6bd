// Stand-in for the ads SDK's InterstitialAd (no ad server): a load always succeeds with a Z9.
package e2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.Z9;

import ads.AdRequest;

public abstract class a_2 {
    /** Loads an interstitial; the callback gets it on the main thread. */
    public static void a(Context context, String adUnitId, AdRequest request, final V1.a_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.d(new Z9());
            }
        });
    }

    /** Shows the ad. */
    public abstract void b(Activity activity);
}
