// Stand-in for android.app.wallpaper.WallpaperDescription (API 36): Robolectric 4.18.1's
// ShadowWallpaperManager names it, and the SDK 35 android-all lacks it, so without it
// WallpaperManager cannot load under the tests. Nothing creates one on SDK 35.
package android.app.wallpaper;

import android.util.SparseArray;

public final class WallpaperDescription {
    public SparseArray getCropHints() {
        return null;
    }
}
