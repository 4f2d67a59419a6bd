/*
 * Runs as one Robolectric test on a simulated 411x891 dp screen with native graphics. Control
 * passes from the local wallpaper server on port 18977 to the splash activity built from the
 * package's launch intent, then to MainActivity built from the intent the splash started. The Home
 * fragment is polled until its list fills, then tab titles, wallpapers and a rendered decor view
 * are output.
 */
package com.welneza.neon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import model.Wallpaper;
import server.WallpaperServer;
import ui.ContentFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the host. It starts the wallpaper server stand-in, launches the
 * launcher activity as Android would (App first), starts the activity it asks for, lets the Home
 * page load, prints the tabs and the wallpapers shown and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start {

    @Test
    public void start() throws Exception {
        WallpaperServer.start(18977);
        Intent launch = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        // Runs the tasks posted to the paused main looper within one simulated second, so a
        // delayed start of the next activity has happened before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ContentFragment home = (ContentFragment) main.pagerAdapter.e(main.viewPager, 1);
        // At most 100 rounds of 100 ms, about 10 s, ending early once the list is non-null,
        // non-empty and not loading; on timeout the test goes on, and a null list makes the later
        // print loop throw.
        for (int i = 0; i < 100 && (home.wallpapers == null || home.wallpapers.isEmpty() || home.loading); i++) {
            // The sleep gives background loading real time to run; idle() then runs what it posted
            // to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A fixed 20 rounds, about 2 s, with no exit condition.
        for (int i = 0; i < 20; i++) { // let the thumbnails arrive
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (View tab : main.items) {
            tabs.append(" [").append(((TextView) tab.findViewById(R.id.title)).getText()).append(']');
        }
        System.out.println(tabs);
        System.out.println("Home page, page " + main.viewPager.getCurrentItem() + ":");
        for (Wallpaper w : (List<Wallpaper>) home.wallpapers) {
            System.out.println("  " + w.id + "  " + w.title);
        }
        View root = main.getWindow().getDecorView();
        // The decor view must be laid out by now: a zero width or height makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist, or this throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
