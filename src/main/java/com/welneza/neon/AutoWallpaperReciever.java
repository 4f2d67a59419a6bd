/*
 * Starts AutoWallpaperService through ServiceLauncher when a broadcast arrives. It uses the
 * changedWhileScreenOff preference so that, while the screen is off, only every other broadcast
 * starts the service.
 */
package com.welneza.neon;

import launch.ServiceLauncher;
import prefs.Prefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

public class AutoWallpaperReciever extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.getExtras();
        Intent intent_auto_wallpaper_num = new Intent(context, AutoWallpaperService.class);

        int mode = AutoWallpaperService.SCREEN_NONE;
        // With the screen on, the service always starts and the flag is reset to 0. With the
        // screen off, it starts only when the flag is 0 and then sets the flag to 1; the next
        // screen-off broadcast skips the start and resets the flag to 0.
        if (((PowerManager) context.getSystemService("power")).isInteractive()) {
            ServiceLauncher.start(context, intent_auto_wallpaper_num);
            Prefs.putString("changedWhileScreenOff", "0");
        }
        else if (Prefs.getInt("changedWhileScreenOff") == 0) {
            ServiceLauncher.start(context, intent_auto_wallpaper_num);
            Prefs.putString("changedWhileScreenOff", "1");
        }
        else {
            Prefs.putString("changedWhileScreenOff", "0");

        }

        Log.e("tag1", "notification  recieved ");
    }
}
