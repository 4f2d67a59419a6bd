// Stand-in for the consent SDK's ConsentInformation: e (set under lock d) marks a requested
// update; b is its manager.
package K2;

public class S_2 {
    public final Object d = new Object();
    public boolean e;
    public c_2 b;

    public S_2(c_2 manager) {
        b = manager;
    }
}
