package app.listeners;

import android.util.Log;

import com.google.android.gms.internal.ads.b6_2;
import com.welneza.neon.AppOpenAdLoader;

import ads.AdError;
import V1.a_2;

import java.util.Date;

/**
 * isLoadingAd is cleared on both failure and success, so another load can start either way.
 */
public final class AppOpenLoadCallback extends a_2 {
    @Override
    public final void b(AdError loadAdError) {
        manager.loading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + (String) loadAdError.c);
    }
    @Override
    public final void d(Object ad) {
        b6_2 obj = ((b6_2) ad);
        manager.ad = obj;
        manager.loading = false;
        // Records when the ad arrived, in epoch milliseconds.
        manager.loadTime = new Date().getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
    public final AppOpenAdLoader manager;
    public AppOpenLoadCallback(AppOpenAdLoader appopenadmanager) {
        manager = appopenadmanager;
    }
}
