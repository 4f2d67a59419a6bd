// Stand-in for the ads SDK's AdSize: a banner's width and height in dp.
package ads;

public class AdSize {
    /** The standard 320x50 banner. */
    public static final AdSize k = new AdSize(320, 50);

    public final int width;
    public final int height;
    /** Marks an adaptive size. */
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
