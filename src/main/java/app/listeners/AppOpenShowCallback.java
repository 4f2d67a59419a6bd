/*
 * Handles the full-screen display of an app-open ad for an AppOpenAdLoader. If the ad is dismissed
 * or fails to show, it clears the loader's ad and showing flag, tells the caller's completion
 * listener, and then starts a new load with the activity given at construction. When the ad
 * appears, it only logs.
 */
package app.listeners;

import android.app.Activity;
import android.util.Log;

import com.welneza.neon.AppOpenAdLoader;

import ads.AdShowCompleteListener;
import ads.FullScreenContentCallback;
import ads.AdError;

public final class AppOpenShowCallback extends FullScreenContentCallback {

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The shown ad is dropped before loadAd runs, so the loader does not keep the dismissed ad
        // while the new one loads.
        manager.ad = null;
        manager.showing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        callback.onShowAdComplete();
        manager.loadAd(activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenAdLoader appopenadmanager = manager;
        appopenadmanager.ad = null;
        appopenadmanager.showing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + (String) adError.c);
        // This runs in the same order as the dismissal path: the completion listener is told
        // first, and then the reload is requested.
        callback.onShowAdComplete();
        manager.loadAd(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
    public final Activity activity;
    public final AdShowCompleteListener callback;
    public final AppOpenAdLoader manager;
    public AppOpenShowCallback(AppOpenAdLoader appopenadmanager, AdShowCompleteListener listener, Activity activity1) {
        manager = appopenadmanager;
        callback = listener;
        activity = activity1;
    }
}
