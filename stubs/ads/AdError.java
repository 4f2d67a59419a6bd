// Stand-in for the ads SDK's AdError: c is the message.
package ads;

public class AdError {
    public final Object c;

    public AdError(String message) {
        c = message;
    }
}
