// Stand-in for androidx.core FileProvider.SimplePathStrategy: the named roots of one provider.
package paths;

import java.util.HashMap;

public class RootPathStrategy {
    /** Root name (String, the first segment of a content URI's path) to its directory (File). */
    public final HashMap roots = new HashMap();
    public final String authority;

    public RootPathStrategy(String authority) {
        this.authority = authority;
    }
}
