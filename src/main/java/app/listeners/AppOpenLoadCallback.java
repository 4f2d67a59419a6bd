/*
 * Records the outcome of one app-open ad load on the shared AppOpenAdLoader. On success it stores
 * the ad and the time it loaded. In both outcomes it clears the loading flag, so the loader can
 * start another load.
 */
package app.listeners;

import android.util.Log;

import ads.AppOpenAd;
import com.welneza.neon.AppOpenAdLoader;

import ads.AdError;
import ads.AdLoadCallback;

import java.util.Date;

public final class AppOpenLoadCallback extends AdLoadCallback {
    @Override
    public final void onAdFailedToLoad(AdError loadAdError) {
        manager.loading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + (String) loadAdError.c);
    }
    @Override
    public final void onAdLoaded(Object ad) {
        AppOpenAd obj = ((AppOpenAd) ad);
        manager.ad = obj;
        manager.loading = false;
        // The load time is wall-clock milliseconds, kept so the age of the stored ad can be
        // measured later.
        manager.loadTime = new Date().getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
    public final AppOpenAdLoader manager;
    public AppOpenLoadCallback(AppOpenAdLoader appopenadmanager) {
        manager = appopenadmanager;
    }
}
