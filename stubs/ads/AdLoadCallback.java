// Stand-in for the ads SDK's full-screen ad load callback.
package ads;

public abstract class AdLoadCallback {
    public void onAdFailedToLoad(AdError error) {
    }

    public void onAdLoaded(Object ad) {
    }
}
