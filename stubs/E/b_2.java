// Stand-in for androidx.core ActivityCompat: asks for runtime permissions.
package E;

import android.app.Activity;
import android.os.Build;

public final class b_2 {
    private b_2() {
    }

    /** requestPermissions: from API 23 the system asks the user and reports to the activity. */
    public static void c(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
