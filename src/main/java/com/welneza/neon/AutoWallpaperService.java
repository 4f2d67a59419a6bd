/*
 * Rotates the device wallpaper through the downloaded wallpapers, one per work item. onHandleWork
 * takes the wallpaper at the index kept in the "cw" preference and passes it to setWallpaper.
 * setWallpaper applies that file to the home screen, the lock screen or both, according to the
 * "screen" preference.
 */
package com.welneza.neon;

import androidx.core.app.JobIntentService;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import compat.WallpaperCompat;
import model.Wallpaper;
import prefs.Prefs;
import utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AutoWallpaperService extends JobIntentService {
    public static final int SCREEN_NONE = 0;

    /**
     * Runs off the main thread on each start: sets the next downloaded wallpaper, "cw" holding the
     * next index and wrapping to 0 past the end.
     */
    @Override
    public final void onHandleWork(Intent intent) {
        ArrayList<Wallpaper> list = AppUtils.getDownloadedWallpapers();
        if (list.isEmpty()) {
            return;
        }
        // With three wallpapers and a stored 3, the check below resets the index to 0, list.get(0)
        // is set, and "1" is saved for the next run.
        int cw = Prefs.getInt("cw");
        if (cw >= list.size()) {
            cw = 0;
        }
        setWallpaper(list.get(cw));
        // This is saved even when setWallpaper failed, because setWallpaper catches its own
        // IOException, so a broken file does not stall the rotation.
        Prefs.putString("cw", (cw + 1) + "");
    }


    public final void setWallpaper(Wallpaper wallpaper) {

        WallpaperManager myWallpaperManager = WallpaperManager
                .getInstance(getApplicationContext());

        try {
            File inputFile = new File(Wallpaper.getDirectory() + wallpaper.fileName);
            File inputFile2 = new File(Wallpaper.getDirectory() + wallpaper.fileName);

            Log.e("tag1", "set wallpaper "+inputFile.getPath()+"  "+inputFile.exists());
            Log.e("tag1", "set wallpaper 2  "+inputFile2.getPath()+"  "+inputFile2.exists());


            // Two separate streams are opened because each set call reads its own stream, and the
            // both-screens branch needs one stream per screen.
            FileInputStream fileinputstream = new FileInputStream(inputFile);
            FileInputStream fileinputstream2 = new FileInputStream(inputFile2);

            // "screen" preference: 1 or 2 picks a single screen, any other value sets both
            int i = Prefs.getInt("screen");
            if (i == 1) {
                // Below API 24, setStream takes no screen flag, so every screen value falls back
                // to it.
                if (Build.VERSION.SDK_INT >= 24) {
                    WallpaperCompat.setSystemWallpaper(myWallpaperManager, fileinputstream);
                } else {
                    myWallpaperManager.setStream(fileinputstream);

                }
            } else if (i == 2) {
                if (Build.VERSION.SDK_INT >= 24) {
                    WallpaperCompat.setLockWallpaper(myWallpaperManager, fileinputstream);
                } else {
                    myWallpaperManager.setStream(fileinputstream);

                }
            } else {

                if (Build.VERSION.SDK_INT >= 24) {
                    WallpaperCompat.setSystemWallpaper(myWallpaperManager, fileinputstream);
                    WallpaperCompat.setLockWallpaper(myWallpaperManager, fileinputstream2);
                } else {
                    myWallpaperManager.setStream(fileinputstream);

                }
            }
            fileinputstream.close();
            fileinputstream2.close();
            return;
        } catch (IOException e) {
            // A missing file arrives here as a FileNotFoundException, and the wallpaper stays
            // unchanged.
            Log.e("tag1", "error while seting wallpaper");
            e.printStackTrace();
        }
    }
}
