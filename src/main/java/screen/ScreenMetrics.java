/*
 * A static holder of the display size in pixels, filled by init from the default display of the
 * window manager; both fields read 0 until init has run.
 */
package screen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The screen size in pixels, as last measured by init.
 */
public final class ScreenMetrics {
    public static int width, height;

    private ScreenMetrics() {
    }

    public static void init(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
