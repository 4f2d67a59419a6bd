package prefs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welneza.neon.App;
import com.welneza.neon.AutoWallpaperReciever;

/**
 * The app's settings, stored as strings in the "prefs" SharedPreferences of App.instance.
 */
public final class Prefs {
    private Prefs() {
    }

    private static SharedPreferences store() {
        return App.instance.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /** The stored value as a number; a missing or unparsable value reads 0. */
    public static int getInt(String key) {
        try {
            return Integer.parseInt(store().getString(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void putString(String key, String value) {
        store().edit().putString(key, value).apply();
    }

    /**
     * Schedules the repeating alarm to AutoWallpaperReciever (request code 101) every stored
     * "minutes", the first one interval from now.
     */
    public static void startAutoWallpaper() {
        long interval = getInt("minutes") * 60000L;
        Intent intent = new Intent(App.instance, AutoWallpaperReciever.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(App.instance, 101, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) App.instance.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pendingIntent);
    }
}
