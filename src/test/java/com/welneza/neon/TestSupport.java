package com.welneza.neon;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import server.WallpaperServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the server stand-in, waiting for background work, the main screen. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the wallpaper server stand-in the string server_url points at. */
    public static void startServer() {
        WallpaperServer.start(18977);
    }

    /** Runs the main looper until the condition holds, letting background threads post to it. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Starts MainActivity as the splash screen does. */
    public static MainActivity startMain(int fromNotif) {
        Intent intent = new Intent(App.instance, MainActivity.class).putExtra("from_notif", fromNotif);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }
}
