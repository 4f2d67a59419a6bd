// Stand-in for the ads SDK's FullScreenContentCallback: a dismissed, c failed to show, e shown.
package T1;

import ads.AdError;

public abstract class p_2 {
    public void a() {
    }

    public void c(AdError error) {
    }

    public void e() {
    }
}
