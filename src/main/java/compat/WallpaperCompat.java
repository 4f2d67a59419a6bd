/*
 * Thin wrappers over WallpaperManager that set a stream or a bitmap on one screen only, passing a
 * null crop hint and true for allowBackup.
 */
package compat;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Per-screen wallpaper calls (API 24+): the home screen is FLAG_SYSTEM, the lock screen FLAG_LOCK.
 */
public final class WallpaperCompat {
    /**
     * These flag-taking WallpaperManager overloads exist only from API 24.
     */
    public static void setSystemWallpaper(WallpaperManager manager, InputStream stream) throws IOException {
        manager.setStream(stream, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    public static void setLockWallpaper(WallpaperManager manager, InputStream stream) throws IOException {
        manager.setStream(stream, null, true, WallpaperManager.FLAG_LOCK);
    }

    public static void setHomeScreen(WallpaperManager manager, Bitmap bitmap) throws IOException {
        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    public static void setLockScreen(WallpaperManager manager, Bitmap bitmap) throws IOException {
        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
    }
}
