// Stand-in for the ads SDK's full-screen ad load callback: b failed, d loaded (the ad).
package V1;

import ads.AdError;

public abstract class a_2 {
    public void b(AdError error) {
    }

    public void d(Object ad) {
    }
}
