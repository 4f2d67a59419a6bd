/*
 * Robolectric tests of ActivityCategoryViewer against the local test server on port 18977. They
 * cover the first page load, paging to an empty next page, pull-to-refresh and menu refresh that
 * each change the seed, slideshow launch, back, and the empty state. The viewer is opened by
 * setting the static ActivityCategoryViewer.category before the activity is built. Expected
 * contents come from asking the server directly with the same key and seed, so the tests compare
 * against whatever order the server gives for that seed.
 */
package com.welneza.neon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import model.CategoryEntry;
import model.Wallpaper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category viewer. */
@RunWith(RobolectricTestRunner.class)
public class CategoryViewerTest {

    @Before
    public void setUp() {
        // The server is started before each test, and the static activity reference is cleared so
        // no earlier activity is seen.
        TestSupport.startServer();
        MainActivity.instance = null;
    }

    /** Opens the viewer on a category as a tap on the categories page does. */
    static ActivityCategoryViewer open(String key, String title) {
        CategoryEntry entry = new CategoryEntry();
        entry.key = key;
        entry.title = title;
        // The entry starts with an empty list, so whatever the viewer shows comes from its own
        // server requests.
        entry.wallpapers = new ArrayList<>();
        // The viewer reads this static when it is created, so it has to be set before
        // buildActivity runs.
        ActivityCategoryViewer.category = entry;
        return Robolectric.buildActivity(ActivityCategoryViewer.class,
                new Intent(App.instance, ActivityCategoryViewer.class)).setup().get();
    }

    /** The ids of the server's first page of 100 for key with seed. */
    static List<Integer> served(String key, int seed) {
        String url = "http://localhost:18977/api/getCat.php?cat=" + key + "&page=0&pageSize=100&seed=" + seed;
        // Any failure in the fetch or the parse is rethrown unchecked, so the calling test fails
        // instead of comparing against an empty list.
        try (InputStream in = new URL(url).openStream()) {
            return ids(CategoryEntry.parse(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))).wallpapers);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes a List of unknown element type so it accepts adapter item lists; each element is cast
     * to Wallpaper and only its id is kept.
     */
    static List<Integer> ids(List<?> wallpapers) {
        List<Integer> ids = new ArrayList<>();
        for (Object w : wallpapers) {
            ids.add(((Wallpaper) w).id);
        }
        return ids;
    }

    /** Drags a finger down from the top of view and lets go, as a pull-to-refresh. */
    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // The drag runs 10 → 40 → 120 → 260 pixels at x 100, 50 ms apart; the last point repeats
        // 260 for the release.
        float[] ys = {10, 40, 120, 260, 260};
        for (int i = 0; i < ys.length; i++) {
            // The first event is DOWN, the last is UP, and every event in between is MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, 100, ys[i], 0));
        }
    }

    @Test
    public void categoryGridPagesRefreshesAndOpensTheSlideshow() {
        ActivityCategoryViewer viewer = open("nature", "Nature");
        // Page 1 with loading finished means the first page has arrived.
        TestSupport.waitFor(() -> viewer.page == 1 && !viewer.loading);
        assertEquals("Nature", viewer.titleView.getText().toString());
        // Before any refresh the seed is 0, so the first page matches the server's page for seed
        // 0.
        assertEquals(served("nature", 0), ids(viewer.adapter.items));
        assertEquals(View.VISIBLE, viewer.recyclerView.getVisibility());
        assertEquals(View.GONE, viewer.loadingView.getVisibility());
        // Scrolling to the end asks for the next page, which comes back empty.
        AbsListView grid = (AbsListView) viewer.recyclerView.getChildAt(0);
        // Selecting item 10 brings the end of the grid into view and requests the next page. That
        // page comes back empty, so the viewer is marked exhausted and page stays 1.
        grid.setSelection(10);
        TestSupport.waitFor(() -> viewer.exhausted && !viewer.loading);
        assertEquals(1, viewer.page);
        // The grid is returned to its top and the looper idled before the pull.
        grid.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();

        pull(viewer.swipeRefresh);
        // A pull picks a nonzero seed and reloads, after which the items equal the server's page
        // for that seed and the spinner is off.
        assertNotEquals(0, viewer.seed);
        TestSupport.waitFor(() -> viewer.page == 1 && !viewer.loading);
        assertEquals(served("nature", viewer.seed), ids(viewer.adapter.items));
        assertFalse(viewer.swipeRefresh.isRefreshing());

        int seed = viewer.seed;
        viewer.menuButton.performClick();
        WallpaperViewerTest.pick(R.id.btnRefresh);
        // The menu refresh also switches to a new seed.
        assertNotEquals(seed, viewer.seed);
        TestSupport.waitFor(() -> viewer.page == 1 && !viewer.loading);
        WallpaperViewerTest.pick(R.id.btnSlideshow);
        // The slideshow opens WallpaperListViewer with the first grid item as the selected
        // wallpaper.
        assertEquals(WallpaperListViewer.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertSame(viewer.adapter.items.get(0), WallpaperListViewer.selectedWallpaper);

        viewer.backButton.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void categoryWithNothingShowsTheEmptyBox() {
        // The "site" category yields nothing from the server: the empty box shows and page stays
        // 0.
        ActivityCategoryViewer viewer = open("site", "Our site");
        TestSupport.waitFor(() -> viewer.emptyView.getVisibility() == View.VISIBLE && !viewer.loading);
        assertEquals(View.GONE, viewer.recyclerView.getVisibility());
        assertEquals(View.GONE, viewer.loadingView.getVisibility());
        assertEquals(0, viewer.page);
    }
}
