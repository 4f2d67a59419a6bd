// Stand-in for the consent SDK's info-update failure listener (the stand-in update never fails).
package d2;

public class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
