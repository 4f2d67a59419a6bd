// Stand-in for the ads SDK's AdRequest: the request built from its builder.
package ads;

public class AdRequest {
    public final Object builder;

    public AdRequest(Object builder) {
        this.builder = builder;
    }
}
