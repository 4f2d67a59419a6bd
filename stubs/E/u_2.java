// Stand-in for androidx.core NotificationCompat.Builder: builds a framework Notification from the
// fields its caller fills in.
package E;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public class u_2 {
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    /** Title. */
    public CharSequence e;
    /** Text. */
    public CharSequence f;
    /** Tap action. */
    public PendingIntent g;
    /** Custom content view. */
    public RemoteViews s;
    /** Custom big content view. */
    public RemoteViews t;
    /** Holds the small icon (icon), ticker and flags until a() builds. */
    public final Notification x = new Notification();

    public u_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        x.when = System.currentTimeMillis();
    }

    /** limitCharSequenceLength: at most 5120 characters. */
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    /** setTicker */
    public void h(String ticker) {
        x.tickerText = b(ticker);
    }

    /** setFlag: sets or clears a Notification flag. */
    public void d(int flag, boolean on) {
        if (on) {
            x.flags |= flag;
        } else {
            x.flags &= ~flag;
        }
    }

    /** build */
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setWhen(x.when)
                .setSmallIcon(x.icon)
                .setTicker(x.tickerText)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g);
        if (s != null) {
            builder.setCustomContentView(s);
        }
        if (t != null) {
            builder.setCustomBigContentView(t);
        }
        Notification notification = builder.build();
        notification.flags |= x.flags;
        return notification;
    }
}
