/*
 * Robolectric tests of MainActivity's four-tab pager and its ContentFragment and CategoryFragment
 * pages against the local test server. They cover tab labels, icons, taps and swipes, the Home
 * refresh button and the one-time hint dialog. They also cover the notification permission
 * request, category and link taps, column counts by orientation, back and menu behaviour, and the
 * paging rule with its failure cases. Server availability is toggled with startServer and
 * stopServer to force failed loads. Grids are driven by scrolling in fixed steps with the main
 * looper idled between steps, while waitFor polls fields such as loading, page, exhausted and
 * wallpapers.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import adapters.CategoryAdapter;
import app.listeners.ClickActions;
import ui.CategoryFragment;
import model.CategoryEntry;
import model.Wallpaper;
import prefs.Prefs;
import server.WallpaperServer;
import ui.ContentFragment;

import static com.welneza.neon.TestSupport.startMain;
import static com.welneza.neon.TestSupport.startServer;
import static com.welneza.neon.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its paging rule and the list callbacks' page and error handling. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** A phone is used by touch, so the window starts in touch mode. */
    @Before
    public void touchMode() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void stopServer() {
        // Gets the server on the test port through start and stops it, so later requests fail
        // until startServer runs again.
        WallpaperServer.start(18977).stop();
    }

    private static GridView grid(View recyclerView) {
        // Each recyclerView here is a FrameLayout whose first child is the GridView.
        return (GridView) ((FrameLayout) recyclerView).getChildAt(0);
    }

    private static ContentFragment page(MainActivity activity, int position) {
        // Pages are indexed by tab, matching the labels checked below: 0 Categories, 1 Home, 2
        // Latest, 3 Trending.
        return (ContentFragment) activity.pagerAdapter.pages[position];
    }

    /** Scrolls the grid down until stop holds; returns how far the cells reached before that step. */
    private static int scrollUntil(GridView grid, BooleanSupplier stop) {
        // Up to 60 steps of 90 px. reach is the first visible position plus the child count, one
        // past the last visible cell, taken before the step. It is returned as soon as stop holds
        // after a scroll, and -1 comes back if stop never holds.
        for (int i = 0; i < 60; i++) {
            int reach = grid.getFirstVisiblePosition() + grid.getChildCount();
            grid.scrollListBy(90);
            if (stop.getAsBoolean()) {
                return reach;
            }
            // Idling between steps lets layout and scroll callbacks run before the next
            // measurement.
            idle();
        }
        return -1;
    }

    private static void swipe(View view, float fromX, float toX) {
        // DOWN at fromX, then MOVE and UP at toX 100 ms later, all at y 100. A drag from 50 to 300
        // moves rightward and turns the pager from tab 3 to tab 2.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private static void assertLabelOnly(MainActivity activity, int tab) {
        // Only the selected tab shows its text label; the other three labels are GONE.
        for (int i = 0; i < 4; i++) {
            View label = activity.tabLayout.getChildAt(i).findViewById(R.id.title);
            assertEquals(i == tab ? View.VISIBLE : View.GONE, label.getVisibility());
        }
    }

    /** Four tabs over the pager, tab tap and swipe, refresh on Home, the hint once, the permission. */
    @Test
    public void tabsChangePagesAndRefreshReloadsHome() {
        startServer();
        MainActivity activity = startMain(0);
        // Starting the activity requests the notification permission.
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        String[] labels = {"Categories", "Home", "Latest", "Trending"};
        assertEquals(4, activity.tabLayout.getChildCount());
        for (int i = 0; i < 4; i++) {
            View tab = activity.tabLayout.getChildAt(i);
            assertEquals(labels[i], ((TextView) tab.findViewById(R.id.title)).getText().toString());
            assertNotNull(((ImageView) tab.findViewById(R.id.top_tab_icon)).getDrawable());
        }
        // The pager opens on Home, and the refresh button is visible there but GONE on Trending.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertLabelOnly(activity, 1);
        assertEquals(View.VISIBLE, activity.fab.getVisibility());

        // The hint dialog appears after a delay that 700 ms of looper time covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertNotNull(hint.findViewById(R.id.close));

        activity.tabLayout.getChildAt(3).performClick();
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertLabelOnly(activity, 3);
        assertEquals(View.GONE, activity.fab.getVisibility());
        swipe(activity.viewPager, 50, 300);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertLabelOnly(activity, 2);

        activity.tabLayout.getChildAt(1).performClick();
        ContentFragment home = page(activity, 1);
        waitFor(() -> home.wallpapers.size() == 30);
        // The refresh button sets loading at once with a nonzero seed, then the page fills back to
        // 30.
        activity.fab.performClick();
        assertTrue(home.loading);
        assertTrue(home.seed != 0);
        waitFor(() -> !home.loading && home.wallpapers.size() == 30);

        ShadowDialog.reset();
        // On a second start, a full second of looper time shows no dialog, so the hint is shown
        // only once.
        startMain(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Categories load; a tap opens the category, a link its URL; a failed load offers a retry. */
    @Test
    public void categoriesOpenViewerOrLinkAndRetryAfterFailure() {
        // Categories are first loaded with the server down, so the retry box appears; after the
        // server is back, retry loads 6 entries in 2 columns.
        stopServer();
        MainActivity activity = startMain(0);
        activity.tabLayout.getChildAt(0).performClick();
        CategoryFragment categories = (CategoryFragment) activity.pagerAdapter.pages[0];
        waitFor(() -> categories.retryView.getVisibility() == View.VISIBLE);

        startServer();
        categories.retryView.findViewById(R.id.retry_button).performClick();
        waitFor(() -> categories.recyclerView.getAdapter() != null);
        assertEquals(View.GONE, categories.retryView.getVisibility());
        GridView grid = grid(categories.recyclerView);
        assertEquals(6, grid.getCount());
        assertEquals(2, grid.getNumColumns());

        // The first cell opens the "nature" category; the sixth is a link and opens its https URL
        // in a VIEW intent.
        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(ActivityCategoryViewer.class.getName(), opened.getComponent().getClassName());
        assertEquals("nature", ActivityCategoryViewer.category.key);

        grid.getChildAt(5).performClick();
        Intent link = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/", link.getDataString());

        shadowOf(App.instance).clearNextStartedActivities();
        CategoryEntry bad = new CategoryEntry();
        bad.isLink = true;
        bad.url = "ftp://example.com/";
        // An entry marked as a link with an ftp URL is rejected with a toast and starts nothing; a
        // null view is passed to onClick.
        new ClickActions(4, (CategoryAdapter) categories.recyclerView.getAdapter(), bad).onClick(null);
        assertEquals("Invalid Url", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(App.instance).getNextStartedActivity());
    }

    /** Home, Latest and Trending grids from the server in three columns; a tap opens the viewer there. */
    @Test
    public void wallpaperGridsLoadAndOpenTheViewer() {
        startServer();
        MainActivity activity = startMain(0);
        ContentFragment home = page(activity, 1);
        ContentFragment latest = page(activity, 2);
        waitFor(() -> home.wallpapers.size() == 30 && latest.wallpapers.size() == 30);
        // Latest's first item has id 40, while Home and Latest each hold 30.
        assertEquals(40, latest.wallpapers.get(0).id);
        GridView grid = grid(home.recyclerView);
        assertEquals(3, grid.getNumColumns());
        activity.tabLayout.getChildAt(3).performClick();
        waitFor(() -> page(activity, 3).wallpapers.size() == 30);

        grid.getChildAt(1).performClick();
        Intent opened = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(WallpaperListViewer.class.getName(), opened.getComponent().getClassName());
        // The viewer gets the tapped item and the very same list object as Home.
        assertSame(home.wallpapers.get(1), WallpaperListViewer.selectedWallpaper);
        assertSame(home.wallpapers, WallpaperListViewer.wallpaperList);
    }

    /** Categories and grids in landscape: four category columns and six wallpaper columns. */
    @Test
    @Config(qualifiers = "land")
    public void gridsWidenInLandscape() {
        startServer();
        MainActivity activity = startMain(0);
        CategoryFragment categories = (CategoryFragment) activity.pagerAdapter.pages[0];
        waitFor(() -> page(activity, 1).recyclerView.getAdapter() != null
                && categories.recyclerView.getAdapter() != null);
        // Landscape doubles the portrait counts of 3 wallpaper columns and 2 category columns.
        assertEquals(6, grid(page(activity, 1).recyclerView).getNumColumns());
        assertEquals(4, grid(categories.recyclerView).getNumColumns());
    }

    /** Back returns to Home, then offers the rating, or closes once rated; the menu's three items. */
    @Test
    public void backAndMenu() throws Exception {
        MainActivity activity = startMain(0);
        // The three menu items open favourites and settings, and, once a download file exists, the
        // dialog with the activate button.
        shadowOf(activity).clickMenuItem(R.id.action_search_wallpaper);
        assertEquals(ActivityFavoriteViewer.class.getName(),
                shadowOf(App.instance).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(ActivitySettings2.class.getName(),
                shadowOf(App.instance).getNextStartedActivity().getComponent().getClassName());
        File dir = new File(Wallpaper.getDirectory());
        dir.mkdirs();
        // An empty file named 7.png is enough for the menu item to open the dialog instead of the
        // toast.
        assertTrue(new File(dir, "7.png").createNewFile());
        shadowOf(activity).clickMenuItem(R.id.rate_app);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.activate_button));

        activity.tabLayout.getChildAt(3).performClick();
        // Back from Trending returns to Home. Back on Home shows the rating dialog without
        // finishing, and once "rated" is 1 it finishes the activity.
        activity.onBackPressed();
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertNotNull(rate.findViewById(R.id.ratingBar_rate_us));
        assertFalse(activity.isFinishing());

        rate.dismiss();
        MainActivity rated = startMain(0);
        Prefs.putString("rated", "1");
        rated.onBackPressed();
        assertTrue(rated.isFinishing());
    }

    /** The paging rule: the next page is asked for once the cells reach within three of the end. */
    @Test
    public void nextPageLoadsNearTheEndThenStopsWhenExhausted() {
        startServer();
        MainActivity activity = startMain(0);
        ContentFragment home = page(activity, 1);
        waitFor(() -> home.wallpapers.size() == 30);
        GridView grid = grid(home.recyclerView);
        Object adapter = home.adapter;

        // 30 items: the step that takes reach from 24 to 27, within three of the end (30 − 3),
        // starts the next page.
        assertEquals(24, scrollUntil(grid, () -> home.loading));
        assertEquals(27, grid.getFirstVisiblePosition() + grid.getChildCount());
        waitFor(() -> !home.loading);
        // The second page appends 10 to the same adapter instead of replacing it, and page becomes
        // 2.
        assertEquals(40, home.wallpapers.size());
        assertSame(adapter, home.adapter);
        assertEquals(2, home.page);

        // The third request returns nothing: the 40 items stay, the grid stays visible, and
        // further scrolling starts no load.
        scrollUntil(grid, () -> home.loading);
        waitFor(() -> home.exhausted);
        assertEquals(40, home.wallpapers.size());
        assertEquals(View.VISIBLE, home.recyclerView.getVisibility());
        assertEquals(View.GONE, home.emptyView.getVisibility());
        grid.scrollListBy(-90);
        grid.scrollListBy(90);
        assertFalse(home.loading);

        grid.setSelection(0);
        idle();
        // A refresh from the top resets to the first 30 items, page 1, and clears exhausted.
        home.refresh();
        waitFor(() -> !home.loading);
        assertEquals(30, home.wallpapers.size());
        assertFalse(home.exhausted);
        assertEquals(1, home.page);

        // A list key the server does not know gives an exhausted fragment showing only the empty
        // box.
        ContentFragment none = new ContentFragment("no-such-list");
        activity.getSupportFragmentManager().attach(none, new FrameLayout(activity));
        waitFor(() -> none.exhausted);
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());
        assertEquals(View.GONE, none.recyclerView.getVisibility());
    }

    /** A failed first page shows the retry or empty box; a failed later page keeps the list. */
    @Test
    public void failedPagesShowTheBoxOnlyOnPageZero() {
        // A failed page zero hides the grid and shows retry; once the server is back, retry loads
        // 30.
        stopServer();
        MainActivity activity = startMain(0);
        ContentFragment home = page(activity, 1);
        waitFor(() -> home.retryView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.recyclerView.getVisibility());
        startServer();
        home.retryView.findViewById(R.id.retry_button).performClick();
        waitFor(() -> home.wallpapers.size() == 30);
        // With the server down again, the next-page failure keeps the 30 items and the grid, and
        // page stays 1.
        stopServer();
        scrollUntil(grid(home.recyclerView), () -> home.loading);
        waitFor(() -> !home.loading);
        assertEquals(View.VISIBLE, home.recyclerView.getVisibility());
        assertEquals(View.GONE, home.retryView.getVisibility());
        assertEquals(30, home.wallpapers.size());
        assertEquals(1, home.page);

        // The category viewer on "home" with the server down shows its empty box rather than the
        // grid.
        CategoryEntry entry = new CategoryEntry();
        entry.key = "home";
        ActivityCategoryViewer.category = entry;
        ActivityCategoryViewer viewer = Robolectric.buildActivity(ActivityCategoryViewer.class).setup().get();
        waitFor(() -> !viewer.loading);
        assertEquals(View.VISIBLE, viewer.emptyView.getVisibility());
        assertEquals(View.GONE, viewer.recyclerView.getVisibility());
        startServer();
        viewer.retryView.performClick();
        waitFor(() -> viewer.adapter != null && !viewer.loading);
        assertEquals(View.GONE, viewer.emptyView.getVisibility());
        stopServer();
        // The viewer's next request starts on the step after the cells reach 36. Once it fails,
        // the 40 items, page 1 and a non-exhausted state all remain.
        assertEquals(36, scrollUntil(grid(viewer.recyclerView), () -> viewer.loading));
        waitFor(() -> !viewer.loading);
        assertEquals(View.VISIBLE, viewer.recyclerView.getVisibility());
        assertEquals(View.GONE, viewer.emptyView.getVisibility());
        assertEquals(40, ActivityCategoryViewer.category.wallpapers.size());
        assertEquals(1, viewer.page);
        assertFalse(viewer.exhausted);
        // The server is left running at the end of the test.
        startServer();
    }
}
