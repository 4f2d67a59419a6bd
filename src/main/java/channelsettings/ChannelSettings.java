/*
 * Sets notification channel options: applyDefaults hides the launcher badge, applyExtras shows
 * notifications in full on the lock screen.
 */
package channelsettings;

import android.app.Notification;
import android.app.NotificationChannel;

public final class ChannelSettings {
    public static void applyDefaults(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void applyExtras(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
