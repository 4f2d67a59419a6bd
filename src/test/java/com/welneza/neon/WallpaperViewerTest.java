/*
 * Robolectric tests of WallpaperListViewer and the image viewer against the local wallpaper
 * server: paging, favourites, home and lock wallpapers, cropping, downloads, sharing and
 * interstitial timing. Each test seeds the viewer's static wallpaperList and selectedWallpaper and
 * builds the activity, as a grid tap would, after setUp has cleared the static state of
 * MainActivity and Favorites. Much of the work finishes off the click itself, so results are
 * awaited with TestSupport.waitFor on a toast, a drawable or a started intent. Written wallpapers
 * are read back from the shadow WallpaperManager by FLAG_SYSTEM and FLAG_LOCK.
 */
package com.welneza.neon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import favorites.Favorites;
import model.Wallpaper;
import prefs.Prefs;
import utils.AppUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The wallpaper viewer and what it does with a wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperViewerTest {
    /**
     * Shadowed WallpaperManager whose stored bitmaps show what each set call wrote.
     */
    WallpaperManager wallpapers;

    @Before
    public void setUp() {
        // Listens on 18977, the port that the wallpaper urls built below point at.
        TestSupport.startServer();
        MainActivity.instance = null;
        // These static flags are reset because they outlive the activities of an earlier test.
        MainActivity.interstitialLoading = false;
        Favorites.favorites = null;
        wallpapers = WallpaperManager.getInstance(App.instance);
    }

    static Wallpaper wallpaper(int id) throws Exception {
        // Builds the JSON a server entry carries; the url serves id.png from the local server.
        return Wallpaper.parse(new JSONObject().put("id", id).put("title", "Wallpaper " + id)
                .put("url", "http://localhost:18977/img/" + id + ".png"));
    }

    /** Opens the viewer on ids[selected] of the list, as a tap on a grid cell does. */
    static WallpaperListViewer open(int selected, int... ids) throws Exception {
        List<Wallpaper> list = new ArrayList<>();
        for (int id : ids) {
            list.add(wallpaper(id));
        }
        // Set before building, because the viewer reads its list and selection from these fields;
        // the intent carries no extras.
        WallpaperListViewer.wallpaperList = list;
        WallpaperListViewer.selectedWallpaper = list.get(selected);
        return Robolectric.buildActivity(WallpaperListViewer.class,
                new Intent(App.instance, WallpaperListViewer.class)).setup().get();
    }

    static int iconOf(ImageView view) {
        // Resource id the drawable was loaded from, so icons are compared by R.drawable id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void pick(int itemId) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the listener directly with the item found by id, without clicking through the
        // popup's views.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    static void waitForToast(String text) {
        // Matches only the latest toast, so any toast shown after the expected one makes the wait
        // time out.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The stream of the share chooser the app started. */
    static Uri sharedUri() {
        // peek leaves the start in place, so the get below still pops it.
        TestSupport.waitFor(() -> shadowOf(App.instance).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(App.instance).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Both actions are checked in one concatenated comparison: the chooser must wrap an
        // ACTION_SEND.
        assertEquals(Intent.ACTION_CHOOSER + Intent.ACTION_SEND, chooser.getAction() + send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must come from the app's own content provider authority, not from a file uri.
        assertEquals("content://com.welneza.neon", uri.getScheme() + "://" + uri.getAuthority());
        return uri;
    }

    @Test
    public void viewerPagesShowsTheCurrentWallpaperAndCloses() throws Exception {
        WallpaperListViewer viewer = open(1, 1, 2, 3);
        // open(1, 1, 2, 3) selects index 1, so page 1 shows with the title of wallpaper 2.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("Wallpaper 2", viewer.titleText.getText().toString());
        assertEquals(R.drawable.favorite_button, iconOf(viewer.favoriteButton));
        // The blurred copy of the 360x640 image, scaled by 0.15.
        TestSupport.waitFor(() -> viewer.container.getBackground() instanceof BitmapDrawable);
        // 360 * 0.15 = 54 pixels wide.
        assertEquals(54, ((BitmapDrawable) viewer.container.getBackground()).getBitmap().getWidth());

        viewer.viewPager.setCurrentItem(2);
        assertEquals("Wallpaper 3", viewer.titleText.getText().toString());

        // Turning the device recreates the viewer on the same list and wallpaper.
        WallpaperListViewer turned = Robolectric.buildActivity(WallpaperListViewer.class,
                new Intent(App.instance, WallpaperListViewer.class)).setup().recreate().get();
        // The recreated viewer reads the same static list and selection, which paging to index 2
        // has already moved.
        assertFalse(turned.isFinishing());
        assertEquals("Wallpaper 3", turned.titleText.getText().toString());

        viewer.findViewById(R.id.done_button).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void favouriteToggleFollowsTheSavedListById() throws Exception {
        // Saved and then dropped from memory, so the viewer has to load wallpaper 2 from storage.
        Favorites.load().add(wallpaper(2));
        Favorites.save();
        Favorites.favorites = null;
        WallpaperListViewer viewer = open(0, 2, 3);
        assertEquals(R.drawable.selected_favorite_button, iconOf(viewer.favoriteButton));
        viewer.favoriteButton.performClick();
        assertEquals(R.drawable.favorite_button, iconOf(viewer.favoriteButton));
        // The first click removes 2 and leaves the saved list empty; the next click adds it back.
        assertTrue(Favorites.load().isEmpty());
        viewer.favoriteButton.performClick();
        viewer.viewPager.setCurrentItem(1);
        assertEquals(R.drawable.favorite_button, iconOf(viewer.favoriteButton));
        viewer.favoriteButton.performClick();
        viewer.viewPager.setCurrentItem(0);
        assertEquals(R.drawable.selected_favorite_button, iconOf(viewer.favoriteButton));
        // Ids 2 and 3 in the order they were added; ids are compared, not objects.
        assertEquals(List.of(2, 3), CategoryViewerTest.ids(Favorites.load()));
    }

    @Test
    public void setFromTheSheetSetsTheHomeScreenAndStopsTheChanger() throws Exception {
        // Marks the auto changer as running and schedules its alarm, so the set can be seen to
        // cancel both.
        Prefs.putString("alarmRuning", "1");
        Prefs.startAutoWallpaper();
        WallpaperListViewer viewer = open(0, 4);
        viewer.expandButton.performClick();
        // setWallpaper in the sheet writes the home screen only; the lock bitmap stays null.
        ShadowDialog.getLatestDialog().findViewById(R.id.setWallpaper).performClick();
        waitForToast("Wallpaper set");
        assertTrue(AppUtils.isDownloaded(WallpaperListViewer.selectedWallpaper));
        // Full width is kept: 360 * 470 / 320 = 528.75, truncated to 528 rows.
        Bitmap home = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // 360x640 cut to the 320x470 screen's ratio.
        assertEquals(List.of(360, 528), List.of(home.getWidth(), home.getHeight()));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(0, Prefs.getInt("alarmRuning"));
        assertTrue(shadowOf((AlarmManager) viewer.getSystemService("alarm")).getScheduledAlarms().isEmpty());
        // The deactivated toast appears later, so a second of looper time runs before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Auto Wallpaper Changer is deactivated", ShadowToast.getTextOfLatestToast());
    }

    /** A w x h image, green inside the margins left and top, red outside. */
    static String image(String name, int w, int h, int left, int top) throws Exception {
        // Red fills the margins; only pixels from left to w - left and top to h - top turn green,
        // so a correct centre crop has green corners.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = left; x < w - left; x++) {
            for (int y = top; y < h - top; y++) {
                bitmap.setPixel(x, y, Color.GREEN);
            }
        }
        File file = new File(App.instance.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the colours read back exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static void assertCentre(Bitmap set, int w, int h) {
        // Checks the size and two opposite corners; a crop shifted by one row or column would hit
        // red.
        assertEquals(List.of(w, h, Color.GREEN, Color.GREEN),
                List.of(set.getWidth(), set.getHeight(), set.getPixel(0, 0), set.getPixel(w - 1, h - 1)));
    }

    @Test
    public void cropCutsTheCentreToTheScreenRatioForEachScreen() throws Exception {
        WallpaperListViewer viewer = open(0, 5);
        // Screen 320x470: 100x400 keeps 100x146 from row 127, 400x100 keeps 68x100 from column 166.
        WallpaperListViewer.processWallpaper(viewer, image("tall.png", 100, 400, 0, 127), 1);
        waitForToast("Wallpaper set");
        assertCentre(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK), 100, 146);
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Reset so the next wait cannot match the toast left by the first set.
        ShadowToast.reset();
        // 100 * 320 / 470 = 68.08 gives 68 columns, starting at (400 - 68) / 2 = 166; screen 2
        // writes both screens.
        WallpaperListViewer.processWallpaper(viewer, image("wide.png", 400, 100, 166, 0), 2);
        waitForToast("Wallpaper set");
        assertCentre(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM), 68, 100);
        assertCentre(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK), 68, 100);

        // A path with no file fails: the failure toast shows and the progress dialog field is
        // cleared.
        WallpaperListViewer.processWallpaper(viewer, viewer.getCacheDir() + "/missing.png", 0);
        waitForToast("Wallpaper not set");
        assertNull(viewer.progressDialog);
    }

    @Test
    public void downloadFromTheMenuSavesReportsAndIsNotOfferedAgain() throws Exception {
        WallpaperListViewer viewer = open(0, 37);
        // Snapshot of the trending order taken before the download is reported.
        List<Integer> trending = CategoryViewerTest.served("trending", 0);
        viewer.findViewById(R.id.set_button).performClick();
        pick(R.id.download);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.yes).performClick();
        waitForToast("Wallpaper downloaded");
        assertFalse(prompt.isShowing());
        // Saved as id.png in the wallpaper directory at the served width.
        assertEquals(360, BitmapFactory.decodeFile(Wallpaper.getDirectory() + "37.png").getWidth());
        // Reported: trending puts 37 higher.
        TestSupport.waitFor(() -> CategoryViewerTest.served("trending", 0).indexOf(37) < trending.indexOf(37));

        viewer.findViewById(R.id.set_button).performClick();
        // Once the file exists, the menu drops its download item and the sheet hides its download
        // button.
        assertNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.download));
        viewer.expandButton.performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dwnlbutton1).getVisibility());
    }

    @Test
    public void downloadPromptCancelsOrStopsAsking() throws Exception {
        WallpaperListViewer viewer = open(0, 8, 9);
        viewer.expandButton.performClick();
        // The sheet's button opens the same download prompt; no closes it without downloading.
        ShadowDialog.getLatestDialog().findViewById(R.id.dwnlbutton1).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.no).performClick();
        assertFalse(prompt.isShowing());
        // Idling lets any posted download work run before the test asserts that nothing was saved.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppUtils.isDownloaded(WallpaperListViewer.selectedWallpaper));

        viewer.expandButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dwnlbutton1).performClick();
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.never_ask_again).performClick();
        assertFalse(prompt.isShowing());
        // never_ask_again stores NeverAskToDownload as 1 and still downloads.
        assertEquals(1, Prefs.getInt("NeverAskToDownload"));
        waitForToast("Wallpaper downloaded");

        viewer.viewPager.setCurrentItem(1);
        viewer.findViewById(R.id.set_button).performClick();
        pick(R.id.download);
        // With the flag set, no new prompt is built, so the latest dialog is still the old one and
        // the second wallpaper downloads directly.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        TestSupport.waitFor(() -> AppUtils.isDownloaded(WallpaperListViewer.selectedWallpaper));
    }

    @Test
    public void shareDownloadsAndOffersTheFileThroughTheProvider() throws Exception {
        WallpaperListViewer viewer = open(0, 10);
        viewer.findViewById(R.id.use_as_wlpbutton1).performClick();
        // yes downloads the wallpaper first; the shared file is the full image, 640 pixels high.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Uri uri = sharedUri();
        assertEquals(640, BitmapFactory.decodeStream(viewer.getContentResolver().openInputStream(uri)).getHeight());
        // The progress dialog field is cleared once the share starts.
        assertNull(viewer.progressDialog);
    }

    @Test
    public void editCropsThenSetsSharesAndSavesTheCroppedFile() throws Exception {
        WallpaperListViewer viewer = open(0, 11);
        viewer.findViewById(R.id.set_button).performClick();
        pick(R.id.edit);
        // The crop start does not happen on the click itself, so the test waits for it.
        TestSupport.waitFor(() -> shadowOf(viewer).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(viewer).getNextStartedActivityForResult();
        // Request 69 routes the crop result back to the viewer; uCrop's activity is then run on
        // the same intent and its result is fed back.
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(viewer).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        Dialog preview = ShadowDialog.getLatestDialog();
        ImageView shown = preview.findViewById(R.id.cropped_image);
        TestSupport.waitFor(() -> shown.getDrawable() != null);
        assertEquals(529, shown.getDrawable().getIntrinsicHeight());
        preview.findViewById(R.id.setlockWallpaper).performClick();
        waitForToast("Wallpaper set");
        assertEquals(528, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).getHeight());
        preview.findViewById(R.id.shareBtn).performClick();
        // Shared from the cache as cropped_ followed by the wallpaper id.
        assertEquals("/cache/cropped_11.png", sharedUri().getPath());
        preview.findViewById(R.id.dwnlbutton1).performClick();
        waitForToast("Saving wallpaper…");
        // The save writes exactly one file whose name starts with crop_ in the wallpaper
        // directory.
        assertEquals(1, new File(Wallpaper.getDirectory()).list((dir, name) -> name.startsWith("crop_")).length);
    }

    @Test
    public void pageTapOpensTheImageViewerWhoseMenuReopensTheSetMenu() throws Exception {
        WallpaperListViewer viewer = open(1, 12, 13);
        // Tapping a page's image starts the image viewer for a result with request code 1.
        viewer.viewPager.getChildAt(1).findViewById(R.id.image).performClick();
        ShadowActivity.IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        ActivityImageViewer image = Robolectric.buildActivity(ActivityImageViewer.class, started.intent).setup().get();
        assertEquals("Wallpaper 13", image.titleView.getText().toString());
        TestSupport.waitFor(() -> image.photoView.getDrawable() != null);

        image.menuButton.performClick();
        assertTrue(image.isFinishing());
        // The menu button finishes with result 2, which the viewer answers by showing its set
        // popup menu again.
        assertEquals(2, shadowOf(image).getResultIntent().getIntExtra("result", 0));
        shadowOf(viewer).receiveResult(started.intent, shadowOf(image).getResultCode(), shadowOf(image).getResultIntent());
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.setWallpaper) != null);

        ActivityImageViewer again = Robolectric.buildActivity(ActivityImageViewer.class, started.intent).setup().get();
        again.backButton.performClick();
        // Back finishes without a result intent, so the viewer gets nothing to act on.
        assertTrue(again.isFinishing() && shadowOf(again).getResultIntent() == null);
    }

    @Test
    public void interstitialShowsAtMostOnceIn30Seconds() throws Exception {
        List<Integer> ran = new ArrayList<>();
        // With no main instance, showInterstitialAd runs the callback at once.
        MainActivity.showInterstitialAd(value -> ran.add(1));
        assertEquals(1, ran.size());

        MainActivity main = TestSupport.startMain(0);
        // Waits for main to load an ad before the back press can show it.
        TestSupport.waitFor(() -> main.interstitialAd != null);
        WallpaperListViewer viewer = open(0, 14);
        // Back in the viewer shows the ad and records lastInterstitialTime.
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        long shown = main.lastInterstitialTime;
        assertTrue(shown > 0);

        TestSupport.waitFor(() -> main.interstitialAd != null);
        // Within 30 seconds of the last show, the ad is skipped, the callback still runs and the
        // time stays unchanged.
        MainActivity.showInterstitialAd(value -> ran.add(2));
        assertEquals(List.of(1, 2), ran);
        assertEquals(shown, main.lastInterstitialTime);

        // Moving the stamp back 30001 ms puts it just past the 30-second gap, so the next call may
        // show the ad again.
        main.lastInterstitialTime -= 30_001;
        MainActivity.showInterstitialAd(value -> ran.add(3));
        assertEquals(List.of(1, 2, 3), ran);
        assertTrue(main.lastInterstitialTime >= shown);
    }
}
