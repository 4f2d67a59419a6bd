/*
 * Robolectric tests of favourites: ActivityFavoriteViewer's grid, shuffle, refresh, slideshow,
 * pull-to-refresh and empty state, and the save and load round trip in Favorites.
 * Favorites.favorites is a static in-memory list. Setting it to null makes the next
 * Favorites.load() read the saved copy, and the tests use that to mimic a restart. Wallpaper
 * objects come from WallpaperViewerTest.wallpaper, and id lists come from CategoryViewerTest.ids.
 */
package com.welneza.neon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.HashSet;
import java.util.List;

import favorites.Favorites;
import model.Wallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The favourites screen, and favourites kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Before
    public void setUp() {
        // Clearing the static list before each test keeps one test's favourites out of the next.
        Favorites.favorites = null;
    }

    /** Saves favourites with these ids, then forgets them as a restart of the app does. */
    static void saved(int... ids) throws Exception {
        // The list returned by load is the one that save writes, so adding to it and then saving
        // persists the new entries.
        List<Wallpaper> list = Favorites.load();
        for (int id : ids) {
            list.add(WallpaperViewerTest.wallpaper(id));
        }
        Favorites.save();
        // Clearing the list afterwards means the screen under test must read the favourites back
        // from storage.
        Favorites.favorites = null;
    }

    static ActivityFavoriteViewer open() {
        return Robolectric.buildActivity(ActivityFavoriteViewer.class,
                new Intent(App.instance, ActivityFavoriteViewer.class)).setup().get();
    }

    @Test
    public void favouritesGridShufflesRefreshesAndOpensTheSlideshow() throws Exception {
        saved(1, 2, 3, 4, 5, 6, 7, 8);
        ActivityFavoriteViewer screen = open();
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8), CategoryViewerTest.ids(screen.adapter.items));
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        screen.findViewById(R.id.menu_shuffle).performClick();
        List<Integer> shuffled = CategoryViewerTest.ids(screen.adapter.items);
        // With 8 items, a shuffle returns the same order with probability 1/40320, so the order
        // must differ while the set of ids stays equal.
        assertNotEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8), shuffled);
        assertEquals(new HashSet<>(List.of(1, 2, 3, 4, 5, 6, 7, 8)), new HashSet<>(shuffled));

        screen.menuButton.performClick();
        WallpaperViewerTest.pick(R.id.btnRefresh);
        // The menu's refresh reorders the grid again.
        assertNotEquals(shuffled, CategoryViewerTest.ids(screen.adapter.items));
        WallpaperViewerTest.pick(R.id.btnSlideshow);
        assertEquals(WallpaperListViewer.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertSame(screen.adapter.items.get(0), WallpaperListViewer.selectedWallpaper);

        // A favourite dropped from the saved list goes on a pull-to-refresh.
        Favorites.favorites = null;
        // The saved list is edited behind the open screen, so only a reload can pick up the
        // change: 8 − 1 = 7 items after the pull.
        Favorites.load().remove(0);
        Favorites.save();
        CategoryViewerTest.pull(screen.swipeRefresh);
        assertEquals(7, screen.adapter.items.size());
        assertFalse(screen.swipeRefresh.isRefreshing());

        // With no downloads present, this button only shows the toast.
        screen.findViewById(R.id.box_edit_load).performClick();
        assertEquals("Download some Wallpaper first!", ShadowToast.getTextOfLatestToast());
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noFavouritesShowsTheEmptyBox() {
        ActivityFavoriteViewer screen = open();
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        // With no favourites there is no adapter at all, and the slideshow menu item starts no
        // activity.
        assertNull(screen.adapter);
        screen.menuButton.performClick();
        WallpaperViewerTest.pick(R.id.btnSlideshow);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void favouritesAreReadBackWholeAndInOrderAfterARestart() throws Exception {
        // Order is kept as saved: 9 before 3, not sorted.
        saved(9, 3);
        Wallpaper nine = WallpaperViewerTest.wallpaper(9);
        // A fresh wallpaper 9 finds the stored entry, a different object whose title, image URL
        // and path all survive the round trip. An id never saved finds null.
        Wallpaper found = Favorites.find(nine);
        assertNotSame(nine, found);
        assertEquals("Wallpaper 9", found.title);
        assertEquals("http://localhost:18977/img/9.png", found.imageUrl);
        assertEquals(nine.getPath(), found.getPath());
        assertEquals(List.of(9, 3), CategoryViewerTest.ids(Favorites.favorites));
        assertNull(Favorites.find(WallpaperViewerTest.wallpaper(4)));
    }
}
