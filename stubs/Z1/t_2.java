// Stand-in for the ads SDK's full-screen content callback wrapper.
package Z1;

import ads.FullScreenContentCallback;

public class t_2 {
    public final FullScreenContentCallback a;

    public t_2(FullScreenContentCallback callback) {
        a = callback;
    }
}
