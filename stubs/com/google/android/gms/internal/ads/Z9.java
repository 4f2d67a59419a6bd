// Stand-in for the ads SDK's loaded interstitial: showing it reports shown, then dismissed, at once.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import Z1.L_2;

public class Z9 extends ads.InterstitialAd {
    /** Holds the registered full-screen content callback. */
    public L_2 c = new L_2();

    @Override
    public void show(Activity activity) {
        if (c.callback != null) {
            c.callback.a.onAdShowedFullScreenContent();
            c.callback.a.onAdDismissedFullScreenContent();
        }
    }
}
