/*
 * Starts the intent's service through the given context, with nothing else.
 */
package launch;

import android.content.Context;
import android.content.Intent;

public final class ServiceLauncher {
    public static void start(Context context, Intent intent) {
        context.startService(intent);
    }
}
