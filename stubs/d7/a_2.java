// Stand-in for the consent SDK's request parameters.
package d7;

public class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
