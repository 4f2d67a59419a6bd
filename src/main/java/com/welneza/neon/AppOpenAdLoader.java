/*
 * Loads at most one app-open ad at a time and keeps it with its load time; loadAd starts a request
 * only when none is in flight and no fresh ad is held, and passes this loader to
 * AppOpenLoadCallback for the outcome.
 */
package com.welneza.neon;

import app.listeners.AppOpenLoadCallback;

import ads.AdRequest;

import runtime.TaskRunnable;

import android.content.Context;

import ads.AppOpenAd;

import java.util.Date;

public final class AppOpenAdLoader {

    public final App app;
    public AppOpenAd ad;
    public boolean loading;
    public boolean showing;
    public long loadTime;

    public AppOpenAdLoader(App app) {
        this.app = app;
        ad = null;
        loading = false;
        showing = false;
        loadTime = 0L;
    }


    public final void loadAd(Context context) {

        // A loaded ad is reused for up to four hours
        if (loading || ((ad != null) && ((new Date().getTime() - loadTime) < 14400000))) { return; }


        // Set before the request so that further calls return early while it is in flight.
        loading = true;
        TaskRunnable listener = new TaskRunnable(10);
        AdRequest request = new AdRequest(listener);
        AppOpenAd.load(context, app.getString(R.string.admob_app_open_id), request, new AppOpenLoadCallback(this));


    }


}
