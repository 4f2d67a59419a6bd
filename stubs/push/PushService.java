// Stand-in for the push SDK (no push server): keeps the notification click listeners, and
// getNotifications().deliverClick(id) hands a tapped notification to them.
package push;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import logging.DebugLevel;

public class PushService {
    private static final PushService instance = new PushService();

    public final Debug debug = new Debug();
    public final InAppMessages inAppMessages = new InAppMessages();
    public Notifications notifications = new Notifications();
    public Context context;
    public String appId;

    public static PushService get() {
        return instance;
    }

    public Debug getDebug() {
        return debug;
    }

    /** Starts a session for the app; listeners of an earlier session are dropped. */
    public void initWithContext(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        notifications = new Notifications();
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public InAppMessages getInAppMessages() {
        return inAppMessages;
    }

    public static class Debug {
        public DebugLevel logLevel = DebugLevel.NONE;

        public void setLogLevel(DebugLevel level) {
            logLevel = level;
        }
    }

    public static class InAppMessages {
        public boolean paused;

        public void setPaused(boolean paused) {
            this.paused = paused;
        }
    }

    public static class Notifications {
        public final List<NotificationClickListener> clickListeners = new ArrayList<>();

        /** The host's own permission request asks the user; nothing more to do without a server. */
        public void requestPermission(boolean fallbackToSettings, PermissionCallback callback) {
        }

        public void addClickListener(NotificationClickListener listener) {
            clickListeners.add(listener);
        }

        /** A tap on the notification with this id, handed to every click listener. */
        public void deliverClick(String notificationId) {
            for (NotificationClickListener listener : new ArrayList<>(clickListeners)) listener.onClick(new NotificationClickEvent(notificationId));
        }
    }
}
