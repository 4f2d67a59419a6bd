/*
 * Robolectric tests of the app's ads that drive real activities and idle the main looper so that
 * queued callbacks run. One test wraps the consent executor to capture the consent update and then
 * checks the banner on each screen against MainActivity.computeBannerSize. Another checks the
 * interstitial time guard when a category screen is left. A third checks banner heights under
 * fixed screen qualifiers. The last two check the app-open loader's reuse window and the showing
 * of its ad on return to the foreground.
 */
package com.welneza.neon;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.Z9;
import ads.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import K2.V_2;
import K2.c_2;
import K2.z_2;
import ads.AdError;
import ads.AdSize;
import ads.BannerAdView;
import app.listeners.AppOpenShowCallback;
import model.CategoryEntry;
import model.Wallpaper;

import static com.welneza.neon.TestSupport.startMain;
import static com.welneza.neon.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Consent, banners, the interstitial guard, banner sizing and the app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs the tasks queued on the main looper so far; the tests call it wherever they need queued
     * callbacks to finish before asserting.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The static category is set before the build so the new, fully set-up activity has a category
     * to show.
     */
    private static ActivityCategoryViewer openCategory() {
        ActivityCategoryViewer.category = new CategoryEntry();
        ActivityCategoryViewer.category.title = "Nature";
        ActivityCategoryViewer.category.key = "nature";
        return Robolectric.buildActivity(ActivityCategoryViewer.class).setup().get();
    }

    /** Waits until the banner is shown, then checks it got the size computeBannerSize gives. */
    private static void assertBannerShown(Activity activity, BannerAdView banner, FrameLayout container) {
        // The check waits until the banner is visible and its size has been set, and only then
        // compares sizes.
        waitFor(() -> banner.getVisibility() == View.VISIBLE && banner.adSize != null);
        AdSize expected = MainActivity.computeBannerSize(container, activity);
        assertEquals(expected.width, banner.adSize.width);
        assertEquals(expected.height, banner.adSize.height);
        assertTrue(banner.adSize.d);
    }

    /** The consent update runs at start; the four screens show their sized banners once loaded. */
    @Test
    public void consentRunsAndBannersShowOnEachScreen() {
        // Swaps the consent object's executor v for a z_2 subclass that records each command as a
        // V_2 and then runs it as usual.
        c_2 consent = c_2.c(App.instance);
        Object executor = consent.v;
        List<V_2> updates = new ArrayList<>();
        consent.v = new z_2() {
            @Override
            public void execute(Runnable command) {
                updates.add((V_2) command);
                super.execute(command);
            }
        };
        MainActivity main = startMain(0);
        idle();
        // The original executor is put back so the wrapper does not outlive this test.
        consent.v = executor;
        // Starting the main activity must run exactly one consent update, tied to that activity,
        // and that update must report success.
        assertEquals(1, updates.size());
        assertSame(main, updates.get(0).activity);
        assertTrue(updates.get(0).success.state.updated);
        assertBannerShown(main, main.bannerAd, main.bannerContainer);

        ActivityFavoriteViewer favorites = Robolectric.buildActivity(ActivityFavoriteViewer.class).setup().get();
        assertBannerShown(favorites, favorites.adView, favorites.adContainer);

        ActivityCategoryViewer viewer = openCategory();
        assertBannerShown(viewer, viewer.adView, viewer.adContainer);

        // The static list and selection are set before the build so the viewer has one wallpaper,
        // with a localhost image URL.
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.id = 1;
        wallpaper.imageUrl = "http://localhost:18977/img/1.png";
        WallpaperListViewer.wallpaperList = new ArrayList<>(List.of(wallpaper));
        WallpaperListViewer.selectedWallpaper = wallpaper;
        WallpaperListViewer list = Robolectric.buildActivity(WallpaperListViewer.class).setup().get();
        assertBannerShown(list, list.adView, list.adContainer);
    }

    /** A guarded action carries on through a shown interstitial; within 30 s none is shown. */
    @Test
    public void guardedBackCarriesOnThroughTheInterstitialAtMostOnceIn30s() {
        MainActivity main = startMain(0);
        idle();
        // The interstitial held by the main activity after start is the one the guard is expected
        // to show.
        Z9 first = (Z9) main.interstitialAd;
        assertNotNull(first);
        ActivityCategoryViewer viewer = openCategory();
        long before = System.currentTimeMillis();
        // Backing out of a category finishes it at once, gives the held ad a show callback and
        // stamps the time at or after before.
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        assertNotNull(first.c.callback);
        assertTrue(main.lastInterstitialTime >= before);
        // Idling lets a replacement interstitial load, so the main activity now holds a different
        // ad object.
        idle();
        Z9 next = (Z9) main.interstitialAd;
        assertNotSame(first, next);

        // A second back press within 30 s still finishes the activity, but the new ad gets no
        // callback and the stamp is unchanged, so nothing was shown.
        long shownAt = main.lastInterstitialTime;
        ActivityCategoryViewer again = openCategory();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertNull(next.c.callback);
        assertEquals(shownAt, main.lastInterstitialTime);
    }

    /**
     * Lays out a container containerPx wide and 10 high and returns the computed height. The width
     * must be half the pixel width, which is the dp width at xhdpi density 2. A zero-width
     * container gives 900, the screen's dp width.
     */
    private static int bannerHeight(Activity activity, int containerPx) {
        FrameLayout container = new FrameLayout(activity);
        container.layout(0, 0, containerPx, 10);
        AdSize size = MainActivity.computeBannerSize(container, activity);
        assertEquals(containerPx == 0 ? 900 : containerPx / 2, size.width);
        return size.height;
    }

    /** computeBannerSize: the dp width picks the band; the height stays in 50..min(90, 15% of the screen). */
    @Test
    @Config(qualifiers = "w900dp-h800dp-xhdpi")
    public void bannerSizeFollowsBandsAndClamps() {
        Activity activity = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        // For example, 600 px is 300 dp and expects the floor of 50, while 1600 px is 800 dp and
        // expects the cap of 90.
        assertEquals(50, bannerHeight(activity, 600));
        assertEquals(63, bannerHeight(activity, 800));
        assertEquals(68, bannerHeight(activity, 1000));
        assertEquals(77, bannerHeight(activity, 1200));
        assertEquals(81, bannerHeight(activity, 1280));
        assertEquals(87, bannerHeight(activity, 1400));
        assertEquals(90, bannerHeight(activity, 1600));
        // A zero-width container falls back to the 900 dp screen width and reaches the cap.
        assertEquals(90, bannerHeight(activity, 0));

        // At 400 dp tall, 15% is 60, which caps the 1400 px (700 dp) case below the 87 it gave at
        // 800 dp.
        RuntimeEnvironment.setQualifiers("+h400dp");
        assertEquals(60, bannerHeight(activity, 1400));
        // At 300 dp tall, 15% is 45, which is below the floor, so the floor of 50 wins.
        RuntimeEnvironment.setQualifiers("+h300dp");
        assertEquals(50, bannerHeight(activity, 1400));
    }

    /** AppOpenAdLoader.loadAd: a held ad is reused for four hours; no second load while one runs. */
    @Test
    public void appOpenAdIsReusedForFourHours() {
        AppOpenAdLoader loader = App.instance.activityGate;
        // The first load sets loading, and idling completes it, leaving a held ad and a load time
        // within the last minute.
        loader.loadAd(App.instance);
        assertTrue(loader.loading);
        idle();
        assertFalse(loader.loading);
        AppOpenAd held = loader.ad;
        assertNotNull(held);
        assertTrue(System.currentTimeMillis() - loader.loadTime < 60_000);

        // Load time set one minute inside the four-hour window: loadAd keeps the held ad.
        loader.loadTime = System.currentTimeMillis() - 4 * 3_600_000L + 60_000;
        loader.loadAd(App.instance);
        idle();
        assertSame(held, loader.ad);

        // Load time set one second past four hours: loadAd starts a new load and the held ad is
        // replaced.
        loader.loadTime = System.currentTimeMillis() - 4 * 3_600_000L - 1_000;
        loader.loadAd(App.instance);
        assertTrue(loader.loading);
        idle();
        assertNotSame(held, loader.ad);

        // With no ad held but loading still set, loadAd starts nothing, so the ad stays null.
        loader.ad = null;
        loader.loading = true;
        loader.loadAd(App.instance);
        idle();
        assertNull(loader.ad);
    }

    /** Coming back to the foreground shows the held app-open ad on the current activity. */
    @Test
    public void appOpenAdShowsWhenTheAppReturnsToTheForeground() {
        // A set-up main activity, once idled, holds an app-open ad that has no show callback yet.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        AppOpenAdLoader loader = App.instance.activityGate;
        AppOpenAd held = loader.ad;
        assertNotNull(held);
        assertNull(held.callback);

        // Stopping and restarting the activity counts as a return to the foreground, and the held
        // ad gets a show callback bound to this activity.
        controller.pause().stop();
        controller.start();
        assertTrue(held.callback instanceof AppOpenShowCallback);
        assertSame(controller.get(), ((AppOpenShowCallback) held.callback).activity);
        assertFalse(loader.showing);
        // Idling then loads a replacement, so the loader holds a different ad.
        idle();
        assertNotNull(loader.ad);
        assertNotSame(held, loader.ad);

        // Whether the ad was dismissed or failed to show, the waiting listener carries on.
        int[] completed = {0};
        // The counter runnable shows that each of the two outcomes below runs the waiting listener
        // once.
        AppOpenShowCallback shown = new AppOpenShowCallback(loader, () -> completed[0]++, controller.get());
        shown.onAdDismissedFullScreenContent();
        shown.onAdFailedToShowFullScreenContent(new AdError("no fill"));
        assertEquals(2, completed[0]);
    }
}
