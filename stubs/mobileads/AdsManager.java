// Stand-in for the ads SDK's MobileAds (no ad server): initialisation completes at once.
package mobileads;

import android.content.Context;

import ads.AdRequestConfiguration;
import listeners.AdsInitListener;

public class AdsManager {
    private static final AdsManager instance = new AdsManager();

    public final Object lock = new Object();
    public AdRequestConfiguration requestConfiguration;

    public static AdsManager getInstance() {
        return instance;
    }

    public void initialize(Context context, AdsInitListener listener) {
        if (listener != null) listener.onInitializationComplete();
    }
}
