/*
 * Crops an image file to the screen's aspect ratio on a background thread, applies it through
 * WallpaperListViewer.setAsWallpaper for the chosen target, and reports the outcome on the UI
 * thread. doInBackground returns the cropped bitmap only when applying succeeded, and null for a
 * missing, undecodable or unapplied image. onPostExecute uses that null check to pick the success
 * or failure message, and on success may restart the automatic changer.
 */
package com.welneza.neon;

import app.listeners.WallpaperTimer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

import prefs.Prefs;
import screen.ScreenMetrics;

public final class WallpaperCropTask extends AsyncTask {
    public final String path;
    public final WallpaperListViewer viewer;
    public final int target;

    public WallpaperCropTask(WallpaperListViewer wallpaperListViewer, String string, int n) {
        this.viewer = wallpaperListViewer;
        this.path = string;
        this.target = n;
    }

    @Override
    public final Object doInBackground(Object[] objectArray) {
        String path = this.path;
        Bitmap bitmap;
        if (new File(path).exists() && (bitmap = BitmapFactory.decodeFile(path)) != null) {
            int srcWidth = bitmap.getWidth();
            int height = bitmap.getHeight();
            int left = 0;
            int top = 0;
            // Ratios are height over width, so a source taller than the screen loses rows and any
            // other source loses columns.
            float ratio = (float)height / (float)srcWidth;
            float screenRatio = (float)ScreenMetrics.height / ScreenMetrics.width;
            int width = srcWidth;
            // crop the middle of the image to the screen's aspect ratio
            if (ratio > screenRatio) {
                height = (int)((float)srcWidth * screenRatio);
                top = Math.abs(bitmap.getHeight() - height) / 2;
            } else {
                // Example: a 1000x1000 source on a 1080x1920 screen gives ratio 1.0, below 1.78,
                // so width becomes 562 and left becomes (1000 - 562) / 2 = 219.
                width = (int)((float)height / screenRatio);
                left = Math.abs(bitmap.getWidth() - width) / 2;
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
            // The source is no longer needed once the crop exists, unless the crop is the source
            // itself (an immutable image that already has the screen's ratio).
            if (cropped != bitmap) bitmap.recycle();
            int target = this.target;
            boolean applied;
            if (target == 1) {
                applied = WallpaperListViewer.setAsWallpaper(this.viewer, cropped, true);
            } else if (target == 0) {
                applied = WallpaperListViewer.setAsWallpaper(this.viewer, cropped, false);
            } else {
                // Target 2 makes both calls, the false one first; && stops at the first failure,
                // and a target other than 0, 1 or 2 counts as not applied.
                applied = target == 2
                        && WallpaperListViewer.setAsWallpaper(this.viewer, cropped, false)
                        && WallpaperListViewer.setAsWallpaper(this.viewer, cropped, true);
            }
            if (applied) {
                return cropped;
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object object) {
        super.onPostExecute(object);
        if (object != null) {
            ((Bitmap)object).recycle();
            Toast.makeText(this.viewer, this.viewer.getString(R.string.wallpaper_set), Toast.LENGTH_LONG).show();
            this.viewer.dismissProgress();
            // When the stored alarmRuning value is 1, it is reset to 0, a pending broadcast to
            // AutoWallpaperReciever under request code 101 is cancelled with errors ignored, and a
            // new WallpaperTimer is started for this viewer.
            if (Prefs.getInt("alarmRuning") == 1) {
                Prefs.putString("alarmRuning", "0");
                AlarmManager alarmManager = (AlarmManager)App.instance.getSystemService("alarm");
                Intent intent2 = new Intent(App.instance, AutoWallpaperReciever.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(App.instance, 101, intent2, 603979776);
                if (pendingIntent != null) {
                    try {
                        alarmManager.cancel(pendingIntent);
                    }
                    catch (Exception exception) {
                    }
                }
                new WallpaperTimer(this.viewer).start();
            }
        } else {
            this.viewer.dismissProgress();
            Toast.makeText(this.viewer, this.viewer.getString(R.string.wallpaper_not_set), Toast.LENGTH_LONG).show();
        }
    }
}
