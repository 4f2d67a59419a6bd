// Stand-in for the ads SDK's AppOpenAd (no ad server): a load always succeeds; showing it reports
// shown, then dismissed, at once.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import T1.p_2;
import ads.AdRequest;

public class b6_2 {
    public p_2 callback;

    /** Loads an app-open ad; the callback gets it on the main thread. */
    public static void a(Context context, String adUnitId, AdRequest request, final V1.a_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.d(new b6_2());
            }
        });
    }

    public void setFullScreenContentCallback(p_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.a();
        }
    }
}
