// Stand-in for the ads SDK's full-screen content callback wrapper.
package Z1;

import T1.p_2;

public class t_2 {
    public final p_2 a;

    public t_2(p_2 callback) {
        a = callback;
    }
}
