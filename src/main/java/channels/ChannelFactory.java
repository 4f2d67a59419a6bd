/*
 * Makes a low-importance notification channel under the given id, and sets a description and
 * vibration on a channel passed to configure; the two are separate calls.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds the auto-wallpaper timer's notification channel.
 */
public final class ChannelFactory {
    public static NotificationChannel create(String id) {
        return new NotificationChannel(id, "Auto wallpaper", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configure(NotificationChannel channel) {
        channel.setDescription("Changes the wallpaper on a timer");
        channel.enableVibration(true);
    }
}
