// Stand-in for the ads SDK's AdListener: a banner's load outcome.
package ads;

public abstract class AdListener {
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(AdError error);
}
