package compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Permissions {
    /**
     * Runtime permissions exist from API 23; below that every declared permission is granted.
     */
    public static int check(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.checkSelfPermission(permission);
        }
        return PackageManager.PERMISSION_GRANTED;
    }
}
