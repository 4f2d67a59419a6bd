// Stand-in for androidx.core NotificationCompat: its Builder builds a framework Notification from
// the fields its caller fills in.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public final class NotificationCompat {
    private NotificationCompat() {
    }

    public static class Builder {
        private static final int MAX_TEXT_LENGTH = 5 * 1024;

        public final Context context;
        public final String channelId;
        /** Title. */
        public CharSequence mContentTitle;
        /** Text. */
        public CharSequence mContentText;
        /** Tap action. */
        public PendingIntent mContentIntent;
        /** Custom content view. */
        public RemoteViews mContentView;
        /** Custom big content view. */
        public RemoteViews mBigContentView;
        /** Holds the small icon (icon), ticker and flags until build(). */
        public final Notification mNotification = new Notification();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        /** At most 5120 characters. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            if (text != null && text.length() > MAX_TEXT_LENGTH) {
                return text.subSequence(0, MAX_TEXT_LENGTH);
            }
            return text;
        }

        public void setTicker(String ticker) {
            mNotification.tickerText = limitCharSequenceLength(ticker);
        }

        /** Sets or clears a Notification flag. */
        public void setFlag(int flag, boolean on) {
            if (on) {
                mNotification.flags |= flag;
            } else {
                mNotification.flags &= ~flag;
            }
        }

        /**
         * Copies only the time, small icon, ticker, title, text, tap action, custom views and
         * flags onto the framework builder; the public class carries over many more settings, such
         * as priority, style, actions and extras, which this stub drops.
         */
        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, channelId)
                    : new Notification.Builder(context);
            builder.setWhen(mNotification.when)
                    .setSmallIcon(mNotification.icon)
                    .setTicker(mNotification.tickerText)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent);
            if (mContentView != null) {
                builder.setCustomContentView(mContentView);
            }
            if (mBigContentView != null) {
                builder.setCustomBigContentView(mBigContentView);
            }
            Notification notification = builder.build();
            notification.flags |= mNotification.flags;
            return notification;
        }
    }
}
