/*
 * Handles a push notification tap by starting ActivitySplash from the application context, with a
 * from_notif extra of 1.
 */
package app.listeners;

import android.content.Intent;

import com.welneza.neon.ActivitySplash;
import com.welneza.neon.App;

import push.NotificationClickListener;
import push.NotificationClickEvent;

public final class NotificationTapListener implements NotificationClickListener {
    @Override
    public final void onClick(NotificationClickEvent task) {
        task.getResult();
        Intent intent = new Intent(app.getApplicationContext(), ActivitySplash.class);
        // 0x14000000 combines FLAG_ACTIVITY_NEW_TASK, which is needed when starting from a
        // non-activity context, with FLAG_ACTIVITY_CLEAR_TOP.
        intent.setFlags(0x14000000);
        intent.putExtra("from_notif", 1);
        app.getApplicationContext().startActivity(intent);
    }
    public final App app;
    public NotificationTapListener(App app) {
        this.app = app;
    }
}
