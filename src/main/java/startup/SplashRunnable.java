package startup;

import com.welneza.neon.ActivitySplash;

/**
 * Kind 16, the end of the splash: opens the main screen, or asks for storage permission first.
 */
public final class SplashRunnable implements Runnable {
    public final int kind;
    public final ActivitySplash splash;

    public SplashRunnable(int kind, ActivitySplash splash) {
        this.kind = kind;
        this.splash = splash;
    }

    @Override
    public void run() {
        if (splash.isFinishing()) {
            return;
        }
        if (splash.hasStoragePermission()) {
            splash.openMain();
        } else {
            splash.permissionRequested = true;
            splash.showPermissionDialog();
        }
    }
}
