package compat;

import android.app.NotificationManager;

import com.welneza.neon.App;

public final class ChannelPreparer {
    /**
     * Makes sure the app's NotificationManager is there before a channel is built for it.
     */
    public static void prepare() {
        App.instance.getSystemService(NotificationManager.class);
    }
}
