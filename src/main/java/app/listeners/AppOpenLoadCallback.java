package app.listeners;

import android.util.Log;

import com.google.android.gms.internal.ads.b6_2;
import com.welneza.neon.AppOpenAdLoader;

import T1.j_2;
import V1.a_2;

import java.util.Date;

/**
 * isLoadingAd is cleared on both failure and success, so another load can start either way.
 */
public final class AppOpenLoadCallback extends a_2 {
    @Override
    public final void b(j_2 loadAdError) {
        manager.isLoadingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + (String) loadAdError.c);
    }
    @Override
    public final void d(Object ad) {
        b6_2 obj = ((b6_2) ad);
        manager.appOpenAd = obj;
        manager.isLoadingAd = false;
        // Records when the ad arrived, in epoch milliseconds.
        manager.loadTime = new Date().getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
    public final AppOpenAdLoader manager;
    public AppOpenLoadCallback(AppOpenAdLoader appopenadmanager) {
        manager = appopenadmanager;
    }
}
