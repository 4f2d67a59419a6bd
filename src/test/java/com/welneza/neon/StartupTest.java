/*
 * Robolectric tests of the launch path and of notification taps, stepping the main looper clock to
 * check timing. The launch test builds the splash from the package's launch intent, confirms the
 * app name shows, and checks that MainActivity starts only after the one-second mark, with
 * from_notif 0. The push test reads the PushService singleton that App configured, simulates a
 * tap, then carries the resulting intent through the splash and main to check which page is
 * selected.
 */
package com.welneza.neon;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import push.PushService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Launch and push. The API < 29 permission branch needs an SDK that is not cached here. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /** The splash shows, and only after one second opens MainActivity with from_notif. */
    @Test
    public void launchShowsSplashThenOpensMainAfterOneSecond() {
        App app = App.instance;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The app name is taken from the first child of the layout's first child, so this depends
        // on that view order.
        TextView name = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(app.getString(R.string.app_name), name.getText().toString());

        // 900 ms is short of the delay, so nothing has started; another 200 ms then passes the
        // one-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("from_notif", -1));
        assertTrue(splash.isFinishing());
        // No runtime permission request was made on this SDK level.
        assertFalse(splash.permissionRequested);
    }

    /** App starts push with its id; a tapped notification opens the splash, then Latest. */
    @Test
    public void tappedNotificationOpensLatest() {
        App app = App.instance;
        assertEquals(app.getString(R.string.onesignal_appId), PushService.get().appId);
        assertEquals(app, PushService.get().context);

        // deliverClick simulates a tap on notification n1; the handler starts the splash from the
        // application context, which is why FLAG_ACTIVITY_NEW_TASK must be set.
        PushService.get().getNotifications().deliverClick("n1");
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivitySplash.class.getName(), tapped.getComponent().getClassName());
        assertEquals(1, tapped.getIntExtra("from_notif", 0));
        assertTrue((tapped.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The tapped intent is reused so from_notif 1 reaches the splash and is passed on to main.
        Robolectric.buildActivity(ActivitySplash.class, tapped).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent main = shadowOf(app).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // from_notif 1 makes main open on page index 2.
        assertEquals(2, activity.viewPager.getCurrentItem());
    }
}
