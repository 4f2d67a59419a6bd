// Stand-in for the consent SDK's update state: u is the consent information, v a slot the caller
// clears, updated is set once the update succeeded.
package R0;

public class e_2 {
    public final int kind;
    public boolean updated;
    public Object u;
    public Object v;

    public e_2(int kind, boolean updated) {
        this.kind = kind;
        this.updated = updated;
    }
}
