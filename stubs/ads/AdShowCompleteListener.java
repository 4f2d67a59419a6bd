// Stand-in for the ads SDK's OnShowAdCompleteListener.
package ads;

public interface AdShowCompleteListener {
    void onShowAdComplete();
}
