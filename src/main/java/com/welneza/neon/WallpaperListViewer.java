/*
 * Shows the wallpapers in a swipeable pager and offers favourite, download, share, crop and
 * set-as-wallpaper actions for the current one. Static fields carry state across classes: the list
 * and selectedWallpaper come in from the launcher, and loadWallpaper replaces the selection.
 * Download, share and preview act on that selection. Longer work runs in helpers that receive this
 * activity, with showProgress raising a dialog before a download or crop task and dismissProgress
 * as its pair. Back presses go to an interstitial ad first, and closeViewer gives the plain back
 * behaviour.
 */
package com.welneza.neon;

import actions.DelayedTask;
import actions.DownloadConfirmCallback;

import adapters.WallpaperPagerAdapter;

import ads.BannerAdView;

import base.BaseActivity;

import callbacks.Callback;
import callbacks.ResultCallback;

import utils.AppUtils;

import compat.WallpaperCompat;

import executors.CallbackExecutors;

import favorites.Favorites;

import app.listeners.ClickActions;
import app.listeners.DialogActionListener;
import app.listeners.DialogDismissListener;
import app.listeners.DismissAndRunListener;
import app.listeners.DismissListener;
import app.listeners.DownloadPromptClickListener;
import app.listeners.EdgeInsetsApplier;
import app.listeners.GlideLoadListener;
import app.listeners.LayoutListener;
import app.listeners.MenuItemListener;
import app.listeners.NoOpClickListener;
import app.listeners.AdActionClickListener;
import app.listeners.ViewerButtonClickListener;
import app.listeners.WallpaperViewerCallback;

import model.Wallpaper;

import paths.RootPathStrategy;

import pickers.IntervalPicker;

import prefs.Prefs;

import screen.ScreenMetrics;

import targets.BitmapFutureTarget;

import tasks.BlurTask;

import text.Strings;

import ui.DialogRunnable;

import Views.MyViewPager;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Full-screen pager over the static wallpaperList, opened at the static selectedWallpaper. Both
 * must be set before the activity starts. onDestroy clears the list unless the viewer is only being
 * recreated for a configuration change, so every launch has to set it again.
 */
public class WallpaperListViewer extends BaseActivity {

    /**
     * Raw list of Wallpaper items; onCreate swaps it for its own ArrayList copy, which the pager
     * adapter also holds.
     */
    public static List wallpaperList;
    public TextView titleText;
    public ImageView favoriteButton;
    public MyViewPager viewPager;
    /**
     * Both this and lastScreen are set to the stored screen value each time the auto-change dialog
     * opens.
     */
    public static int currentScreen;
    public static int lastScreen;
    public int selectedIndex = 0;
    public static int pageIndex;
    /**
     * Interval loaded by the auto-change dialog; a stored 0 is treated as unset and becomes 24.
     */
    public static int minutes;
    public View optionsView , container;
    /**
     * True while the expand button is rotated open; toggleOptions flips it.
     */
    public boolean expanded = false;
    public ImageView expandButton;
    /**
     * Null when no progress dialog is up; dismissProgress resets it.
     */
    public Dialog progressDialog;
    public ImageView leftArrow, rightArrow;
    public final float cardScale = 0.8f;
    public final float cardMinScale = 0.5f;
    /**
     * The wallpaper that the download, share and preview paths act on.
     */
    public static Wallpaper selectedWallpaper;
    public BannerAdView adView;
    public FrameLayout adContainer;
    public boolean adLoaded;
    public BlurTask pendingTask;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // finish() does not stop onCreate, so the return keeps the code below from touching views
        // before any layout is set.
        if (wallpaperList == null || wallpaperList.size() == 0) {
            finish();
            return;
        }
        setContentView(R.layout.imagelistviewer);
        AppUtils.applyEdgeToEdge(findViewById(R.id.Vcontainer));

        View rootView = findViewById(R.id.root);
        AppUtils.applyInsets(rootView, 655, new EdgeInsetsApplier(2));

        Log.e("fix1", "selected wlp cought pos : " + wallpaperList.indexOf(selectedWallpaper));



        // The banner is built in code and added to adContainer; the layout listener gets this
        // activity.
        adView = new BannerAdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer = findViewById(R.id.adContainer);
        adContainer.addView(adView);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
        new LayoutListener(2 , this)
        );




        titleText = findViewById(R.id.title);
        optionsView = findViewById(R.id.extra_views);
          container = findViewById(R.id.Vcontainer);
        favoriteButton = findViewById(R.id.favorite_button);
        expandButton = findViewById(R.id.expand_button);
        viewPager = findViewById(R.id.viewPager);
        leftArrow = findViewById(R.id.left_arrow);
        rightArrow = findViewById(R.id.right_arrow);


        // The adapter and all later lookups use this copy, so changes the caller makes to its own
        // list after launch are not seen here.
        ArrayList result_3 = new ArrayList<>();
        result_3.addAll(wallpaperList);
        wallpaperList = result_3;

        for (int j = 0; j < wallpaperList.size(); j++) {
            Wallpaper item = (Wallpaper) wallpaperList.get(j);
        }

        favoriteButton.setOnClickListener(new ViewerButtonClickListener(this, 0));
        optionsView.setVisibility(View.GONE);
        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(getSupportFragmentManager());
        adapter.wallpapers = wallpaperList;
        viewPager.setAdapter(adapter);
        viewPager.w(new DelayedTask(15, this));

        if (wallpaperList == null) {
            return;
        }

        // indexOf uses equals, so the selected wallpaper must be in the list for the pager to open
        // at its page; loadWallpaper then refreshes the favourite icon, title and image.
        if (selectedWallpaper != null) {
            int i = wallpaperList.indexOf(selectedWallpaper);
            viewPager.setCurrentItem(i);
            titleText.setText(selectedWallpaper.title);
            loadWallpaper(selectedWallpaper);
        }


        expandButton.setOnClickListener(new ViewerButtonClickListener(this, 1));


        viewPager.b(new PagerListener(this));

        titleText.setText(selectedWallpaper.title);
        findViewById(R.id.done_button).setOnClickListener(new ViewerButtonClickListener(this, 2));
        findViewById(R.id.set_button).setOnClickListener(new ViewerButtonClickListener(this, 3));
        findViewById(R.id.use_as_wlpbutton1).setOnClickListener(new ViewerButtonClickListener(this, 4));
    }



    /**
     * Makes wallpaper the current selection, sets the favourite icon from whether Favorites holds
     * it, shows its title and starts a bitmap load of its imageUrl with Glide. The call returns
     * before the image arrives.
     */
    public final void loadWallpaper(Wallpaper wallpaper) {
        selectedWallpaper = wallpaper;


        // A non-null result from find means the wallpaper is a favourite.
        if (Favorites.find(wallpaper) != null) {
            favoriteButton.setImageResource(R.drawable.selected_favorite_button);
        } else {
            favoriteButton.setImageResource(R.drawable.favorite_button);

        }

        titleText.setText(wallpaper.title);

        // Load the image as a bitmap; the listener receives the result
        RequestManager requestManager = Glide.c(this).c(this);
        Context context = requestManager.u;
        Glide glide = requestManager.t;
        RequestBuilder builder = new RequestBuilder(glide, requestManager, Bitmap.class, context).a(RequestManager.E);
        builder.P = wallpaper.imageUrl;
        builder.T = true;
        builder.r(new GlideLoadListener(0 , this));
        BitmapFutureTarget target = new BitmapFutureTarget();
        builder.w(target, target, builder, CallbackExecutors.direct);


    }

    /**
     * Builds one of two preview dialogs for the image at croppedPath. With withCrop the
     * full-screen layout shows the cropped image; without it a small panel sits at the bottom with
     * no dimming. Both bind the set, set-both, lock, share and download buttons to croppedPath;
     * toggleOptions passes the selection's own path.
     */
    public final void showPreview(String croppedPath, boolean withCrop) {

        Dialog wdialog = new Dialog(WallpaperListViewer.this);
        wdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = wdialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        if (withCrop) {
            wdialog.getWindow().setWindowAnimations(R.style.DialogAnimationSlideUp);
            wdialog.setContentView(R.layout.show_preview);

            ImageView croppedImage = (ImageView) wdialog.findViewById(R.id.cropped_image);
            View card = wdialog.findViewById(R.id.imageCard);
            // The card starts transparent at 120% size and settles to full opacity and size over
            // 300 ms after a 200 ms delay.
            card.setAlpha(0);
            card.setScaleX(1.2f);
            card.setScaleY(1.2f);
            card.animate().alpha(1).scaleY(1).scaleX(1).setDuration(300).setStartDelay(200);


            // ScreenMetrics must be initialised before its width and height size the dialog to the
            // full screen.
            ScreenMetrics.init(this);
            Glide.c(WallpaperListViewer.this).c(WallpaperListViewer.this).i(croppedPath).v(croppedImage);
            wdialog.findViewById(R.id.dialog_layout).getLayoutParams().width = ScreenMetrics.width;
            wdialog.findViewById(R.id.dialog_layout).getLayoutParams().height = ScreenMetrics.height;
            wdialog.findViewById(R.id.done_button).setOnClickListener(
            new DialogDismissListener(wdialog, 4)
            );
            wdialog.findViewById(R.id.cancel_crop_button).setOnClickListener(new DialogDismissListener(wdialog, 5));
            wdialog.findViewById(R.id.use_as_wlpbutton1).setOnClickListener(new DialogActionListener(this, croppedPath, wdialog));
            croppedImage.setOnClickListener(new NoOpClickListener());
            // The crop layout hides its set button; the listener attached below stays on the
            // hidden view.
            wdialog.findViewById(R.id.setWallpaper).setVisibility(View.GONE);
        } else {
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
            wdialog.setContentView(R.layout.showsmall_preview);

            wdialog.getWindow().setDimAmount(0);
        }

        wdialog.findViewById(R.id.setWallpaper).setOnClickListener(
        new DialogActionListener(this, wdialog, croppedPath, 1)
        );
        wdialog.findViewById(R.id.setBoth).setOnClickListener(
        new DialogActionListener(this, wdialog, croppedPath, 2)
        );


        // Download is hidden only for the small panel of an already downloaded wallpaper; the crop
        // layout always offers it.
        if (AppUtils.isDownloaded(selectedWallpaper) && !withCrop) {
            wdialog.findViewById(R.id.dwnlbutton1).setVisibility(View.GONE);
        }
        wdialog.findViewById(R.id.dwnlbutton1).setOnClickListener(
        new DismissAndRunListener(this, wdialog, withCrop, croppedPath)
        );

        wdialog.findViewById(R.id.setlockWallpaper).setOnClickListener(
            new DialogActionListener(this, wdialog, croppedPath, 3)   );

        wdialog.findViewById(R.id.shareBtn).setOnClickListener(
        new DialogActionListener(this, wdialog, croppedPath, 4)
        );

        wdialog.findViewById(R.id.dialog_layout).setOnClickListener(
        new DialogDismissListener(wdialog, 6));
        wdialog.setOnDismissListener(new DismissListener(0 , this));



        // The dialog is not shown in this method: it goes to DialogRunnable on the UI thread, and
        // nothing is posted once the activity is finishing.
        if (!isFinishing()) {
            runOnUiThread(new DialogRunnable(7, this, wdialog));
        }
    }


    /**
     * Replaces progressDialog with a new dialog on each call and swallows any exception. Width is
     * 80% of ScreenMetrics.width, so 1080 gives 864; it is set after show() so the view exists.
     */
    public final void showProgress() {
        try {
            progressDialog = new Dialog(WallpaperListViewer.this);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.setContentView(R.layout.detail_progress);
            progressDialog.show();
            progressDialog.findViewById(R.id.dialog_layout).getLayoutParams().width = (int) (ScreenMetrics.width * 0.8);
        } catch (Exception xp) {
        }
    }
    /**
     * With no dialog this does nothing; the field is nulled even if dismiss throws, so a later
     * call is a no-op.
     */
    public final void dismissProgress() {

        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {
            }
        }
        progressDialog = null;

    }

    /**
     * If the selection is already downloaded, callback gets onResult(null) at once and no progress
     * dialog appears. Otherwise the click is reported, a progress dialog shows, and the download
     * continues in WallpaperSetCallback along with callback. The downloaded check and the reported
     * id use the static selection; the argument is what gets downloaded.
     */
    public static void downloadWallpaper(WallpaperListViewer viewer, Wallpaper wallpaper, final ResultCallback callback) {
        if (AppUtils.isDownloaded(selectedWallpaper)) {
            callback.onResult(null);
            return;
        }
        App.instance.reportClick("" + selectedWallpaper.id, 0);
        Log.e("tag1", "downloading wallpaper");
        viewer.showProgress();
        AppUtils.download(wallpaper, new WallpaperSetCallback(viewer, callback));
    }
    /**
     * With NeverAskToDownload stored as 1, the callback gets onSuccess(null) synchronously and no
     * dialog appears. Otherwise the dialog cannot be cancelled by back or an outside tap, so it
     * waits for one of its three controls, each given the callback and the dialog.
     */
    public final void showDownloadConfirm(Callback callback) {
        int confirmValue = Prefs.getInt("NeverAskToDownload");
        if (confirmValue == 1) {
            callback.onSuccess(null);
            return;
        }

        Dialog downloadValidationDialog = new Dialog(WallpaperListViewer.this);
        downloadValidationDialog.setContentView(R.layout.downloadvalidate);
        downloadValidationDialog.setCancelable(false);
        downloadValidationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        downloadValidationDialog.show();


        // Set after show(); 85% of ScreenMetrics.width, so 1080 gives 918.
        downloadValidationDialog.findViewById(R.id.dialog_layout).getLayoutParams().width = (int) (ScreenMetrics.width * 0.85);
        ((CheckBox) downloadValidationDialog.findViewById(R.id.never_ask_again)).setOnClickListener(new DownloadPromptClickListener(callback, downloadValidationDialog, 0));
        downloadValidationDialog.findViewById(R.id.yes).setOnClickListener(new DownloadPromptClickListener(callback, downloadValidationDialog, 1));
        downloadValidationDialog.findViewById(R.id.no).setOnClickListener(new DownloadPromptClickListener(callback, downloadValidationDialog, 2));
    }



    /**
     * The menu resource depends on whether tlp is downloaded; item clicks go to MenuItemListener
     * with this activity.
     */
    public final void showPopupMenu(Wallpaper tlp, View clickedView) {

        PopupMenu optionsMenu = new PopupMenu(clickedView.getContext(), clickedView);
        MenuInflater menuInflater = optionsMenu.getMenuInflater();
        if (AppUtils.isDownloaded(tlp)) {
            menuInflater.inflate(R.menu.optionsd, optionsMenu.getMenu());
        } else {
            menuInflater.inflate(R.menu.optional11, optionsMenu.getMenu());
        }
        optionsMenu.setOnMenuItemClickListener(new MenuItemListener(this, 1));
        optionsMenu.show();
    }


    /**
     * ScreenMetrics is initialised first because showProgress sizes its dialog from it; the dialog
     * stays up while WallpaperCropTask runs with the path and operationType.
     */
    public static void processWallpaper(WallpaperListViewer viewer, String wallpaperPath, int operationType) {
        ScreenMetrics.init(viewer);

        viewer.showProgress();
        new WallpaperCropTask(viewer, wallpaperPath, operationType).execute();
    }


    /**
     * Returns true once the bitmap is set and false only on IOException; other exceptions
     * propagate. From API 24 the home or lock target goes through WallpaperCompat; below that both
     * cases make the same setBitmap call.
     */
    public static boolean setAsWallpaper(WallpaperListViewer context, Bitmap bitmap, boolean setAsLockScreen) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        try {
            if (setAsLockScreen) {
                if (Build.VERSION.SDK_INT >= 24) {
                    WallpaperCompat.setLockScreen(wallpaperManager, bitmap);
                } else {
                    wallpaperManager.setBitmap(bitmap);
                }
            } else if (Build.VERSION.SDK_INT >= 24) {
                WallpaperCompat.setHomeScreen(wallpaperManager, bitmap);
            } else {
                wallpaperManager.setBitmap(bitmap);
            }
            return true;
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return false;
        }
    }

    /**
     * Euclid's algorithm. For gcd(1080, 1920) the calls run gcd(1920, 1080), gcd(1080, 840),
     * gcd(840, 240), gcd(240, 120), gcd(120, 0) and return 120. gcd(0, 0) is 0, and a negative
     * argument can give a negative result because % keeps the dividend's sign.
     */
    public static int gcd(int num1, int num2) {
        if (num2 == 0) {
            return num1;
        }
        return gcd(num2, num1 % num2);
    }

    /**
     * Opens the bottom sheet for the automatic wallpaper changer, but only when at least one
     * wallpaper is downloaded. It loads the interval and target screen from Prefs into the static
     * fields. The picker and the target selector both get the save button, which starts hidden.
     */
    public static void showAutoChangeDialog(Activity activity) {
        if (AppUtils.getDownloadedWallpapers().size() == 0) {
            Toast.makeText(activity, "Download some Wallpaper first!", Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog autoDialog = new Dialog(activity);
        autoDialog.setContentView(R.layout.auto_wallpaper_dialog);
        autoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        autoDialog.getWindow().setWindowAnimations(R.style.DialogAnimationSlideUp);
        Window window = autoDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        autoDialog.show();
        autoDialog.setCancelable(true);
        autoDialog.findViewById(R.id.done_button).setOnClickListener(new DialogDismissListener(autoDialog, 7));
        View intervalRow = autoDialog.findViewById(R.id.interval_row);
        View screenRow = autoDialog.findViewById(R.id.screen_row);
        TextView screenLabel = (TextView) autoDialog.findViewById(R.id.screen_label);
        TextView activateButton = (TextView) autoDialog.findViewById(R.id.activate_button);
        ImageView firstScreenOption = (ImageView) autoDialog.findViewById(R.id.shareBtn);
        ImageView homeScreenOption = (ImageView) autoDialog.findViewById(R.id.home_screen_option);
        ImageView lockScreenOption = (ImageView) autoDialog.findViewById(R.id.lock_screen_option);
        TextView intervalText = (TextView) autoDialog.findViewById(R.id.interval_text);
        View saveButton = autoDialog.findViewById(R.id.save_button);
        saveButton.setVisibility(View.GONE);
        saveButton.setOnClickListener(new DialogDismissListener(autoDialog, 8));
        // While the changer is running only the stop button is shown
        if (Prefs.getInt("alarmRuning") == 1) {
            activateButton.setText(R.string.stop_auto_change);
            intervalRow.setVisibility(View.INVISIBLE);
            screenRow.setVisibility(View.INVISIBLE);
            activateButton.setBackgroundResource(R.drawable.stop_button_bg);
        }
        activateButton.setOnClickListener(new ClickActions(autoDialog, activity, 2, false));
        // A stored 0 counts as unset: it is replaced by 24 and written back as the string 24.
        if ((minutes = Prefs.getInt("minutes")) == 0) {
            minutes = 24;
            Prefs.putString("minutes", "" + minutes);
        }
        IntervalPicker intervalPicker = new IntervalPicker(intervalText, saveButton, 8, false);
        intervalPicker.setValue(minutes, true);
        intervalText.setOnClickListener(new ClickActions(activity, intervalPicker, 3, false));
        int screen = Prefs.getInt("screen");
        currentScreen = screen;
        lastScreen = screen;
        WallpaperTargetView screenSelector = new WallpaperTargetView(firstScreenOption, activity, lockScreenOption, homeScreenOption, screenLabel, saveButton);
        screenSelector.updateTargetView(screen, false);
        firstScreenOption.setOnClickListener(new AdActionClickListener(screenSelector, 0));
        homeScreenOption.setOnClickListener(new AdActionClickListener(screenSelector, 1));
        lockScreenOption.setOnClickListener(new AdActionClickListener(screenSelector, 2));
        // Full screen width, taken from whatever the last ScreenMetrics.init call measured.
        autoDialog.findViewById(R.id.dialog_layout).getLayoutParams().width = (int) (ScreenMetrics.width * 1.0);
    }

    /**
     * Collapsing only rotates the button back to 0 degrees and closes no dialog. Expanding rotates
     * it to -135 degrees and opens the small preview of the selection's file path.
     */
    public static void toggleOptions(WallpaperListViewer viewer) {
        if (viewer.expanded) {
            viewer.expanded = false;
            viewer.expandButton.animate().rotation(0.0F).setDuration(200L).start();
            return;
        }
        viewer.expanded = true;
        viewer.expandButton.animate().rotation(-135.0F).setDuration(200L).start();
        viewer.showPreview(selectedWallpaper.getPath(), false);
    }

    /**
     * A downloaded selection is shared from its path at once; otherwise the progress dialog is
     * shown first and the download confirmation follows, with a callback that holds this viewer.
     */
    public static void shareWallpaper(WallpaperListViewer viewer) {
        if (AppUtils.isDownloaded(selectedWallpaper)) {
            viewer.shareImage(selectedWallpaper.getPath());
            return;
        }
        viewer.showProgress();
        viewer.showDownloadConfirm(new DownloadConfirmCallback(15, viewer));
    }

    /**
     * Gives callers outside this class the plain back behaviour without the interstitial that
     * onBackPressed triggers.
     */
    public static void closeViewer(WallpaperListViewer viewer) {
        viewer.defaultBackPressed();
    }

    /**
     * Builds a content URI for the file the way a FileProvider path strategy does, then opens a
     * share chooser from the application context. Throws IllegalArgumentException if the path
     * cannot be resolved or lies under no configured root.
     */
    public final void shareImage(String imagePath) {
        File file = new File(imagePath);
        RootPathStrategy pathStrategy = FileProvider.c(App.instance, getPackageName());
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException ioException) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        // Pick the most specific configured root that contains the file
        Map.Entry bestRoot = null;
        // When roots images at /data/files/images and files at /data/files both contain
        // /data/files/images/a.jpg, images wins as the longer path. The appended slash means a
        // root matches only whole path segments.
        for (Map.Entry root : (Set<Map.Entry>) pathStrategy.roots.entrySet()) {
            String rootPath = ((File) root.getValue()).getPath();
            if (FileProvider.a(canonicalPath).startsWith(FileProvider.a(rootPath) + "/")
                    && (bestRoot == null || rootPath.length() > ((File) bestRoot.getValue()).getPath().length())) {
                bestRoot = root;
            }
        }
        if (bestRoot == null) {
            throw new IllegalArgumentException(Strings.concat("Failed to find configured root that contains ", canonicalPath));
        }
        String rootPath = ((File) bestRoot.getValue()).getPath();
        // A root ending in / is cut at its own length; otherwise one more character drops the
        // separator. Root /data/files and file /data/files/images/a.jpg leave images/a.jpg.
        String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                : canonicalPath.substring(rootPath.length() + 1);
        // The root name and the relative path are encoded separately, and / is kept in the
        // relative path so subfolders stay separate segments.
        String encodedPath = Uri.encode((String) bestRoot.getKey()) + "/" + Uri.encode(relativePath, "/");
        Uri contentUri = new Uri.Builder().scheme("content").authority(pathStrategy.authority).encodedPath(encodedPath).build();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.share_text) + "https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooser = Intent.createChooser(shareIntent, "Share Image using");
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK on
            // the chooser.
            App.instance.startActivity(chooser);
        } catch (ActivityNotFoundException notFoundException) {
            // When no activity can take the chooser, a long toast appears and the exception goes
            // no further.
            Toast.makeText(App.instance, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clearing the static list stops it holding the wallpapers after the viewer is gone. A
     * relaunch without setting it again finishes at once in onCreate. A configuration change
     * keeps the list for the recreated viewer.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) wallpaperList = null;
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag1", "res code " + requestCode + "/" + resultCode);
        // Request 1 with RESULT_OK reads the result extra; a value of 2 reopens the options menu
        // anchored on the set button.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Log.e("tag1", "res ok");
                int result = data.getIntExtra("result", 0);
                Log.e("tag1", "res res " + result);
                if (result == 2) {
                    showPopupMenu(selectedWallpaper, findViewById(R.id.set_button));
                    Toast.makeText(this, "showing options", Toast.LENGTH_SHORT).show();
                }
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.e("tag1", "res code " + requestCode);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            showPreview(resultUri.getPath(), true);
        } else if (resultCode == 96) {
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Back does not close the viewer here; it hands a WallpaperViewerCallback for this activity to
     * the interstitial ad flow.
     */
    @Override
    public final void onBackPressed() {
        MainActivity.showInterstitialAd(new WallpaperViewerCallback(this));
    }

    /**
     * Private, so within this class only closeViewer reaches the plain super.onBackPressed.
     */
    private void defaultBackPressed() {
        super.onBackPressed();
    }


}
